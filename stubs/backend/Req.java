// Stands in for the app's backend: one gateway request, its params and its caller.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;

final class Req {

    /** An error answer: the envelope's errorCode and msg. */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    final Db db;
    final Map<String, String> params;
    final String token;
    /** The envelope's msg on success, when an action has something to say. */
    String msg = "成功";

    Req(Db db, Map<String, String> params, String token) {
        this.db = db;
        this.params = params;
        this.token = token;
    }

    String param(String k) {
        String v = params.get(k);
        return v == null || "null".equals(v) ? "" : v.trim();
    }

    String need(String k) {
        String v = param(k);
        if (v.isEmpty()) {
            throw new Fail("20002", "缺少参数: " + k);
        }
        return v;
    }

    int intParam(String k, int def) {
        try {
            return Integer.parseInt(param(k));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A param holding JSON text (lists are sent that way); empty or broken text gives an empty array. */
    JsonArray arr(String k) {
        try {
            JsonElement e = JsonParser.parseString(param(k));
            return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    /** The logged-in caller's id, or null. */
    String uid() {
        JsonObject t = db.tokens.get(token);
        if (t == null || t.get("expires").getAsLong() < System.currentTimeMillis()) {
            return null;
        }
        return t.get("userId").getAsString();
    }

    /** The logged-in caller; errorCode 40000 when the token is missing, unknown or expired. */
    JsonObject me() {
        String id = uid();
        if (id == null || !db.users.containsKey(id)) {
            throw new Fail("40000", "请先登录");
        }
        return db.users.get(id);
    }

    String meId() {
        return Db.str(me(), "userId");
    }

    /** One page of items: {haveNextPage:"yes"|"no", key:[...]}. */
    JsonObject page(List<JsonObject> all, String key, int defSize) {
        int num = Math.max(1, intParam("pageNum", 1));
        int size = Math.max(1, intParam("pageSize", defSize));
        int from = Math.min(all.size(), (num - 1) * size);
        int to = Math.min(all.size(), from + size);
        JsonObject o = new JsonObject();
        o.addProperty("haveNextPage", to < all.size() ? "yes" : "no");
        o.add(key, Db.arr(all.subList(from, to)));
        return o;
    }
}
