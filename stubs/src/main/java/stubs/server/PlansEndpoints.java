// Stand-in server: a savings plan's daily returns (the plan screen's earnings).
package stubs.server;

import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public final class PlansEndpoints {
    private PlansEndpoints() {
    }

    static void register(StandInServer s) {
        // One row a day from the later of start_date and the plan's creation to end_date: the day's interest on
        // the balance at the plan's yearly rate (a fraction), and the running total.
        s.route("GET", "plans/([^/]+)/returns", true, ex -> {
            JsonObject p = MoneyEndpoints.plan(ex.user, ex.group(1));
            if (p == null) return Reply.error(404, "Plan not found.");
            LocalDate created = LocalDate.parse(p.get("created_on").getAsString().substring(0, 10));
            LocalDate day = LocalDate.parse(ex.param("start_date"));
            if (day.isBefore(created)) day = created;
            LocalDate end = LocalDate.parse(ex.param("end_date"));
            BigDecimal balance = new BigDecimal(p.get("available_balance").getAsString());
            BigDecimal daily = balance.multiply(p.get("interest_rate").getAsBigDecimal())
                .divide(BigDecimal.valueOf(365), 2, RoundingMode.HALF_UP);
            BigDecimal total = BigDecimal.ZERO;
            List<JsonObject> rows = new ArrayList<>();
            for (; !day.isAfter(end); day = day.plusDays(1)) {
                total = total.add(daily);
                JsonObject r = new JsonObject();
                r.addProperty("id", p.get("id").getAsString() + "-" + day);
                r.addProperty("email", ex.user.email);
                r.addProperty("plan_id", p.get("id").getAsString());
                r.addProperty("balance_worthy", balance.toPlainString());
                r.addProperty("returns", daily.toPlainString());
                r.addProperty("cummulative_balance", total.toPlainString());
                r.addProperty("transaction_date", day.toString());
                rows.add(0, r);
            }
            return Reply.ok(rows);
        });
    }
}
