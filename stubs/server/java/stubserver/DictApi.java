/*
 * Stands in for the dictionary endpoints of the app's REST backend: the instrument catalogue (all,
 * and that of the student's selected organisation), course types and ext types, the item/list
 * dictionaries (age groups, levels, piano purpose, weekly practice time, ...), the promotional-app
 * items, the student's organisations and the app version.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Dictionaries and other reference data (paths as in UrlConstants). */
final class DictApi implements Router.Api {

    private Store store;

    @Override
    public void register(Router r, Store store) {
        this.store = store;
        r.get("/ancient/instrument/getInstrumentList", c -> Reply.ok(store.table("instrumentCatalog")));
        r.get("/ancient/instrument/getInstrumentListByOrgId", this::organisationInstruments).user();
        r.get("/ancient/course/getCourseTypeList", c -> Reply.ok(codeList("courseTypes")));
        r.get("/ancient/courseExtType/getCourseTypeExtList", c -> Reply.ok(codeList("courseTypeExts")));
        r.get("/ancient/item/list/{dictCode}", c -> items(c.pathParam("dictCode")));
        r.get("/ancient/item/promotionalApp", c -> items("promotionalApp"));
        r.get("/ancient/student/user/organization/list", this::organisations).user();
        r.get("/ancient/version/category/{category}", this::appVersion);
    }

    /** BaseCourseTypeList: {codeList: [...]}. */
    private JsonObject codeList(String table) {
        JsonObject list = new JsonObject();
        list.add("codeList", store.table(table));
        return list;
    }

    private Reply items(String dictCode) {
        JsonElement items = store.object("items").get(dictCode);
        if (items == null || !items.isJsonArray()) {
            return Reply.refuse(AccountApi.BAD_REQUEST, "字典不存在");
        }
        return Reply.ok(items);
    }

    /** The catalogue narrowed to the instruments that the student's selected organisation teaches. */
    private Reply organisationInstruments(Call c) {
        JsonObject organisation = store.find("organizations", "id", selectedOrganisation(c.user()));
        if (organisation == null) {
            return Reply.ok(store.table("instrumentCatalog"));
        }
        Set<String> taught = new HashSet<>();
        JsonElement codes = organisation.get("instrumentCodes");
        if (codes != null && codes.isJsonArray()) {
            for (JsonElement code : codes.getAsJsonArray()) {
                taught.add(code.getAsString());
            }
        }
        JsonArray catalog = new JsonArray();
        for (JsonObject group : store.where("instrumentCatalog", g -> true)) {
            JsonArray kept = new JsonArray();
            for (JsonElement child : group.getAsJsonArray("instrumentList")) {
                if (taught.contains(Store.text(child.getAsJsonObject(), "instrumentCode"))) {
                    kept.add(child.deepCopy());
                }
            }
            if (kept.size() > 0) {
                JsonObject copy = group.deepCopy();
                copy.add("instrumentList", kept);
                catalog.add(copy);
            }
        }
        return Reply.ok(catalog);
    }

    /** The organisations the student belongs to (OrganEntity[]), the selected one marked selected:1. */
    private Reply organisations(Call c) {
        JsonElement ids = Store.account(c.user()).get("orgIds");
        Set<String> mine = new HashSet<>();
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                mine.add(id.getAsString());
            }
        }
        String selected = selectedOrganisation(c.user());
        List<JsonObject> found = store.where("organizations", o -> mine.contains(Store.text(o, "id")));
        JsonArray list = new JsonArray();
        for (JsonObject o : found) {
            JsonObject copy = o.deepCopy();
            copy.addProperty("selected", Store.text(o, "id").equals(selected) ? 1 : 0);
            list.add(copy);
        }
        return Reply.ok(list);
    }

    private Reply appVersion(Call c) {
        JsonObject version = store.find("appVersions", "category", c.pathParam("category"));
        if (version == null) {
            return Reply.refuse(AccountApi.BAD_REQUEST, "暂无版本信息");
        }
        return Reply.ok(version);
    }

    /** The student's selected organisation: the one chosen last, else the first joined. */
    static String selectedOrganisation(JsonObject user) {
        JsonObject account = Store.account(user);
        String selected = Store.text(account, "selectedOrgId");
        if (selected != null) {
            return selected;
        }
        JsonElement ids = account.get("orgIds");
        return ids != null && ids.isJsonArray() && ids.getAsJsonArray().size() > 0
                ? ids.getAsJsonArray().get(0).getAsString() : null;
    }

    /** An instrument of the catalogue by its code, or null. */
    static JsonObject instrument(Store store, String code) {
        for (JsonObject group : store.where("instrumentCatalog", g -> true)) {
            for (JsonElement child : group.getAsJsonArray("instrumentList")) {
                if (code.equals(Store.text(child.getAsJsonObject(), "instrumentCode"))) {
                    return child.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** An item of an item/list dictionary by its value, or null. */
    static JsonObject item(Store store, String dictCode, String value) {
        JsonElement items = store.object("items").get(dictCode);
        if (items == null || !items.isJsonArray()) {
            return null;
        }
        for (JsonElement item : items.getAsJsonArray()) {
            if (value.equals(Store.text(item.getAsJsonObject(), "value"))) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }
}
