package stubs.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/** Savings: what the balance summary reports of the user's mutual-fund plans; the transaction history (savings, withdrawals, fund requests). */
final class HistoryEndpoints {
    private HistoryEndpoints() {}

    static void register(StandInServer s) {
        // The user's savings-plan history, latest first: money in, and withdrawals to a bank.
        s.route("GET", "transactions/savings", true, ex -> Reply.ok(history(ex.user, false)));
        s.route("GET", "transactions/withdrawals", true, ex -> Reply.ok(history(ex.user, true)));
        // Buy and sell requests on all the user's fund plans, latest first (each as a plan's activity lists it).
        s.route("GET", "transactions/investments", true, ex -> Reply.ok(ex.user.fundTransactions));
    }

    private static final java.time.format.DateTimeFormatter DAY =
        java.time.format.DateTimeFormatter.ofPattern("d MMM yyyy").withZone(java.time.ZoneOffset.UTC);

    static List<JsonObject> history(Store.User u, boolean withdrawals) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : u.transactions) {
            JsonObject plan = MoneyEndpoints.plan(u, t.get("plan_id").getAsString());
            boolean withdrawal = t.has("bank_name");
            if (plan == null || withdrawal != withdrawals || (!withdrawals && !t.get("transaction_entry").getAsString().equals("credit"))) continue;
            JsonObject h = new JsonObject();
            h.addProperty("id", t.get("id").getAsString());
            h.addProperty("reference", t.get("transaction_reference").getAsString());
            h.addProperty("plan", plan.get("name").getAsString());
            h.addProperty("plan_id", plan.get("id").getAsString());
            h.addProperty("amount", t.get("amount_string").getAsString());
            h.addProperty("date", DAY.format(java.time.Instant.parse(t.get("transaction_date").getAsString())));
            String status = t.get("transaction_status").getAsString();
            h.addProperty("status", withdrawals ? (status.equals("successful") ? "Processed" : "Pending") : status);
            h.addProperty("new_balance", t.get("new_balance_string").getAsString());
            if (withdrawal) h.add("bank_name", t.get("bank_name"));
            if (withdrawal) h.add("bank_account_number", t.get("bank_account_number"));
            list.add(h);
        }
        return list;
    }

    /** Whether the user holds a plan in a naira fund, or in a dollar fund when [dollar]. */
    static boolean hasFundPlan(Store.User u, boolean dollar) {
        for (JsonObject p : MoneyEndpoints.live(u.investments)) {
            Object[] f = FundsEndpoints.find(p.get("fund_id").getAsString());
            if (f != null && (boolean) f[3] == dollar) return true;
        }
        return false;
    }

    /** What the user's naira (or dollar) fund plans hold, in kobo (cents). */
    static BigDecimal fundBalance(Store.User u, boolean dollar) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject p : MoneyEndpoints.live(u.investments)) {
            Object[] f = FundsEndpoints.find(p.get("fund_id").getAsString());
            if (f != null && (boolean) f[3] == dollar) sum = sum.add(new BigDecimal(p.get("available_balance").getAsString()));
        }
        return sum;
    }
}
