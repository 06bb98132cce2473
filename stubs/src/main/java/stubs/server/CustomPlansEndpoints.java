// Stand-in server: custom investments booked for a user (Eurobond plans, fixed placements): listing them, reading
// one with its transactions, and closing an empty one (a Eurobond plan is cancelled, a placement stopped).
package stubs.server;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class CustomPlansEndpoints {
    private CustomPlansEndpoints() {
    }

    static void register(StandInServer s) {
        s.route("GET", "plans/eurobond", true, ex -> Reply.ok(open(ex.user.eurobonds)));
        s.route("GET", "plans/eurobond/([^/]+)", true, ex -> {
            JsonObject plan = find(ex.user.eurobonds, "eurobond_id", ex.group(1));
            return plan == null ? Reply.error(404, "Plan not found.") : Reply.ok(plan);
        });
        s.route("POST", "plans/eurobond/([^/]+)/cancel", true, ex ->
                close(find(ex.user.eurobonds, "eurobond_id", ex.group(1)), "cancelled", "Plan cancelled."));
        s.route("GET", "plans/eurobond/([^/]+)/transactions", true, ex -> {
            JsonObject plan = find(ex.user.eurobonds, "eurobond_id", ex.group(1));
            return plan == null ? Reply.error(404, "Plan not found.") : MoneyEndpoints.page(ex, transactions(ex.user, plan));
        });
        s.route("GET", "plans/fixed-placement", true, ex -> Reply.ok(open(ex.user.fixedPlacements)));
        s.route("GET", "plans/fixed-placement/([^/]+)", true, ex -> {
            JsonObject plan = find(ex.user.fixedPlacements, "fixed_placement_id", ex.group(1));
            return plan == null ? Reply.error(404, "Plan not found.") : Reply.ok(plan);
        });
        s.route("POST", "plans/fixed-placement/([^/]+)/stop", true, ex ->
                close(find(ex.user.fixedPlacements, "fixed_placement_id", ex.group(1)), "stopped", "Plan stopped."));
        s.route("GET", "plans/fixed-placement/([^/]+)/transactions", true, ex -> {
            JsonObject plan = find(ex.user.fixedPlacements, "fixed_placement_id", ex.group(1));
            return plan == null ? Reply.error(404, "Plan not found.") : MoneyEndpoints.page(ex, transactions(ex.user, plan));
        });
    }

    /** The plans not yet closed. */
    static List<JsonObject> open(List<JsonObject> plans) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : plans) if (p.get("status").getAsString().equals("active")) out.add(p);
        return out;
    }

    static JsonObject find(List<JsonObject> plans, String idField, String id) {
        for (JsonObject p : plans) if (p.get(idField).getAsString().equals(id)) return p;
        return null;
    }

    /** Closes a plan that holds no money; a plan with a balance, or one already closed, is refused. */
    static Reply close(JsonObject plan, String status, String message) {
        if (plan == null) return Reply.error(404, "Plan not found.");
        if (!plan.get("status").getAsString().equals("active")) return Reply.error(400, "This plan is already closed.");
        if (plan.get("current_value").getAsBigDecimal().signum() != 0) {
            return Reply.error(400, "Only a plan with no balance can be closed.");
        }
        plan.addProperty("status", status);
        return Reply.ok(plan, message);
    }

    static List<JsonObject> transactions(Store.User u, JsonObject plan) {
        List<JsonObject> out = new ArrayList<>();
        String planId = plan.get("plan_id").getAsString();
        for (JsonObject t : u.transactions) if (planId.equals(t.has("plan_id") ? t.get("plan_id").getAsString() : null)) out.add(t);
        return out;
    }

    /** A Eurobond plan the broker books for a user (nothing in the app buys one); currentValue in dollars. */
    static JsonObject bookEurobond(Store.User u, String name, String currentValue) {
        JsonObject p = new JsonObject();
        p.addProperty("eurobond_id", UUID.randomUUID().toString());
        p.addProperty("plan_id", UUID.randomUUID().toString());
        p.addProperty("plan_name", name);
        p.addProperty("isin", "XS0000000000");
        p.addProperty("user_id", u.id);
        p.addProperty("current_value", currentValue);
        p.addProperty("market_value", currentValue);
        p.addProperty("market_price", "100");
        p.addProperty("coupon_rate", "8.5");
        p.addProperty("product_code", "EUROBOND");
        p.addProperty("principal", currentValue);
        p.addProperty("maturity_date", "2030-06-30");
        p.addProperty("amount_received", currentValue);
        p.addProperty("accrued_interest", "0");
        p.addProperty("is_matured", false);
        p.addProperty("status", "active");
        u.eurobonds.add(p);
        return p;
    }

    /** A fixed placement the desk books for a user (nothing in the app opens one); currency "NGN" or "USD". */
    static JsonObject bookFixedPlacement(Store.User u, String name, String currentValue, String currency) {
        JsonObject p = new JsonObject();
        p.addProperty("fixed_placement_id", UUID.randomUUID().toString());
        p.addProperty("plan_id", UUID.randomUUID().toString());
        p.addProperty("plan_name", name);
        p.addProperty("user_id", u.id);
        p.addProperty("current_value", currentValue);
        p.addProperty("interest_rate", "14");
        p.addProperty("maturity_date", "2027-12-31");
        p.addProperty("principal", currentValue);
        p.addProperty("returns", "0");
        p.addProperty("currency", currency);
        p.addProperty("is_matured", false);
        p.addProperty("status", "active");
        u.fixedPlacements.add(p);
        return p;
    }
}
