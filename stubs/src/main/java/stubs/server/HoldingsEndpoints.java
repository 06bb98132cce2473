// Stand-in server: the USD portfolio's holdings across all of a user's index plans.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

public final class HoldingsEndpoints {
    private HoldingsEndpoints() {
    }

    static void register(StandInServer s) {
        // Every stock the user's index plans hold, each marked with the plan that holds it.
        s.route("GET", "index/holdings", true, ex -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : MoneyEndpoints.live(ex.user.usdPlans)) {
                if (!p.has("holdings")) continue;
                for (JsonElement h : p.getAsJsonArray("holdings")) {
                    JsonObject out = h.getAsJsonObject().deepCopy();
                    out.addProperty("investmentId", p.get("id").getAsString());
                    list.add(out);
                }
            }
            return Reply.ok(list);
        });
    }
}
