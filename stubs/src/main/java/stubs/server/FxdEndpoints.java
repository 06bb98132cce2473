// Stand-in server: a matured Fixed-Dollar investment withdrawn to the dollar stash or rolled over.
package stubs.server;

import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;

/**
 * Serves withdraw and rollover calls on a user's Fixed-Dollar investments, each refusing one whose
 * status id is not matured. Withdrawal credits balance plus returns to the first USD wallet, puts
 * that credit first in the user's transactions, then zeroes and closes the plan; rollover folds
 * returns into the balance and locks it until a future date. mature marks all of one user's
 * investments matured under the store's lock.
 */
public final class FxdEndpoints {
    private FxdEndpoints() {
    }

    static void register(StandInServer s) {
        // Only a matured investment can be withdrawn: its value and returns go to the dollar stash and it is closed.
        s.route("POST", "plans/fixed-dollar/([^/]+)/withdraw", true, ex -> {
            JsonObject p = OinvEndpoints.find(ex.user, ex.group(1));
            if (p == null) return Reply.error(404, "Investment not found.");
            if (!"matured".equals(p.getAsJsonObject("status").get("id").getAsString())) {
                return Reply.error(400, "This investment has not matured yet.");
            }
            JsonObject stash = null;
            for (JsonObject w : ex.user.wallets) if (MoneyEndpoints.currency(w).equals("USD")) { stash = w; break; }
            if (stash == null) return Reply.error(400, "No Dollar Stash to credit.");
            BigDecimal total = new BigDecimal(p.get("available_balance").getAsString())
                    .add(new BigDecimal(p.get("available_returns").getAsString()));
            Store.earn(stash, total);
            ex.user.transactions.add(0, MoneyEndpoints.planTransaction(stash.get("id").getAsString(), "credit",
                    "Fixed Dollar Investment withdrawal", total, stash, null));
            p.addProperty("available_balance", "0.00");
            p.addProperty("available_returns", "0.00");
            p.addProperty("locked", false);
            p.add("status", status("withdrawn", "Withdrawn"));
            return Reply.ok(p, "Your withdrawal has been credited to your Dollar Stash.");
        });
        // A matured investment rolled over: its value and returns stay invested, locked again until the new date.
        s.route("POST", "plans/fixed-dollar/([^/]+)/rollover", true, ex -> {
            JsonObject p = OinvEndpoints.find(ex.user, ex.group(1));
            if (p == null) return Reply.error(404, "Investment not found.");
            if (!"matured".equals(p.getAsJsonObject("status").get("id").getAsString())) {
                return Reply.error(400, "This investment has not matured yet.");
            }
            LocalDate date;
            try {
                date = LocalDate.parse(ex.param("maturity_date"));
            } catch (DateTimeParseException e) {
                return Reply.error(400, "Choose a new maturity date.");
            }
            LocalDate today = LocalDate.now();
            if (!date.isAfter(today)) return Reply.error(400, "The new maturity date must be in the future.");
            BigDecimal total = new BigDecimal(p.get("available_balance").getAsString())
                    .add(new BigDecimal(p.get("available_returns").getAsString()));
            p.addProperty("available_balance", total.toPlainString());
            p.addProperty("available_returns", "0.00");
            p.addProperty("start_date", today.toString());
            p.addProperty("withdrawal_date", date.toString());
            p.addProperty("duration_in_days", (int) ChronoUnit.DAYS.between(today, date));
            p.addProperty("locked", true);
            p.add("status", status("active", "Active"));
            return Reply.ok(p, "Your investment has been rolled over.");
        });
    }

    private static JsonObject status(String id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        o.addProperty("description", name);
        return o;
    }

    /** A test's own step: the user's Fixed-Dollar investments reach their maturity date today. */
    public static void mature(StandInServer s, String email) {
        synchronized (s.store) {
            for (JsonObject p : OinvEndpoints.investments(s.store.userByEmail(email))) {
                p.addProperty("withdrawal_date", LocalDate.now().toString());
                p.addProperty("locked", false);
                p.add("status", status("matured", "Matured"));
            }
        }
    }
}
