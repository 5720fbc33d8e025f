/*
 * Stands in for the database of the app's REST backend: an in-memory store seeded from ONE plain
 * data file (stubs/server/data/seed.json), plus what the backend keeps besides its tables (login
 * tokens, SMS codes, verified phones, uploaded files).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The data: each top-level key of seed.json is a table (a JSON array of records whose field names
 * are the app's entity fields) or an object (e.g. "items", the item/list dictionaries by code).
 * Accounts live in "students"; what the app never sees of an account (password, third-party
 * bindings, organisations, push tokens, cancellation) sits in its "account" object.
 */
final class Store {
    private static final Pattern RELATIVE_DAY = Pattern.compile("today(?:([+-])(\\d+))?(.*)");

    static final long TOKEN_MILLIS = 7L * 24 * 60 * 60 * 1000;
    static final long SMS_MILLIS = 5L * 60 * 1000;
    static final long VERIFIED_MILLIS = 10L * 60 * 1000;

    private final String seedPath;
    private final SecureRandom random = new SecureRandom();
    private JsonObject data;

    private final Map<String, Expiring> tokens = new HashMap<>();
    /** SMS codes by phone + "|" + purpose type. */
    private final Map<String, Expiring> smsCodes = new HashMap<>();
    /** The last code sent to each phone, whatever its purpose (what the phone's owner reads). */
    private final Map<String, String> lastSms = new HashMap<>();
    /** Phones whose SMS code was checked by sms/verification, for the step that follows. */
    private final Map<String, Expiring> verifiedPhones = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();

    /** A value with an end of life (real time). */
    private static final class Expiring {
        final String value;
        long until;

        Expiring(String value, long until) {
            this.value = value;
            this.until = until;
        }

        boolean live() {
            return System.currentTimeMillis() < until;
        }
    }

    Store(String seedPath) throws IOException {
        this.seedPath = seedPath;
        reload();
    }

    /** Back to the seed file: every change and every token, code and upload is dropped. */
    synchronized void reload() throws IOException {
        try (Reader in = Files.newBufferedReader(Paths.get(seedPath), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        tokens.clear();
        smsCodes.clear();
        lastSms.clear();
        verifiedPhones.clear();
        files.clear();
    }

    // ---- tables ------------------------------------------------------------------------------

    /** A top-level array of the seed (made empty when the seed has none). */
    JsonArray table(String key) {
        JsonElement element = data.get(key);
        if (element == null || !element.isJsonArray()) {
            element = new JsonArray();
            data.add(key, element);
        }
        return element.getAsJsonArray();
    }

    /** A top-level object of the seed (made empty when the seed has none). */
    JsonObject object(String key) {
        JsonElement element = data.get(key);
        if (element == null || !element.isJsonObject()) {
            element = new JsonObject();
            data.add(key, element);
        }
        return element.getAsJsonObject();
    }

    /** The records of a table that pass the test. */
    List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : table(table)) {
            if (element.isJsonObject() && test.test(element.getAsJsonObject())) {
                found.add(element.getAsJsonObject());
            }
        }
        return found;
    }

    /** The first record whose field, as text, equals the value; null when none. */
    JsonObject find(String table, String field, String value) {
        if (value == null) {
            return null;
        }
        List<JsonObject> found = where(table, o -> value.equals(text(o, field)));
        return found.isEmpty() ? null : found.get(0);
    }

    /** One more than the largest numeric value of the field in the table. */
    long nextId(String table, String field) {
        long max = 0;
        for (JsonObject o : where(table, o -> true)) {
            try {
                max = Math.max(max, Long.parseLong(text(o, field)));
            } catch (NumberFormatException | NullPointerException ignored) {
                // a record without a numeric id takes no part
            }
        }
        return max + 1;
    }

    /**
     * One page of a list, shaped as the app's page entities read it:
     * {pageNum, pageSize, totalCount, resultList}. Pages count from 1.
     */
    static JsonObject page(List<? extends JsonElement> items, int pageNum, int pageSize) {
        int size = pageSize > 0 ? pageSize : 10;
        int num = pageNum > 0 ? pageNum : 1;
        JsonArray result = new JsonArray();
        int from = (num - 1) * size;
        for (int i = from; i < items.size() && i < from + size; i++) {
            result.add(items.get(i).deepCopy());
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageNum", num);
        page.addProperty("pageSize", size);
        page.addProperty("totalCount", items.size());
        page.add("resultList", result);
        return page;
    }

    /**
     * A seed date or time written relative to the day the stand-in runs ("today", "today-2",
     * "today+3 20:00:00") with that day as yyyy-MM-dd; other text (and null) as it is.
     */
    static String relativeDay(String spec) {
        Matcher m = spec == null ? null : RELATIVE_DAY.matcher(spec.trim());
        if (m == null || !m.matches()) {
            return spec;
        }
        long offset = m.group(2) == null ? 0 : Long.parseLong(m.group(2)) * ("-".equals(m.group(1)) ? -1 : 1);
        return LocalDate.now().plusDays(offset) + m.group(3);
    }

    /** A field as text (numbers and booleans in their JSON form); null when absent or not a value. */
    static String text(JsonObject o, String field) {
        JsonElement element = o == null ? null : o.get(field);
        if (element == null || !element.isJsonPrimitive()) {
            return null;
        }
        JsonPrimitive p = element.getAsJsonPrimitive();
        if (p.isNumber()) {
            double d = p.getAsDouble();
            return d == Math.rint(d) && !Double.isInfinite(d) ? Long.toString((long) d) : p.getAsString();
        }
        return p.getAsString();
    }

    // ---- accounts ----------------------------------------------------------------------------

    JsonObject userByPhone(String phone) {
        return phone == null || phone.isEmpty() ? null : find("students", "phone", phone);
    }

    JsonObject userById(String id) {
        return find("students", "id", id);
    }

    /** The account bound to a third-party identity (kind "wechat" or "qq"). */
    JsonObject userBySocial(String kind, String openid) {
        if (openid == null || openid.isEmpty()) {
            return null;
        }
        List<JsonObject> found = where("students", u -> openid.equals(text(social(u, kind), "openid")));
        return found.isEmpty() ? null : found.get(0);
    }

    /** The hidden part of an account. */
    static JsonObject account(JsonObject user) {
        JsonElement account = user.get("account");
        if (account == null || !account.isJsonObject()) {
            account = new JsonObject();
            user.add("account", account);
        }
        return account.getAsJsonObject();
    }

    /** The third-party binding of an account (kind "wechat" or "qq"), or null. */
    static JsonObject social(JsonObject user, String kind) {
        JsonElement s = account(user).get(kind);
        return s != null && s.isJsonObject() ? s.getAsJsonObject() : null;
    }

    /** An account as the app sees it (UserInfoEntity's fields): without its hidden part. */
    static JsonObject view(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("account");
        return copy;
    }

    // ---- tokens ------------------------------------------------------------------------------

    String issueToken(JsonObject user) {
        if (user == null) {
            throw new IllegalArgumentException("no such account");
        }
        String token = randomHex(16);
        tokens.put(token, new Expiring(text(user, "id"), System.currentTimeMillis() + TOKEN_MILLIS));
        return token;
    }

    JsonObject userByToken(String token) {
        Expiring session = token == null ? null : tokens.get(token);
        if (session == null || !session.live()) {
            return null;
        }
        return userById(session.value);
    }

    /** Gives a live token its full life again. */
    void refreshToken(String token) {
        Expiring session = tokens.get(token);
        if (session != null) {
            session.until = System.currentTimeMillis() + TOKEN_MILLIS;
        }
    }

    void dropToken(String token) {
        tokens.remove(token);
    }

    /** Moves every token of one account to another (accounts joined by a phone binding). */
    void moveTokens(String fromUserId, String toUserId) {
        for (Map.Entry<String, Expiring> e : tokens.entrySet()) {
            if (e.getValue().value.equals(fromUserId)) {
                e.setValue(new Expiring(toUserId, e.getValue().until));
            }
        }
    }

    // ---- SMS codes ---------------------------------------------------------------------------

    /** What a code check found. */
    enum SmsCheck { OK, NONE, WRONG }

    /** Sends (keeps) a new random 6-digit code for this phone and purpose. */
    String sendSms(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone + "|" + type, new Expiring(code, System.currentTimeMillis() + SMS_MILLIS));
        lastSms.put(phone, code);
        return code;
    }

    /** Whether an unused code for this phone and purpose is waiting. */
    boolean smsPending(String phone, String type) {
        Expiring sms = smsCodes.get(phone + "|" + type);
        return sms != null && sms.live();
    }

    /** Checks a code; a right code is used up. */
    SmsCheck checkSms(String phone, String type, String code) {
        String key = phone + "|" + type;
        Expiring sms = smsCodes.get(key);
        if (sms == null || !sms.live()) {
            return SmsCheck.NONE;
        }
        if (code == null || !sms.value.equals(code.trim())) {
            return SmsCheck.WRONG;
        }
        smsCodes.remove(key);
        return SmsCheck.OK;
    }

    String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    void markVerified(String phone) {
        verifiedPhones.put(phone, new Expiring(phone, System.currentTimeMillis() + VERIFIED_MILLIS));
    }

    /** Whether the phone passed sms/verification lately; the proof is used up. */
    boolean takeVerified(String phone) {
        Expiring proof = phone == null ? null : verifiedPhones.remove(phone);
        return proof != null && proof.live();
    }

    // ---- files -------------------------------------------------------------------------------

    /** Keeps an uploaded file; returns the name it is served under. */
    String putFile(byte[] content, String extension) {
        String name = randomHex(12) + extension;
        files.put(name, content);
        return name;
    }

    byte[] file(String name) {
        return files.get(name);
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }
}
