// Stand-in server: a managed-portfolio plan's screen (balance history, transactions), preferences, withdrawal and deletion.
package stubs.server;

import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

final class MpEndpoints {
    private MpEndpoints() {
    }

    static void register(StandInServer s) {
        // The plan's balance after each of its transactions, oldest first; days keeps the last so many days.
        s.route("GET", "plans/managed-portfolio/([^/]+)/history", true, ex -> {
            JsonObject p = plan(ex.user, ex.group(1));
            if (p == null) return Reply.error(404, "Plan not found.");
            String after = ex.param("days").isEmpty() ? "" : java.time.Instant.now().minus(java.time.Duration.ofDays(Long.parseLong(ex.param("days")))).toString();
            List<JsonObject> list = new ArrayList<>();
            List<JsonObject> ts = transactions(ex.user, ex.group(1));
            for (int i = ts.size() - 1; i >= 0; i--) {
                JsonObject t = ts.get(i);
                if (t.get("transaction_date").getAsString().compareTo(after) < 0 || t.get("new_balance_string").isJsonNull()) continue;
                JsonObject h = new JsonObject();
                h.addProperty("id", list.size() + 1);
                h.addProperty("plan_id", ex.group(1));
                h.addProperty("date", t.get("transaction_date").getAsString());
                h.addProperty("balance", Double.parseDouble(t.get("new_balance_string").getAsString()));
                h.addProperty("principal", Double.parseDouble(p.get("principal").getAsString()));
                list.add(h);
            }
            return Reply.ok(list);
        });
        // Its transactions, newest first; status keeps those in that state (pending: not yet settled).
        s.route("GET", "plans/managed-portfolio/([^/]+)/transactions", true, ex -> {
            if (plan(ex.user, ex.group(1)) == null) return Reply.error(404, "Plan not found.");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : transactions(ex.user, ex.group(1))) {
                JsonObject out = t.deepCopy();
                if (!out.has("request_status")) out.addProperty("request_status", t.get("transaction_status").getAsString());
                if (ex.param("status").isEmpty() || ex.param("status").equals(out.get("request_status").getAsString())) list.add(out);
            }
            return MoneyEndpoints.page(ex, list);
        });
        // Preferences: amount, frequency, day and card of the automatic investment, and whether it runs.
        s.route("PUT", "plans/managed-portfolio/([^/]+)", true, ex -> {
            JsonObject p = plan(ex.user, ex.group(1));
            if (p == null) return Reply.error(404, "Plan not found.");
            if (!MoneyEndpoints.isAmount(ex.param("periodic_amount"))) return Reply.error(400, "Enter a valid amount.");
            if (!ex.param("debit_card_id").isEmpty() && MoneyEndpoints.card(ex.user, ex.param("debit_card_id")) == null) return Reply.error(400, "Card not found.");
            p.addProperty("amount", ex.param("periodic_amount"));
            p.add("status", MoneyEndpoints.status(ex.param("status")));
            p.add("frequency", MoneyEndpoints.frequency(ex.param("frequency")));
            if (!ex.param("debit_card_id").isEmpty()) p.addProperty("debit_card", ex.param("debit_card_id"));
            return Reply.ok(FundsEndpoints.managed(p), "Your preferences have been saved.");
        });
        // Withdrawal (kobo, or cents from a dollar portfolio): taken off the portfolio now, paid into the Naira (Dollar) Stash once the funds are sold.
        s.route("POST", "plans/managed-portfolio/([^/]+)/withdraw", true, ex -> {
            JsonObject p = plan(ex.user, ex.group(1));
            if (p == null) return Reply.error(404, "Plan not found.");
            if (!MoneyEndpoints.isAmount(ex.param("amount"))) return Reply.error(400, "Enter a valid amount.");
            BigDecimal amount = new BigDecimal(ex.param("amount"));
            if (!Store.spend(p, amount)) return Reply.error(400, "Insufficient balance.");
            JsonObject t = MoneyEndpoints.planTransaction(ex.group(1), "debit", "Withdrawal", amount, p, null);
            t.addProperty("transaction_status", "pending");
            t.addProperty("request_status", "pending");
            ex.user.transactions.add(0, t);
            return Reply.ok(null, "Your withdrawal is on its way to your " + ("USD".equals(p.get("currency").getAsString()) ? "Dollar" : "Naira") + " Stash.");
        });
        s.route("DELETE", "plans/managed-portfolio/([^/]+)", true, ex -> {
            JsonObject p = plan(ex.user, ex.group(1));
            if (p == null) return Reply.error(404, "Plan not found.");
            p.addProperty("is_deleted", true);
            return Reply.ok(null, "Your managed portfolio has been deleted.");
        });
    }

    static JsonObject plan(Store.User u, String id) {
        for (JsonObject p : MoneyEndpoints.live(u.managedPortfolios)) if (p.get("id").getAsString().equals(id)) return p;
        return null;
    }

    static List<JsonObject> transactions(Store.User u, String planId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : u.transactions) if (planId.equals(t.get("plan_id").getAsString())) list.add(t);
        return list;
    }
}
