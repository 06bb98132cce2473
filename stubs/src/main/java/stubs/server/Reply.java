// Stand-in server: an HTTP status and JSON body, in the app's envelope ({status, message, data, errors}).
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Reply {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    final int status;
    final JsonElement body;
    /** A web page sent instead of the JSON body (null for JSON). */
    String html;

    Reply(int status, JsonElement body) {
        this.status = status;
        this.body = body;
    }

    static Reply ok(Object data) {
        return ok(data, "success");
    }

    static Reply ok(Object data, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("message", message);
        o.add("data", GSON.toJsonTree(data));
        return new Reply(200, o);
    }

    /** A web page (text/html), for the pages a web view opens. */
    static Reply html(String page) {
        Reply r = new Reply(200, null);
        r.html = page;
        return r;
    }

    /** A body sent as is, without the envelope. */
    static Reply raw(int status, Object body) {
        return new Reply(status, GSON.toJsonTree(body));
    }

    /** An error the app shows as its message; errors[] stays empty, since it holds only the errors of fields. */
    static Reply error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "error");
        o.addProperty("message", message);
        o.add("errors", new JsonArray());
        o.add("data", null);
        return new Reply(status, o);
    }
}
