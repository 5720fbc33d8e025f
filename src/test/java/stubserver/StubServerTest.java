package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The rules of the backend stand-in that the account jobs rest on, through real HTTPS requests
 * made with the app's OkHttp inside Robolectric (the app's hosts resolve to the stand-in and its
 * certificate is trusted).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StubServerTest {

    private static final String BASE = "https://uat.artapp.example";
    private static final String PHONE = "13800000001";

    private final OkHttpClient client = new OkHttpClient();

    @Before
    public void startClean() {
        StubServer.start();
        StubServer.reset();
    }

    @Test
    public void smsLoginRefusesMissingAndWrongCodesAndUsesUpTheRightOne() throws IOException {
        assertEquals("20004", get("/ancient/login?type=2&loginSource=2&phone=" + PHONE + "&password=123456", null).get("code").getAsString());

        assertEquals("00001", get("/ancient/sms/code?phoneNumber=" + PHONE + "&type=2&userType=2&isRealSend=1", null).get("code").getAsString());
        String code = StubServer.smsCode(PHONE);
        assertTrue(code.matches("\\d{6}"));
        String wrong = code.equals("000000") ? "111111" : "000000";
        JsonObject refused = get("/ancient/login?type=2&loginSource=2&phone=" + PHONE + "&password=" + wrong, null);
        assertEquals("20003", refused.get("code").getAsString());
        assertEquals("验证码错误", refused.get("msg").getAsString());

        JsonObject loggedIn = get("/ancient/login?type=2&loginSource=2&phone=" + PHONE + "&password=" + code, null);
        assertEquals("00001", loggedIn.get("code").getAsString());
        assertNotNull(loggedIn.get("data").getAsString());
        assertEquals("20004", get("/ancient/login?type=2&loginSource=2&phone=" + PHONE + "&password=" + code, null).get("code").getAsString());
    }

    @Test
    public void loginEndpointsAnswer401WithoutALiveToken() throws IOException {
        // plain http (port 80) answers the same
        Request noToken = new Request.Builder().url("http://uat.artapp.example/ancient/student/user/info").build();
        try (Response response = client.newCall(noToken).execute()) {
            assertEquals(401, response.code());
            assertEquals("401", JsonParser.parseString(response.body().string()).getAsJsonObject().get("code").getAsString());
        }
        assertEquals(401, status("/ancient/student/user/info", "not-a-token"));

        String token = StubServer.token(PHONE);
        JsonObject info = get("/ancient/student/user/info", token);
        assertEquals(PHONE, info.getAsJsonObject("data").get("phone").getAsString());
        assertEquals("星海音乐艺术中心", info.getAsJsonObject("data").get("orgName").getAsString());
        assertTrue("the account's hidden part stays on the server", !info.getAsJsonObject("data").has("account"));

        assertEquals("00001", get("/ancient/token/logout", token).get("code").getAsString());
        assertEquals(401, status("/ancient/student/user/info", token));
    }

    @Test
    public void registerAndPasswordResetNeedAVerifiedPhone() throws IOException {
        String phone = "13900000009";
        String register = "{\"name\":\"用户0009\",\"password\":\"pass1234\",\"phone\":\"" + phone + "\"}";
        assertEquals("20005", post("/ancient/courseForAppWithStudent/studentRegister", register).get("code").getAsString());

        get("/ancient/sms/code?phoneNumber=" + phone + "&type=2&userType=2&isRealSend=1", null);
        String verify = "/ancient/sms/verification?phoneNumber=" + phone + "&type=2&userType=2&isRealSend=1&code=";
        assertEquals("00001", get(verify + StubServer.smsCode(phone), null).get("code").getAsString());
        assertEquals("00001", post("/ancient/courseForAppWithStudent/studentRegister", register).get("code").getAsString());
        assertEquals("00001", get("/ancient/login?type=1&loginSource=2&phone=" + phone + "&password=pass1234", null).get("code").getAsString());

        String reset = "{\"phone\":\"" + phone + "\",\"newPassWord\":\"newpass99\",\"enNewPassWord\":\"newpass99\"}";
        assertEquals("20005", post("/ancient/user/studentPassword", reset).get("code").getAsString());
        JsonObject wrongPassword = get("/ancient/login?type=1&loginSource=2&phone=" + phone + "&password=newpass99", null);
        assertEquals("20001", wrongPassword.get("code").getAsString());
    }

    @Test
    public void pagesCountFromOneAndStopAtTheEnd() {
        List<JsonObject> items = new ArrayList<>();
        for (int i = 1; i <= 23; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("id", i);
            items.add(item);
        }
        JsonObject first = Store.page(items, 1, 10);
        JsonArray third = Store.page(items, 3, 10).getAsJsonArray("resultList");
        assertEquals(23, first.get("totalCount").getAsInt());
        assertEquals(1, first.getAsJsonArray("resultList").get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals(3, third.size());
        assertEquals(21, third.get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals(0, Store.page(items, 4, 10).getAsJsonArray("resultList").size());
    }

    private JsonObject get(String path, String token) throws IOException {
        Request.Builder request = new Request.Builder().url(BASE + path);
        if (token != null) {
            request.header("token", token);
        }
        return call(request.build());
    }

    private JsonObject post(String path, String json) throws IOException {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return call(new Request.Builder().url(BASE + path).post(body).build());
    }

    private JsonObject call(Request request) throws IOException {
        try (Response response = client.newCall(request).execute()) {
            assertEquals(200, response.code());
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    private int status(String path, String token) throws IOException {
        Request request = new Request.Builder().url(BASE + path).header("token", token).build();
        try (Response response = client.newCall(request).execute()) {
            return response.code();
        }
    }
}
