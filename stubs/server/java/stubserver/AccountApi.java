/*
 * Stands in for the account endpoints of the app's REST backend: SMS codes, register, login (phone
 * + password, phone + SMS code, WeChat/QQ), tokens, student info and edits, phone and third-party
 * bindings, passwords, phone change, cancellation, push device tokens and user group tags.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.regex.Pattern;

/** The account jobs (paths as in UrlConstants). */
final class AccountApi implements Router.Api {

    // Refusal codes. LoginActicity shows the message of 20001-20008 and 20011 on login, the SMS
    // screens that of 20010; the other screens show every refusal's message.
    static final String WRONG_PASSWORD = "20001";
    static final String NO_ACCOUNT = "20002";
    static final String WRONG_CODE = "20003";
    static final String NO_CODE = "20004";
    static final String NOT_VERIFIED = "20005";
    static final String PHONE_TAKEN = "20006";
    static final String PASSWORDS_DIFFER = "20007";
    static final String BAD_REQUEST = "20008";
    static final String NOT_YOURS = "20009";
    static final String SMS_REFUSED = "20010";
    static final String NO_PASSWORD = "20011";
    static final String SOCIAL_TAKEN = "20012";
    static final String SOCIAL_NOT_BOUND = "20013";
    static final String ALREADY_CANCELLING = "20014";

    private static final Pattern PHONE = Pattern.compile("1\\d{10}");

    private Store store;

    @Override
    public void register(Router r, Store store) {
        this.store = store;
        r.get("/ancient/sms/code", this::smsCode);
        r.get("/ancient/sms/verification", this::smsVerification);
        r.post("/ancient/courseForAppWithStudent/studentRegister", this::registerStudent);
        r.post("/ancient/login", this::login);
        r.get("/ancient/token/refresh", this::refreshToken).user();
        r.get("/ancient/token/logout", this::logout).user();

        r.get("/ancient/student/user/info", c -> Reply.ok(info(c.user()))).user();
        r.post("/ancient/student/user/edit", this::editStudent).user();
        r.get("/ancient/student/user/is/bind/mobile",
                c -> Reply.ok(String.valueOf(hasPhone(c.user())))).user();
        r.post("/ancient/student/user/bind/mobile", this::bindPhone).user();
        r.post("/ancient/student/user/bind/social", this::bindSocial).user();
        r.post("/ancient/student/user/social/register", this::registerSocial);
        r.get("/ancient/student/user/check/social", this::checkSocial);
        r.get("/ancient/student/user/account_info", this::accountInfo).user();
        r.get("/ancient/student/user/unbind/social/{openType}", this::unbindSocial).user();

        r.post("/ancient/user/studentPassword", this::setPassword);
        r.post("/ancient/student/user/editUserPhoneAndPassword", this::changePhone).user();
        r.post("/ancient/student/user/studentCollection", this::cancel).user();
        r.get("/ancient/student/user/studentIsCollection",
                c -> Reply.ok(cancelling(c.user()) ? "1" : "0")).user();

        r.post("/ancient/umengDeviceToken/saveOrUpdateUmengDeviceToken", this::saveDeviceToken).user();
        r.get("/ancient/umengDeviceToken/deleteUmengDeviceToken/{id}", this::deleteDeviceToken).user();
        r.get("/ancient/notice/group_tag", this::groupTags).user();
    }

    // ---- SMS ---------------------------------------------------------------------------------

    private Reply smsCode(Call c) {
        String phone = c.param("phoneNumber");
        String type = c.param("type");
        if (phone == null || !PHONE.matcher(phone).matches()) {
            return Reply.refuse(SMS_REFUSED, "手机号格式不正确");
        }
        if (type == null || type.isEmpty()) {
            return Reply.refuse(SMS_REFUSED, "验证码类型不能为空");
        }
        store.sendSms(phone, type);
        return Reply.ok("验证码已发送");
    }

    /** Checks a code on its own; the phone then counts as verified for the next step. */
    private Reply smsVerification(Call c) {
        String phone = c.param("phoneNumber");
        Reply refused = checkCode(phone, c.param("type"), c.param("code"));
        if (refused != null) {
            return refused;
        }
        store.markVerified(phone);
        return Reply.ok("true");
    }

    /** Null when the code is right (and now used up), else the refusal. */
    private Reply checkCode(String phone, String type, String code) {
        if (phone == null || type == null) {
            return Reply.refuse(BAD_REQUEST, "手机号或验证码类型不能为空");
        }
        switch (store.checkSms(phone, type, code)) {
            case OK:
                return null;
            case NONE:
                return Reply.refuse(NO_CODE, "验证码已失效，请重新获取");
            default:
                return Reply.refuse(WRONG_CODE, "验证码错误");
        }
    }

    // ---- register and login ------------------------------------------------------------------

    private Reply registerStudent(Call c) {
        String phone = c.param("phone");
        String password = c.param("password");
        if (phone == null || password == null || password.isEmpty()) {
            return Reply.refuse(BAD_REQUEST, "手机号和密码不能为空");
        }
        if (store.userByPhone(phone) != null) {
            return Reply.refuse(PHONE_TAKEN, "该手机号已注册");
        }
        if (!store.takeVerified(phone)) {
            return Reply.refuse(NOT_VERIFIED, "请先验证手机号");
        }
        JsonObject user = newStudent(phone, c.param("name"));
        Store.account(user).addProperty("password", password);
        return Reply.ok(Store.text(user, "id"));
    }

    /**
     * type 1: phone + password; type 2: phone + SMS code (the code in the password slot);
     * type 3 WeChat / 4 QQ: openid in the phone slot, unionid in the password slot. Answers the
     * token.
     */
    private Reply login(Call c) {
        String type = c.param("type");
        String phone = c.param("phone");
        String password = c.param("password");
        if (type == null || phone == null || phone.isEmpty()) {
            return Reply.refuse(BAD_REQUEST, "登录信息不完整");
        }
        JsonObject user;
        switch (type) {
            case "1":
                user = store.userByPhone(phone);
                if (user == null) {
                    return Reply.refuse(NO_ACCOUNT, "该手机号未注册");
                }
                String saved = Store.text(Store.account(user), "password");
                if (saved == null || saved.isEmpty()) {
                    return Reply.refuse(NO_PASSWORD, "该账号未设置密码，请使用验证码登录");
                }
                if (!saved.equals(password)) {
                    return Reply.refuse(WRONG_PASSWORD, "手机号或密码错误");
                }
                break;
            case "2":
                Reply refused = checkCode(phone, "2", password);
                if (refused != null) {
                    return refused;
                }
                user = store.userByPhone(phone);
                if (user == null) {
                    user = newStudent(phone, null);
                }
                break;
            case "3":
            case "4":
                String kind = type.equals("3") ? "wechat" : "qq";
                user = store.userBySocial(kind, phone);
                if (user == null) {
                    user = newStudent(null, null);
                    bindSocialTo(user, kind, phone, password, null, null);
                }
                break;
            default:
                return Reply.refuse(BAD_REQUEST, "不支持的登录方式");
        }
        return Reply.ok(store.issueToken(user));
    }

    private Reply refreshToken(Call c) {
        store.refreshToken(c.token());
        return Reply.ok(c.token());
    }

    private Reply logout(Call c) {
        store.dropToken(c.token());
        return Reply.ok("true");
    }

    /** A new student account; its name is "用户" and the phone's last four digits. */
    private JsonObject newStudent(String phone, String name) {
        JsonObject user = new JsonObject();
        String id = Long.toString(store.nextId("students", "id"));
        String shown = name != null && !name.isEmpty() ? name
                : "用户" + (phone != null && phone.length() >= 4 ? phone.substring(phone.length() - 4) : id);
        user.addProperty("id", id);
        user.addProperty("name", shown);
        user.addProperty("nickname", shown);
        if (phone != null) {
            user.addProperty("phone", phone);
        }
        user.addProperty("gender", 0);
        JsonObject account = Store.account(user);
        account.add("orgIds", new JsonArray());
        account.add("groupTags", new JsonArray());
        account.addProperty("cancellation", "0");
        store.table("students").add(user);
        return user;
    }

    // ---- student info ------------------------------------------------------------------------

    /**
     * Two body forms: the profile edit {userId, name, gender, [avatarUrl, autograph, birthday,
     * city, subject, pianoTime, pianoPurpose, mzlqjt, studentLevel]} and the guide's {id,
     * [ageGroupName, ageGroup], [subjectName, subject], [studentLevelName, studentLevel]}.
     */
    private Reply editStudent(Call c) {
        JsonObject user = c.user();
        JsonObject body = c.json();
        String target = body.has("userId") ? Store.text(body, "userId") : Store.text(body, "id");
        if (target == null) {
            return Reply.refuse(BAD_REQUEST, "用户编号不能为空");
        }
        if (!target.equals(Store.text(user, "id"))) {
            return Reply.refuse(NOT_YOURS, "无权修改其他用户的信息");
        }
        if (body.has("userId")) {
            String name = Store.text(body, "name");
            if (name != null) {
                user.addProperty("name", name);
                user.addProperty("nickname", name);
            }
            copyNumber(body, user, "gender");
            for (String field : new String[]{"avatarUrl", "autograph", "birthday", "city", "pianoTime"}) {
                if (body.has(field)) {
                    user.addProperty(field, Store.text(body, field));
                }
            }
            String subject = Store.text(body, "subject");
            if (subject != null && !subject.isEmpty()) {
                JsonObject instrument = DictApi.instrument(store, subject);
                if (instrument == null) {
                    return Reply.refuse(BAD_REQUEST, "乐器不存在");
                }
                user.addProperty("subject", Call.toInt(subject, 0));
                user.addProperty("subjectName", Store.text(instrument, "instrumentName"));
            }
            for (String[] dict : new String[][]{{"pianoPurpose", "pianoPurpose"}, {"mzlqjt", "mzlqjt"},
                    {"studentLevel", "stulevel"}}) {
                String value = Store.text(body, dict[0]);
                if (value == null) {
                    continue;
                }
                JsonObject item = DictApi.item(store, dict[1], value);
                if (item == null) {
                    return Reply.refuse(BAD_REQUEST, "选项不存在");
                }
                user.addProperty(dict[0], Call.toInt(value, 0));
                user.addProperty(dict[0] + "Name", Store.text(item, "name"));
            }
        } else {
            for (String[] pair : new String[][]{{"ageGroup", "ageGroupName"}, {"subject", "subjectName"},
                    {"studentLevel", "studentLevelName"}}) {
                if (body.has(pair[0])) {
                    copyNumber(body, user, pair[0]);
                    user.addProperty(pair[1], Store.text(body, pair[1]));
                }
            }
        }
        return Reply.ok("true");
    }

    /** UserInfoEntity: the account's fields plus its selected organisation (orgName never null). */
    private JsonObject info(JsonObject user) {
        JsonObject info = Store.view(user);
        String orgId = DictApi.selectedOrganisation(user);
        JsonObject organisation = store.find("organizations", "id", orgId);
        info.addProperty("orgId", organisation == null ? "" : orgId);
        info.addProperty("orgName", organisation == null ? "" : Store.text(organisation, "name"));
        return info;
    }

    private static void copyNumber(JsonObject from, JsonObject to, String field) {
        String value = Store.text(from, field);
        if (value != null) {
            to.addProperty(field, Call.toInt(value, 0));
        }
    }

    private static boolean hasPhone(JsonObject user) {
        String phone = Store.text(user, "phone");
        return phone != null && !phone.isEmpty();
    }

    // ---- phone and third-party bindings ------------------------------------------------------

    /**
     * Binds a phone to the logged-in account (one made by a WeChat/QQ login). When another account
     * already holds that phone, the third-party bindings move to it and the login follows.
     */
    private Reply bindPhone(Call c) {
        JsonObject user = c.user();
        String phone = c.param("phoneNumber");
        String type = c.param("type") == null ? "4" : c.param("type");
        Reply refused = checkCode(phone, type, c.param("code"));
        if (refused != null) {
            return refused;
        }
        if (phone.equals(Store.text(user, "phone"))) {
            return Reply.ok("true");
        }
        if (hasPhone(user)) {
            return Reply.refuse(PHONE_TAKEN, "该账号已绑定其他手机号");
        }
        JsonObject holder = store.userByPhone(phone);
        if (holder == null) {
            user.addProperty("phone", phone);
            return Reply.ok("true");
        }
        for (String kind : new String[]{"wechat", "qq"}) {
            JsonObject social = Store.social(user, kind);
            if (social != null) {
                Store.account(holder).add(kind, social);
            }
        }
        store.moveTokens(Store.text(user, "id"), Store.text(holder, "id"));
        store.table("students").remove(user);
        return Reply.ok("true");
    }

    /**
     * Binds a WeChat (regType 1 or 3) or QQ (2 or 4) account to the logged-in account, whose own
     * phone the body names. A code sent for that phone and purpose must match; with none pending
     * the login itself vouches for the phone.
     */
    private Reply bindSocial(Call c) {
        JsonObject user = c.user();
        JsonObject body = c.json();
        JsonObject verification = body.has("verificationCode") && body.get("verificationCode").isJsonObject()
                ? body.getAsJsonObject("verificationCode") : new JsonObject();
        String phone = Store.text(verification, "phoneNumber");
        String type = Store.text(verification, "type");
        String kind = socialKind(Store.text(body, "regType"));
        String openid = Store.text(body, "openId");
        if (kind == null || openid == null || openid.isEmpty()) {
            return Reply.refuse(BAD_REQUEST, "第三方账号信息不完整");
        }
        if (phone == null || !phone.equals(Store.text(user, "phone"))) {
            return Reply.refuse(NOT_YOURS, "手机号与当前账号不一致");
        }
        if (type != null && store.smsPending(phone, type)) {
            Reply refused = checkCode(phone, type, Store.text(verification, "code"));
            if (refused != null) {
                return refused;
            }
        }
        JsonObject holder = store.userBySocial(kind, openid);
        if (holder != null && holder != user) {
            return Reply.refuse(SOCIAL_TAKEN, "该第三方账号已绑定其他用户");
        }
        bindSocialTo(user, kind, openid, Store.text(body, "unionId"),
                Store.text(body, "userNickName"), Store.text(body, "userIconUrl"));
        return Reply.ok("true");
    }

    /** Registers (or finds) the account of a verified phone and binds the third-party account. */
    private Reply registerSocial(Call c) {
        JsonObject body = c.json();
        JsonObject verification = body.has("verificationCode") && body.get("verificationCode").isJsonObject()
                ? body.getAsJsonObject("verificationCode") : new JsonObject();
        String phone = Store.text(verification, "phoneNumber");
        String kind = socialKind(Store.text(body, "regType"));
        String openid = Store.text(body, "openId");
        if (kind == null || openid == null || openid.isEmpty()) {
            return Reply.refuse(BAD_REQUEST, "第三方账号信息不完整");
        }
        Reply refused = checkCode(phone, Store.text(verification, "type"), Store.text(verification, "code"));
        if (refused != null) {
            return refused;
        }
        JsonObject holder = store.userBySocial(kind, openid);
        JsonObject user = store.userByPhone(phone);
        if (holder != null && holder != user) {
            return Reply.refuse(SOCIAL_TAKEN, "该第三方账号已绑定其他用户");
        }
        if (user == null) {
            user = newStudent(phone, Store.text(body, "userNickName"));
        }
        bindSocialTo(user, kind, openid, Store.text(body, "unionId"),
                Store.text(body, "userNickName"), Store.text(body, "userIconUrl"));
        return Reply.ok(store.issueToken(user));
    }

    /** "true" when an account is bound to that third-party identity (openType 1/3 WeChat, 2/4 QQ). */
    private Reply checkSocial(Call c) {
        String kind = socialKind(c.param("openType"));
        if (kind == null) {
            return Reply.refuse(BAD_REQUEST, "第三方类型不正确");
        }
        return Reply.ok(String.valueOf(store.userBySocial(kind, c.param("openId")) != null));
    }

    private Reply accountInfo(Call c) {
        JsonObject user = c.user();
        JsonObject info = new JsonObject();
        info.addProperty("phone", Store.text(user, "phone"));
        info.addProperty("wechat", String.valueOf(Store.social(user, "wechat") != null));
        info.addProperty("qq", String.valueOf(Store.social(user, "qq") != null));
        return Reply.ok(info);
    }

    private Reply unbindSocial(Call c) {
        JsonObject user = c.user();
        String kind = socialKind(c.pathParam("openType"));
        if (kind == null) {
            return Reply.refuse(BAD_REQUEST, "第三方类型不正确");
        }
        if (Store.social(user, kind) == null) {
            return Reply.refuse(SOCIAL_NOT_BOUND, "未绑定该第三方账号");
        }
        if (!hasPhone(user)) {
            return Reply.refuse(SOCIAL_NOT_BOUND, "请先绑定手机号再解绑");
        }
        Store.account(user).remove(kind);
        return Reply.ok("true");
    }

    private static String socialKind(String type) {
        if ("1".equals(type) || "3".equals(type)) {
            return "wechat";
        }
        if ("2".equals(type) || "4".equals(type)) {
            return "qq";
        }
        return null;
    }

    private static void bindSocialTo(JsonObject user, String kind, String openid, String unionid,
                                     String nickName, String iconUrl) {
        JsonObject social = new JsonObject();
        social.addProperty("openid", openid);
        social.addProperty("unionid", unionid);
        social.addProperty("nickName", nickName);
        social.addProperty("iconUrl", iconUrl);
        Store.account(user).add(kind, social);
    }

    // ---- password, phone change, cancellation ------------------------------------------------

    /**
     * Sets or resets the password of a phone's account: allowed to its logged-in owner, or after
     * sms/verification of that phone (forgotten password).
     */
    private Reply setPassword(Call c) {
        String phone = c.param("phone");
        String password = c.param("newPassWord");
        if (phone == null || password == null || password.isEmpty()) {
            return Reply.refuse(BAD_REQUEST, "手机号和新密码不能为空");
        }
        if (!password.equals(c.param("enNewPassWord"))) {
            return Reply.refuse(PASSWORDS_DIFFER, "两次输入的密码不一致");
        }
        JsonObject user = store.userByPhone(phone);
        if (user == null) {
            return Reply.refuse(NO_ACCOUNT, "该手机号未注册");
        }
        if (user != c.user() && !store.takeVerified(phone)) {
            return Reply.refuse(NOT_VERIFIED, "请先验证手机号");
        }
        Store.account(user).addProperty("password", password);
        return Reply.ok("true");
    }

    /** Moves the logged-in account to a new, verified phone and sets its password. */
    private Reply changePhone(Call c) {
        JsonObject user = c.user();
        String phone = c.param("phone");
        String password = c.param("password");
        if (phone == null || password == null || password.isEmpty()) {
            return Reply.refuse(BAD_REQUEST, "手机号和密码不能为空");
        }
        JsonObject holder = store.userByPhone(phone);
        if (holder != null && holder != user) {
            return Reply.refuse(PHONE_TAKEN, "该手机号已被其他账号使用");
        }
        if (!store.takeVerified(phone)) {
            return Reply.refuse(NOT_VERIFIED, "请先验证新手机号");
        }
        user.addProperty("phone", phone);
        Store.account(user).addProperty("password", password);
        return Reply.ok("true");
    }

    /** Files the cancellation of the logged-in account (pending until the backend's staff act). */
    private Reply cancel(Call c) {
        JsonObject user = c.user();
        String phone = c.param("userPhone");
        if (phone == null || !phone.equals(Store.text(user, "phone"))) {
            return Reply.refuse(NOT_YOURS, "只能注销当前登录的账号");
        }
        if (cancelling(user)) {
            return Reply.refuse(ALREADY_CANCELLING, "注销申请已提交，请勿重复提交");
        }
        Store.account(user).addProperty("cancellation", "1");
        return Reply.ok("true");
    }

    private static boolean cancelling(JsonObject user) {
        return "1".equals(Store.text(Store.account(user), "cancellation"));
    }

    // ---- push ----------------------------------------------------------------------------------

    private Reply saveDeviceToken(Call c) {
        JsonObject user = c.user();
        String deviceToken = c.param("deviceToken");
        if (deviceToken == null || deviceToken.isEmpty()) {
            return Reply.refuse(BAD_REQUEST, "设备标识不能为空");
        }
        if (!Store.text(user, "id").equals(c.param("userId"))) {
            return Reply.refuse(NOT_YOURS, "用户编号与当前账号不一致");
        }
        JsonObject device = new JsonObject();
        device.addProperty("deviceToken", deviceToken);
        device.addProperty("type", Call.toInt(c.param("type"), 0));
        Store.account(user).add("device", device);
        return Reply.ok("true");
    }

    private Reply deleteDeviceToken(Call c) {
        JsonObject user = c.user();
        if (!Store.text(user, "id").equals(c.pathParam("id"))) {
            return Reply.refuse(NOT_YOURS, "用户编号与当前账号不一致");
        }
        Store.account(user).remove("device");
        return Reply.ok("true");
    }

    private Reply groupTags(Call c) {
        JsonElement tags = Store.account(c.user()).get("groupTags");
        return Reply.ok(tags != null && tags.isJsonArray() ? tags : new JsonArray());
    }
}
