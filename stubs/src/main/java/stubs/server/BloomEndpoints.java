// Stand-in server: Bloom notes (the premium tier's High Yield investment): the return rates by amount band, buying
// a note (paid at once by a card reference, or afterwards by a transfer or top-up into it), listing and reading
// notes.
package stubs.server;

import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BloomEndpoints {
    private BloomEndpoints() {
    }

    /** Days a note must be held before it can be withdrawn. */
    static final int HOLDING_PERIOD_DAYS = 90;

    /** Yearly rate (a fraction: 0.12 is 12%) by amount band: each key (kobo) is the top of its band. */
    static final Object[][] RATES = {
            {1_000_000_000d, 0.12}, {5_000_000_000d, 0.13}, {10_000_000_000d, 0.14}, {1e15, 0.15},
    };

    static void register(StandInServer s) {
        s.route("GET", "plans/bloom-notes/rates", true, ex -> {
            Map<String, Double> rates = new LinkedHashMap<>();
            for (Object[] r : RATES) rates.put(String.valueOf(r[0]), (Double) r[1]);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("rates", rates);
            m.put("holding_period", HOLDING_PERIOD_DAYS);
            return Reply.ok(m);
        });
        s.route("GET", "plans/bloom-notes", true, ex -> Reply.ok(MoneyEndpoints.live(ex.user.bloomNotes)));
        s.route("POST", "plans/bloom-notes", true, ex -> {
            if (!MoneyEndpoints.isAmount(ex.param("amount"))) return Reply.error(400, "Enter a valid amount.");
            BigDecimal amount = new BigDecimal(ex.param("amount"));
            String reference = ex.param("payment_reference");
            // A card payment made before the note exists is spent on it now; otherwise it waits for its money.
            boolean paid = !reference.isEmpty() && s.store.paidReferences.remove(reference);
            if (!reference.isEmpty() && !paid) return Reply.error(400, "Payment not received.");
            JsonObject note = MoneyEndpoints.newPlan(ex.user, "High Yield Investment", ex);
            note.addProperty("amount", amount.toPlainString());
            note.add("status", MoneyEndpoints.status(ex.param("is_active").equals("true") ? "active" : "on hold"));
            note.addProperty("interest_rate", rate(amount).floatValue());
            JsonObject withdrawal = new JsonObject();
            withdrawal.addProperty("can_withdraw", false);
            withdrawal.addProperty("holding_period_days", HOLDING_PERIOD_DAYS);
            note.add("withdrawal_info", withdrawal);
            if (paid) {
                Store.earn(note, amount);
                Store.addTo(note, "principal", amount);
                ex.user.transactions.add(0, MoneyEndpoints.planTransaction(note.get("id").getAsString(), "credit",
                        "Top up", amount, note, reference));
            }
            ex.user.bloomNotes.add(note);
            return new Reply(201, Reply.ok(note, "High Yield investment created.").body);
        });
        s.route("POST", "plans/bloom-notes/([^/]+)/status", true, BloomEndpoints::withdraw);
        s.route("GET", "plans/bloom-notes/([^/]+)", true, ex -> {
            JsonObject note = note(ex.user, ex.group(1));
            return note == null ? Reply.error(404, "Plan not found.") : Reply.ok(note);
        });
        // A savings plan's earnings summary (kobo): a month's interest on its balance at its yearly rate (a
        // fraction), and a top-up of ₦1,000 to ₦1,000,000 suggested as much again as the balance.
        s.route("GET", "plans/([^/]+)/earnings-summary", true, ex -> {
            JsonObject p = MoneyEndpoints.plan(ex.user, ex.group(1));
            if (p == null) return Reply.error(404, "Plan not found.");
            BigDecimal balance = new BigDecimal(p.get("available_balance").getAsString());
            double rate = p.get("interest_rate").getAsDouble();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("annual_interest_rate", BigDecimal.valueOf(rate * 100).setScale(2, RoundingMode.HALF_UP));
            m.put("monthly_interest_rate", rate / 12);
            m.put("suggested_top_up_amount", Math.min(Math.max(balance.doubleValue(), 100000), 100000000));
            m.put("min_top_up_amount", 100000);
            m.put("max_top_up_amount", 100000000);
            m.put("total_deposit_amount", balance);
            m.put("monthly_earnings_amount", balance.multiply(BigDecimal.valueOf(rate / 12)).setScale(0, RoundingMode.HALF_UP));
            m.put("plan_type", "savings");
            return Reply.ok(m);
        });
        // The user's end-of-year summary for the portfolio insights: the spirit animal of this year's round-up.
        s.route("GET", "users/([^/]+)/eoy-summary", true, ex -> {
            if (Endpoints.own(ex) == null) return Reply.error(404, "User not found.");
            int year = java.time.Year.now().getValue();
            String animal = (String) EoyEndpoints.roundup(s.store, ex.user, year).get("animal");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("user_id", ex.group(1));
            m.put("spirit_animal", animal);
            m.put("summary_copy", "Your " + year + " spirit animal is the " + animal + ".");
            m.put("personalized_summary_copy", "You saved like a " + animal + " in " + year + ".");
            m.put("share_summary", "My " + year + " spirit animal is the " + animal + ".");
            return Reply.ok(m);
        });
    }

    /** Withdraws an amount (or all, liquidate_all) from a note once its holding period is over, into the naira stash. */
    static Reply withdraw(Exchange ex) {
        JsonObject note = note(ex.user, ex.group(1));
        if (note == null) return Reply.error(404, "Plan not found.");
        JsonObject info = note.getAsJsonObject("withdrawal_info");
        if (!info.get("can_withdraw").getAsBoolean()) {
            return Reply.error(400, "Withdrawals can only be processed after the " + HOLDING_PERIOD_DAYS + "-day hold period has elapsed.");
        }
        boolean all = ex.param("liquidate_all").equals("true");
        if (!all && !MoneyEndpoints.isAmount(ex.param("amount"))) return Reply.error(400, "Enter a valid amount.");
        BigDecimal amount = all ? note.get("available_balance").getAsBigDecimal() : new BigDecimal(ex.param("amount"));
        if (!Store.spend(note, amount)) return Reply.error(400, "That is more than your balance");
        JsonObject stash = ex.user.wallets.get(0);
        Store.earn(stash, amount);
        ex.user.transactions.add(0, MoneyEndpoints.planTransaction(ex.group(1), "debit", "Withdrawal", amount, note, null));
        ex.user.transactions.add(0, MoneyEndpoints.planTransaction(stash.get("id").getAsString(), "credit", "Withdrawal", amount, stash, null));
        return Reply.ok(note, "Withdrawal complete.");
    }

    /** The holding period of every note of the account with this e-mail ends (time passing, as a test's own call). */
    public static void endHoldingPeriod(StandInServer s, String email) {
        synchronized (s.store) {
            for (JsonObject n : s.store.userByEmail(email).bloomNotes) {
                n.getAsJsonObject("withdrawal_info").addProperty("can_withdraw", true);
            }
        }
    }

    static Double rate(BigDecimal koboAmount) {
        for (Object[] r : RATES) if (koboAmount.doubleValue() <= (Double) r[0]) return (Double) r[1];
        return (Double) RATES[RATES.length - 1][1];
    }

    /** The user's Bloom note with this id (null if none): plan transfers and top-ups reach it too. */
    static JsonObject note(Store.User u, String id) {
        for (JsonObject n : MoneyEndpoints.live(u.bloomNotes)) if (n.get("id").getAsString().equals(id)) return n;
        return null;
    }

    /** The Bloom notes of the account with this e-mail, as the server holds them (a test's read-only view). */
    public static List<Map<String, Object>> notesOf(StandInServer s, String email) {
        synchronized (s.store) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject n : s.store.userByEmail(email).bloomNotes) out.add(Reply.GSON.fromJson(n, Map.class));
            return out;
        }
    }
}
