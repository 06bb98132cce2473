// Stand-in server: the end-of-year review ("round-up") of a user's year, worked out from the top-ups paid in that year.
package stubs.server;

import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.time.Instant;
import java.time.Month;
import java.time.ZoneOffset;
import java.time.format.TextStyle;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class EoyEndpoints {
    private EoyEndpoints() {
    }

    static void register(StandInServer s) {
        s.route("GET", "users/([^/]+)/roundup", true, ex -> {
            if (Endpoints.own(ex) == null) return Reply.error(404, "User not found.");
            int year;
            try {
                year = Integer.parseInt(ex.param("year"));
            } catch (NumberFormatException e) {
                return Reply.error(400, "Enter a valid year.");
            }
            return Reply.ok(roundup(ex.user, year));
        });
    }

    /** Totals the user's successful top-ups of the year (amounts as stored, in kobo) and finds the month with the most. */
    static Map<String, Object> roundup(Store.User u, int year) {
        Map<Month, BigDecimal> byMonth = new EnumMap<>(Month.class);
        BigDecimal total = BigDecimal.ZERO;
        int count = 0;
        for (JsonObject t : u.transactions) {
            if (!t.has("transaction_type_string") || !t.get("transaction_type_string").getAsString().equals("Top up")
                    || !t.get("transaction_entry").getAsString().equals("credit")
                    || !t.get("transaction_status").getAsString().equals("successful")) continue;
            var date = Instant.parse(t.get("transaction_date").getAsString()).atZone(ZoneOffset.UTC);
            if (date.getYear() != year) continue;
            BigDecimal amount = new BigDecimal(t.get("amount_string").getAsString());
            byMonth.merge(date.getMonth(), amount, BigDecimal::add);
            total = total.add(amount);
            count++;
        }
        Month best = null;
        for (Map.Entry<Month, BigDecimal> e : byMonth.entrySet()) {
            if (best == null || e.getValue().compareTo(byMonth.get(best)) > 0) best = e.getKey();
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("for_year", String.valueOf(year));
        m.put("highest_month", best == null ? "" : best.getDisplayName(TextStyle.FULL, Locale.ENGLISH));
        m.put("highest_amount", best == null ? 0 : byMonth.get(best).doubleValue());
        m.put("savings_returns", 0);
        m.put("bank_returns", 0);
        m.put("our_returns", 0);
        m.put("potential_returns", 0);
        m.put("total_saved", total.doubleValue());
        m.put("total_successful_count", count);
        m.put("total_dollar_investment", 0);
        m.put("savings_from_stash", 0);
        m.put("investments_from_stash", 0);
        m.put("p2p_from_stash", 0);
        m.put("withdrawals_from_stash", 0);
        // The emergency fund's balance (kobo) and how many months of the saved monthly expense it covers.
        JsonObject fund = BanksEndpoints.emergency(u);
        double balance = fund == null ? 0 : Double.parseDouble(fund.get("available_balance").getAsString());
        double expense = u.monthlyExpense == null || u.monthlyExpense.isEmpty() ? 0 : Double.parseDouble(u.monthlyExpense);
        m.put("emergency_plan", Map.of("has_plan", fund != null, "balance", balance,
                "month_progress", expense > 0 ? (int) (balance / expense) : 0));
        m.put("saving_goals", List.of());
        m.put("triggers", List.of());
        m.put("money_duo", Map.of("top_user_amount", 0));
        m.put("animal", "");
        m.put("ranking", 0);
        m.put("share_image_url", null);
        m.put("badge_url", null);
        m.put("savings_score", 0);
        return m;
    }
}
