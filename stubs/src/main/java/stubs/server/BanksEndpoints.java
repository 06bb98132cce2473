// Stand-in server: removing saved banks and cards, the default card, the emergency fund and the interest rates.
package stubs.server;

import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;

final class BanksEndpoints {
    private BanksEndpoints() {
    }

    static void register(StandInServer s) {
        s.route("DELETE", "user-banks/([^/]+)", true, ex -> {
            JsonObject b = MoneyEndpoints.userBank(ex.user, ex.group(1));
            if (b == null) return Reply.error(404, "Bank account not found.");
            b.addProperty("is_deleted", true);
            return Reply.ok(null, "Bank account deleted.");
        });
        s.route("DELETE", "cards/([^/]+)", true, ex -> {
            JsonObject c = MoneyEndpoints.card(ex.user, ex.group(1));
            if (c == null) return Reply.error(404, "Card not found.");
            c.addProperty("is_deleted", true);
            return Reply.ok(null, "Card deleted.");
        });
        s.route("POST", "cards/([^/]+)/default", true, ex -> {
            JsonObject c = MoneyEndpoints.card(ex.user, ex.group(1));
            if (c == null) return Reply.error(404, "Card not found.");
            for (JsonObject other : ex.user.cards) other.addProperty("is_default", other == c);
            return Reply.ok(c, "Default card updated.");
        });

        // The emergency fund: one a user, created (or changed) by POST, kept among the plans.
        s.route("GET", "plans/emergency", true, ex -> {
            JsonObject f = emergency(ex.user);
            return f == null ? Reply.error(404, "You have no emergency plan.") : Reply.ok(f);
        });
        s.route("POST", "plans/emergency", true, ex -> {
            if (!MoneyEndpoints.isAmount(ex.param("periodic_amount"))) return Reply.error(400, "Enter a valid amount.");
            String card = ex.param("debit_card_id");
            if (!card.isEmpty() && MoneyEndpoints.card(ex.user, card) == null) return Reply.error(400, "Card not found.");
            JsonObject f = emergency(ex.user);
            if (f == null) {
                f = MoneyEndpoints.newPlan(ex.user, "Emergency Plan", ex);
                f.addProperty("plan_type", "emergency");
                // Hex without hyphens: the app strips them from the fund id before paying into it.
                f.addProperty("id", f.get("id").getAsString().replace("-", ""));
                ex.user.plans.add(f);
            } else {
                f.addProperty("amount", ex.param("periodic_amount"));
                if (!card.isEmpty()) f.addProperty("debit_card", card);
            }
            ex.user.monthlyExpense = ex.param("monthly_expense");
            ex.user.monthlySalary = ex.param("monthly_salary");
            f.add("frequency", frequency(ex.param("frequency")));
            if (!ex.param("target_amount").isEmpty()) f.addProperty("goal_amount", ex.param("target_amount"));
            boolean automated = Boolean.parseBoolean(ex.param("is_automated"));
            f.add("status", MoneyEndpoints.status(automated ? "active" : "paused"));
            // The schedule of an automated fund: its period in days and the day of the period (bysetpos).
            JsonObject recurrence = null;
            if (automated) {
                recurrence = new JsonObject();
                recurrence.addProperty("frequency", f.getAsJsonObject("frequency").get("days").getAsInt());
                recurrence.addProperty("bysetpos", ex.param("bysetpos").isEmpty() ? 1 : Integer.parseInt(ex.param("bysetpos")));
                recurrence.addProperty("text", f.getAsJsonObject("frequency").get("name").getAsString());
            }
            f.add("recurrence", recurrence);
            return new Reply(201, Reply.ok(f, "Emergency plan saved.").body);
        });
    }

    /** A plan frequency whose value is a number (its days), as the app's Frequency model reads it. */
    static JsonObject frequency(String value) {
        JsonObject f = MoneyEndpoints.frequency(value);
        f.addProperty("value", f.get("days").getAsInt());
        return f;
    }

    static JsonObject emergency(Store.User u) {
        for (JsonObject p : MoneyEndpoints.live(u.plans)) {
            if (p.has("plan_type") && "emergency".equals(p.get("plan_type").getAsString())) return p;
        }
        return null;
    }
}
