// Stand-in server: Fixed-Dollar investments: the rate for an amount held to a maturity date, opening an
// investment, listing them, paying into it from the dollar stash, the naira stash (at the exchange rate) or a paid card, and reading it.
package stubs.server;

import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public final class OinvEndpoints {
    private OinvEndpoints() {
    }

    /** Each user's Fixed-Dollar investments (balances in cents). */
    private static final Map<Store.User, List<JsonObject>> INVESTMENTS = new WeakHashMap<>();

    static List<JsonObject> investments(Store.User u) {
        return INVESTMENTS.computeIfAbsent(u, k -> new ArrayList<>());
    }

    static void register(StandInServer s) {
        s.route("GET", "plans/fixed-dollar/rate", true, ex -> {
            BigDecimal dollars = dollars(ex.param("amount"));
            long days = days(ex.param("maturity_date"));
            if (dollars == null || days <= 0) return Reply.error(400, "Enter an amount and a maturity date.");
            BigDecimal rate = rate(days);
            JsonObject fv = new JsonObject();
            fv.addProperty("frequency", "once");
            fv.addProperty("future_value", futureValue(dollars, rate, days).toPlainString());
            fv.addProperty("interest_rate", rate.toPlainString());
            fv.addProperty("interest_tenure", String.valueOf(days));
            fv.addProperty("number_of_periods", "1");
            fv.addProperty("rate_per_period", rate.toPlainString());
            return Reply.ok(fv);
        });
        s.route("POST", "plans/fixed-dollar", true, ex -> {
            BigDecimal dollars = dollars(ex.param("amount"));
            long days = days(ex.param("maturity_date"));
            if (dollars == null) return Reply.error(400, "Enter a valid amount.");
            if (days <= 0) return Reply.error(400, "Choose a maturity date.");
            JsonObject p = new JsonObject();
            p.addProperty("id", UUID.randomUUID().toString());
            p.addProperty("name", "Fixed Dollar Investment");
            p.addProperty("description", "Fixed Dollar Investment");
            p.addProperty("email", ex.user.email);
            p.addProperty("amount", cents(dollars).toPlainString());
            p.addProperty("goal_amount", futureValue(dollars, rate(days), days).toPlainString());
            JsonObject once = new JsonObject();
            once.addProperty("id", 0);
            once.addProperty("name", "Once");
            once.addProperty("value", 0);
            p.add("frequency", once);
            p.addProperty("start_date", LocalDate.now().toString());
            p.add("last_charge_date", null);
            p.addProperty("withdrawal_date", ex.param("maturity_date"));
            p.add("status", named("pending", "Pending"));
            p.addProperty("interest_rate", rate(days).floatValue());
            p.addProperty("locked", true);
            p.addProperty("currency", "USD");
            p.addProperty("available_balance", "0.00");
            p.addProperty("book_returns", "0.00");
            p.addProperty("available_returns", "0.00");
            p.addProperty("created_on", Store.now());
            p.addProperty("owner_id", ex.user.id);
            p.addProperty("created_human_date", LocalDate.now().toString());
            p.addProperty("is_interest_free", false);
            p.addProperty("duration_in_days", (int) days);
            p.addProperty("owner_name", ex.user.firstName);
            p.addProperty("is_deleted", false);
            p.addProperty("has_made_deposit", false);
            p.addProperty("is_fixed_investment", true);
            p.addProperty("triggers_balance", 0.0);
            investments(ex.user).add(p);
            return Reply.ok(p, "Investment created.");
        });
        s.route("GET", "plans/fixed-dollar", true, ex -> Reply.ok(investments(ex.user)));
        s.route("GET", "plans/fixed-dollar/([^/]+)", true, ex -> {
            JsonObject p = find(ex.user, ex.group(1));
            return p == null ? Reply.error(404, "Investment not found.") : Reply.ok(p);
        });
        s.route("POST", "plans/fixed-dollar/([^/]+)/fund", true, ex -> {
            JsonObject p = find(ex.user, ex.group(1));
            if (p == null) return Reply.error(404, "Investment not found.");
            BigDecimal dollars = dollars(ex.param("amount"));
            if (dollars == null) return Reply.error(400, "Enter a valid amount.");
            BigDecimal cents = cents(dollars);
            String type = ex.param("payment_type");
            if (type.equals("dollar_stash") || type.equals("naira_stash")) {
                String currency = type.equals("dollar_stash") ? "USD" : "NGN";
                JsonObject stash = null;
                for (JsonObject w : ex.user.wallets) if (MoneyEndpoints.currency(w).equals(currency)) { stash = w; break; }
                if (stash == null) return Reply.error(400, "No stash to pay from.");
                BigDecimal debit = currency.equals("USD") ? cents : RatesEndpoints.toKobo(cents, RatesEndpoints.RAW_BUY_PRICE);
                if (!Store.spend(stash, debit)) return Reply.error(400, "Insufficient balance.");
                ex.user.transactions.add(0, MoneyEndpoints.planTransaction(stash.get("id").getAsString(), "debit",
                        "Fixed Dollar Investment", debit, stash, null));
            } else {
                String reference = ex.param("payment_reference");
                synchronized (s.store) {
                    if (reference.isEmpty() || !s.store.paidReferences.remove(reference)) return Reply.error(400, "Payment not received.");
                }
            }
            Store.addTo(p, "available_balance", cents);
            p.add("status", named("active", "Active"));
            p.addProperty("has_made_deposit", true);
            ex.user.transactions.add(0, MoneyEndpoints.planTransaction(p.get("id").getAsString(), "credit",
                    "Fixed Dollar Investment", cents, p, null));
            return Reply.ok(p, "Your Fixed Dollar investment is active.");
        });
    }

    static JsonObject find(Store.User u, String id) {
        for (JsonObject p : investments(u)) if (p.get("id").getAsString().equals(id)) return p;
        return null;
    }

    private static JsonObject named(String id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        o.addProperty("description", name);
        return o;
    }

    /** Whole dollars as the app sends them (digits only), or null. */
    private static BigDecimal dollars(String amount) {
        if (amount == null || !amount.matches("[0-9]+(\\.[0-9]+)?")) return null;
        BigDecimal d = new BigDecimal(amount);
        return d.signum() > 0 ? d : null;
    }

    private static BigDecimal cents(BigDecimal dollars) {
        return dollars.multiply(new BigDecimal(100)).setScale(2, RoundingMode.HALF_UP);
    }

    private static long days(String maturityDate) {
        try {
            return ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(maturityDate));
        } catch (Exception e) {
            return -1;
        }
    }

    /** 5% a year up to six months, 5.5% up to nine, 6% beyond. */
    private static BigDecimal rate(long days) {
        return new BigDecimal(days <= 180 ? "5.00" : days <= 270 ? "5.50" : "6.00");
    }

    /** The investment's value at maturity, in cents. */
    private static BigDecimal futureValue(BigDecimal dollars, BigDecimal rate, long days) {
        BigDecimal interest = dollars.multiply(rate).multiply(BigDecimal.valueOf(days))
                .divide(new BigDecimal(36500), 10, RoundingMode.HALF_UP);
        return cents(dollars.add(interest));
    }

    /** A test's own look: this user's Fixed-Dollar investments as the server holds them. */
    public static List<Map<String, Object>> investmentsOf(StandInServer s, String email) {
        synchronized (s.store) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject p : investments(s.store.userByEmail(email))) out.add(Reply.GSON.fromJson(p, Map.class));
            return out;
        }
    }
}
