// Stand-in server: the USD index portfolio's endpoints (the indices on offer, projections, index plans).
package stubs.server;

import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class UsdEndpoints {
    private UsdEndpoints() {
    }

    /** The indices on offer, one per risk level: asset code, risk, allocation, yearly growth (percent). */
    static final Object[][] INDICES = {
            {"USD-CONSERVATIVE", 1, new String[][] {{"us_bonds", "70%"}, {"us_stocks", "30%"}}, 4},
            {"USD-BALANCED", 2, new String[][] {{"us_bonds", "40%"}, {"us_stocks", "60%"}}, 6},
            {"USD-GROWTH", 3, new String[][] {{"us_bonds", "10%"}, {"us_stocks", "90%"}}, 8},
    };

    static Object[] index(int risk) {
        for (Object[] i : INDICES) if ((int) i[1] == risk) return i;
        return null;
    }

    static void register(StandInServer s) {
        s.route("GET", "index/indices", true, ex -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Object[] i : INDICES) {
                Map<String, Object> m = new LinkedHashMap<>();
                Map<String, String> allocation = new LinkedHashMap<>();
                for (String[] a : (String[][]) i[2]) allocation.put(a[0], a[1]);
                m.put("investment_allocation", allocation);
                m.put("asset_code", i[0]);
                m.put("risk", i[1]);
                list.add(m);
            }
            return Reply.ok(list);
        });

        // The value of investing amount (cents) each period, year by year for 12 years, in cents.
        s.route("GET", "index/projection", true, ex -> {
            Object[] i = ex.param("duration").matches("\\d+") ? index(Integer.parseInt(ex.param("duration"))) : null;
            if (i == null) return Reply.error(400, "Choose a portfolio.");
            if (!MoneyEndpoints.isAmount(ex.param("amount"))) return Reply.error(400, "Enter a valid amount.");
            double amount = Double.parseDouble(ex.param("amount"));
            String f = ex.param("frequency").toUpperCase();
            int perYear = f.equals("DAILY") ? 365 : f.equals("WEEKLY") ? 52 : f.equals("MONTHLY") ? 12 : 0;
            double rate = (int) i[3] / 100.0;
            List<Double> average = new ArrayList<>();
            List<Double> lower = new ArrayList<>();
            List<Double> upper = new ArrayList<>();
            List<String> timestamp = new ArrayList<>();
            double value = amount;
            for (int year = 0; year < 12; year++) {
                if (year > 0) value = value * (1 + rate) + amount * perYear;
                average.add(Math.floor(value));
                lower.add(Math.floor(value * 0.9));
                upper.add(Math.floor(value * 1.1));
                timestamp.add(String.valueOf(java.time.LocalDate.now().getYear() + year));
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("average", average);
            m.put("lower_bound", lower);
            Map<String, Object> stats = new LinkedHashMap<>();
            stats.put("gross_return_absolute", String.valueOf(Math.floor(value - amount * (1 + perYear * 11))));
            stats.put("gross_return_percentage", String.valueOf(i[3]));
            m.put("statistics", stats);
            m.put("timestamp", timestamp);
            m.put("upper_bound", upper);
            return Reply.ok(m);
        });

        // Index plans: created unpaid ("On Hold" unless it recurs on a card), paid in by top-up or transfer.
        s.route("POST", "index/plans", true, ex -> {
            Object[] i = ex.param("risk_level").matches("\\d+") ? index(Integer.parseInt(ex.param("risk_level"))) : null;
            if (i == null || !i[0].equals(ex.param("asset_code"))) return Reply.error(400, "Choose a portfolio.");
            if (!MoneyEndpoints.isAmount(ex.param("amount"))) return Reply.error(400, "Enter a valid amount.");
            if (!ex.param("card_id").isEmpty() && MoneyEndpoints.card(ex.user, ex.param("card_id")) == null) {
                return Reply.error(400, "Card not found.");
            }
            JsonObject p = new JsonObject();
            p.addProperty("id", UUID.randomUUID().toString());
            p.addProperty("name", "Global Portfolio");
            p.addProperty("email", ex.user.email);
            p.addProperty("amount", ex.param("amount"));
            p.add("status", MoneyEndpoints.status(ex.param("status")));
            p.add("frequency", MoneyEndpoints.frequency(ex.param("frequency")));
            p.add("recurrence", null);
            p.addProperty("start_date", Store.now());
            p.add("last_charge_date", null);
            p.add("next_charge_date", null);
            p.addProperty("created_on", Store.now());
            p.addProperty("created_human_date", "Today");
            p.addProperty("debit_card", ex.param("card_id").isEmpty() ? null : ex.param("card_id"));
            p.addProperty("is_deleted", false);
            p.addProperty("owner_name", (ex.user.firstName + " " + ex.user.lastName).trim());
            p.addProperty("owner_id", ex.user.id);
            p.addProperty("by_day", ex.param("by_day").isEmpty() ? null : Integer.valueOf(ex.param("by_day")));
            p.addProperty("asset_code", (String) i[0]);
            p.addProperty("risk_level", (int) i[1]);
            p.addProperty("investment_principle", ex.param("investment_principle").isEmpty() ? null : ex.param("investment_principle"));
            p.addProperty("currency", "USD");
            p.addProperty("available_balance", "0.00");
            p.addProperty("book_balance", "0.00");
            p.addProperty("principal", "0.00");
            p.add("activities", new com.google.gson.JsonArray());
            ex.user.usdPlans.add(p);
            return new Reply(201, Reply.ok(plan(p), "Your Global Portfolio has been created.").body);
        });
        // The plan's preferences: name, status, amount (cents), recurrence (frequency and day), card, risk and filter.
        s.route("PUT", "index/plans/([^/]+)", true, ex -> {
            JsonObject p = plan(ex.user, ex.group(1));
            if (p == null) return Reply.error(404, "Plan not found.");
            Object[] i = ex.param("risk_level").matches("\\d+") ? index(Integer.parseInt(ex.param("risk_level"))) : null;
            if (i == null) return Reply.error(400, "Choose a portfolio.");
            if (!MoneyEndpoints.isAmount(ex.param("amount"))) return Reply.error(400, "Enter a valid amount.");
            if (!ex.param("card_id").isEmpty() && MoneyEndpoints.card(ex.user, ex.param("card_id")) == null) {
                return Reply.error(400, "Card not found.");
            }
            if (!ex.param("name").trim().isEmpty()) p.addProperty("name", ex.param("name").trim());
            p.addProperty("amount", ex.param("amount"));
            p.add("status", MoneyEndpoints.status(ex.param("status")));
            p.add("frequency", MoneyEndpoints.frequency(ex.param("frequency")));
            String f = ex.param("frequency").toUpperCase();
            int code = f.equals("DAILY") ? 3 : f.equals("WEEKLY") ? 2 : f.equals("MONTHLY") ? 1 : 0;
            JsonObject r = null;
            if (code > 0 && ex.param("by_day").matches("\\d+")) {
                r = new JsonObject();
                r.addProperty("frequency", code);
                r.addProperty("bysetpos", Integer.parseInt(ex.param("by_day")));
                r.add("text", null);
            }
            p.add("recurrence", r);
            p.addProperty("by_day", ex.param("by_day").isEmpty() ? null : Integer.valueOf(ex.param("by_day")));
            p.addProperty("debit_card", ex.param("card_id").isEmpty() ? null : ex.param("card_id"));
            p.addProperty("asset_code", (String) i[0]);
            p.addProperty("risk_level", (int) i[1]);
            p.addProperty("investment_principle", ex.param("investment_principle").isEmpty() ? null : ex.param("investment_principle"));
            return Reply.ok(plan(p), "Your preferences have been saved.");
        });
        s.route("GET", "index/plans/([^/]+)", true, ex -> {
            JsonObject p = plan(ex.user, ex.group(1));
            return p == null ? Reply.error(404, "Plan not found.") : Reply.ok(plan(p));
        });
        // The plan's sales waiting to reach the Dollar Stash (pending or processing ones only when asked by status).
        s.route("GET", "index/plans/([^/]+)/activities", true, ex -> {
            JsonObject p = plan(ex.user, ex.group(1));
            if (p == null) return Reply.error(404, "Plan not found.");
            List<JsonObject> list = new ArrayList<>();
            for (com.google.gson.JsonElement a : p.getAsJsonArray("activities")) list.add(a.getAsJsonObject());
            return Reply.ok(list);
        });
        // The money waits to be invested: no holdings or price history yet.
        s.route("GET", "index/plans/([^/]+)/(transactions|history)", true, ex ->
                plan(ex.user, ex.group(1)) == null ? Reply.error(404, "Plan not found.")
                        : Reply.ok(ex.group(2).equals("transactions") && plan(ex.user, ex.group(1)).has("holdings") ? plan(ex.user, ex.group(1)).get("holdings") : new ArrayList<>()));
        // Selling (cents) out of the plan: taken off its value now, credited to the Dollar Stash once the sale settles.
        s.route("POST", "index/plans/([^/]+)/buy", true, ex -> {
            JsonObject p = plan(ex.user, ex.group(1));
            if (p == null) return Reply.error(404, "Plan not found.");
            if (!MoneyEndpoints.isAmount(ex.param("amount"))) return Reply.error(400, "Enter a valid amount.");
            BigDecimal amount = new BigDecimal(ex.param("amount"));
            if (amount.compareTo(new BigDecimal(100)) < 0) return Reply.error(400, "Minimum of $1 is required");
            if (!Store.spend(p, amount)) return Reply.error(400, "That is more than your balance");
            JsonObject a = new JsonObject();
            a.addProperty("action", "SELL");
            a.addProperty("cash_account_amount", amount.toPlainString());
            a.add("cash_account_credit_date", null);
            a.addProperty("cash_account_credit_status", "pending");
            a.addProperty("cash_account_credited", false);
            a.add("cash_account_payout_date", null);
            a.addProperty("confirmed_amount", amount.doubleValue());
            a.addProperty("confirmed_dollar_amount", amount.doubleValue());
            a.add("date_processed", null);
            a.addProperty("exchange_rate_use", 1.0);
            a.addProperty("fee_in_cents", 0.0);
            a.addProperty("plan_id", p.get("id").getAsString());
            a.addProperty("reference", UUID.randomUUID().toString());
            a.addProperty("request_date", Store.now());
            a.addProperty("request_status", "pending");
            p.getAsJsonArray("activities").add(a);
            return Reply.ok(a, "Your withdrawal has been requested.");
        });
    }

    /** The user's index plan with this id (null if none): a plan money can be paid into. */
    static JsonObject plan(Store.User u, String id) {
        for (JsonObject p : MoneyEndpoints.live(u.usdPlans)) if (p.get("id").getAsString().equals(id)) return p;
        return null;
    }

    /** The plan as the app reads it: its index holding valued at the balance paid in (cents). */
    static JsonObject plan(JsonObject p) {
        JsonObject out = p.deepCopy();
        out.remove("activities");
        out.remove("holdings");
        JsonObject index = new JsonObject();
        index.addProperty("id", p.get("asset_code").getAsString());
        index.addProperty("amount_invested", p.get("principal").getAsString());
        index.addProperty("current_value", p.get("available_balance").getAsString());
        index.addProperty("risk_level", p.get("risk_level").getAsInt());
        index.add("investment_principle", p.get("investment_principle"));
        index.addProperty("twr", 0.0);
        out.add("usd_index", index);
        return out;
    }

    /** The index plans this user holds, as the server keeps them: a test's read-only view. */
    public static List<Map<String, Object>> plansOf(StandInServer s, String email) {
        synchronized (s.store) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonObject p : s.store.userByEmail(email).usdPlans) {
                list.add(Reply.GSON.fromJson(plan(p), Map.class));
            }
            return list;
        }
    }
}
