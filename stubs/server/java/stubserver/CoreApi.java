/*
 * Stands in for the core endpoints of the app's REST backend that the account endpoints do not
 * cover: whether an Android version is under app-store review (which hides the account
 * cancellation), and the download of the app's installation packages.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Settings and app-update endpoints (paths as in UrlConstants, and the packages' download URLs). */
final class CoreApi implements Router.Api {

    private Store store;

    @Override
    public void register(Router r, Store store) {
        this.store = store;
        r.get("/ancient/student/user/judgeAndIsExamineAndroid", this::review).user();
        r.get("/download/{name}", this::download);
    }

    /** HomeMenuStuEntity: versionType 1 while that version is under review, else 0. */
    private Reply review(Call c) {
        String version = c.param("version");
        JsonObject reviewed = store.find("appReviews", "version", version);
        JsonObject answer = new JsonObject();
        answer.addProperty("version", version);
        answer.addProperty("versionType", reviewed == null ? 0 : Call.toInt(Store.text(reviewed, "versionType"), 0));
        return Reply.ok(answer);
    }

    /** The package of an app version whose downloadUrl names this file: a zip holding its version. */
    private Reply download(Call c) throws IOException {
        String name = c.pathParam("name");
        for (JsonObject version : store.where("appVersions", v -> true)) {
            String url = Store.text(version, "downloadUrl");
            if (url != null && url.endsWith("/download/" + name)) {
                return Reply.bytes("application/vnd.android.package-archive", apk(Store.text(version, "version")));
            }
        }
        return Reply.status(404, "404", "文件不存在");
    }

    private static byte[] apk(String version) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zip.write("Manifest-Version: 1.0\r\nCreated-By: backend stand-in\r\n".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry("assets/version.txt"));
            zip.write(version.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }
}
