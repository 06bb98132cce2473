// Stand-in server: one request as the handlers see it (path without its host prefix, parameters, signed-in user).
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;

final class Exchange {
    final String method;
    final String prefix;
    final String path;
    final Map<String, String> query;
    final Map<String, String> form = new HashMap<>();
    JsonObject json;
    final String token;
    Matcher match;
    Store.User user;
    /** The x-phone-id header: the device the request comes from (null when absent). */
    String device;

    Exchange(String method, String prefix, String path, String rawQuery, String contentType, String body, String token) {
        this.method = method;
        this.prefix = prefix;
        this.path = path;
        this.query = decode(rawQuery);
        this.token = token;
        if (body != null && !body.isEmpty()) {
            if (contentType != null && contentType.contains("json")) {
                JsonElement parsed = JsonParser.parseString(body);
                if (parsed.isJsonObject()) {
                    json = parsed.getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                        JsonElement v = e.getValue();
                        form.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                }
            } else {
                form.putAll(decode(body));
            }
        }
    }

    static Map<String, String> decode(String s) {
        Map<String, String> out = new HashMap<>();
        if (s == null || s.isEmpty()) return out;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            // A repeated field (channels=a&channels=b) is kept as a comma list: "a,b".
            out.merge(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8), (a, b) -> a + "," + b);
        }
        return out;
    }

    /** A form, JSON or query parameter, or "" when absent. */
    String param(String name) {
        String v = form.get(name);
        if (v == null) v = query.get(name);
        return v == null ? "" : v;
    }

    String group(int i) {
        return match.group(i);
    }
}
