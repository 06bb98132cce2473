// Stand-in server: rolling a matured savings plan over to a new maturity date.
package stubs.server;

import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;

final class RolloverEndpoints {
    private RolloverEndpoints() {
    }

    static void register(StandInServer s) {
        // Only a plan whose maturity date has come can be rolled over; the new date must lie ahead. The plan keeps
        // its balance, is locked again until the new date, and is sent back as it now stands.
        s.route("POST", "plans/([^/]+)/rollover", true, ex -> {
            JsonObject p = MoneyEndpoints.plan(ex.user, ex.group(1));
            if (p == null) return Reply.error(404, "Plan not found.");
            LocalDate today = LocalDate.now();
            if (!p.get("withdrawal_date").isJsonNull() && LocalDate.parse(p.get("withdrawal_date").getAsString()).isAfter(today)) {
                return Reply.error(400, "This plan has not matured yet.");
            }
            LocalDate date;
            try {
                date = LocalDate.parse(ex.param("withdrawal_date"));
            } catch (DateTimeParseException e) {
                return Reply.error(400, "Choose a new maturity date.");
            }
            if (!date.isAfter(today)) return Reply.error(400, "The new maturity date must be in the future.");
            p.addProperty("withdrawal_date", date.toString());
            p.addProperty("days_to_maturity", (int) ChronoUnit.DAYS.between(today, date));
            p.addProperty("locked", true);
            return Reply.ok(p, "Your plan has been rolled over.");
        });
    }
}
