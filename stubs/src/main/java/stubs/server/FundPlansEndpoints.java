// Stand-in server: the investment-plan screens' endpoints (a fund plan's activity, settings, sales and closing).
package stubs.server;

import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

final class FundPlansEndpoints {
    private FundPlansEndpoints() {
    }

    static void register(StandInServer s) {
        // The plan's fund transactions (buys and sales), newest first; status filters by processing status.
        s.route("GET", "plans/investment/([^/]+)/activity", true, ex -> {
            JsonObject p = FundsEndpoints.investment(ex.user, ex.group(1));
            if (p == null || !p.has("fund_id")) return Reply.error(404, "Plan not found.");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : ex.user.fundTransactions) {
                if (!t.get("plan_id").getAsString().equals(ex.group(1))) continue;
                if (!ex.param("status").isEmpty() && !ex.param("status").equals(t.get("processing_status").getAsString())) continue;
                list.add(t);
            }
            return MoneyEndpoints.page(ex, list);
        });

        // Plan settings: name, status, automation (frequency, day, amount, card) and dividend reinvestment.
        s.route("PUT", "plans/investment/([^/]+)", true, ex -> {
            JsonObject p = FundsEndpoints.investment(ex.user, ex.group(1));
            if (p == null || !p.has("fund_id")) return Reply.error(404, "Plan not found.");
            if (ex.param("plan_name").trim().isEmpty()) return Reply.error(400, "Enter a plan name.");
            if (!MoneyEndpoints.isAmount(ex.param("periodic_amount"))) return Reply.error(400, "Enter a valid amount.");
            if (!ex.param("debit_card_id").isEmpty() && MoneyEndpoints.card(ex.user, ex.param("debit_card_id")) == null) {
                return Reply.error(400, "Card not found.");
            }
            p.addProperty("name", ex.param("plan_name").trim());
            p.add("status", MoneyEndpoints.status(ex.param("status")));
            p.add("frequency", MoneyEndpoints.frequency(ex.param("frequency")));
            if (ex.param("bysetpos").isEmpty()) {
                p.add("recurrence", null);
            } else {
                JsonObject r = new JsonObject();
                r.addProperty("frequency", ex.param("frequency").toLowerCase().startsWith("weekly") ? 2 : 1);
                r.addProperty("bysetpos", Integer.parseInt(ex.param("bysetpos")));
                r.addProperty("text", ex.param("frequency"));
                p.add("recurrence", r);
            }
            p.addProperty("amount", ex.param("periodic_amount"));
            p.addProperty("debit_card", ex.param("debit_card_id").isEmpty() ? null : ex.param("debit_card_id"));
            p.addProperty("is_auto_reinvest_returns", Boolean.parseBoolean(ex.param("is_auto_reinvest_returns")));
            return Reply.ok(FundsEndpoints.investment(p), "Plan updated.");
        });

        // A sale of units at the fund's bid price: the units leave the plan and wait, pending, to be paid to the stash.
        s.route("POST", "plans/investment/([^/]+)/sell", true, ex -> {
            JsonObject p = FundsEndpoints.investment(ex.user, ex.group(1));
            if (p == null || !p.has("fund_id")) return Reply.error(404, "Plan not found.");
            Object[] f = FundsEndpoints.find(p.get("fund_id").getAsString());
            BigDecimal price = BigDecimal.valueOf((double) f[4]);
            BigDecimal held = new BigDecimal(p.get("available_balance").getAsString()).divide(price, 4, RoundingMode.HALF_UP);
            BigDecimal units;
            try {
                units = Boolean.parseBoolean(ex.param("liquidate_units")) ? held : new BigDecimal(ex.param("number_of_units").replace(",", ""));
            } catch (NumberFormatException e) {
                return Reply.error(400, "Enter the units to sell.");
            }
            if (units.signum() <= 0 || units.compareTo(BigDecimal.valueOf((double) FundsEndpoints.fund(f).get("minimum_sell_units"))) < 0) {
                return Reply.error(400, "Enter at least the minimum units to sell.");
            }
            if (units.compareTo(held) > 0) return Reply.error(400, "You do not have enough units.");
            BigDecimal kobo = units.compareTo(held) == 0 ? new BigDecimal(p.get("available_balance").getAsString())
                    : units.multiply(price).setScale(2, RoundingMode.HALF_UP);
            Store.addTo(p, "available_balance", kobo.negate());
            Store.addTo(p, "book_balance", kobo.negate());
            JsonObject sale = transaction(p, "SELL", kobo.doubleValue(), units.doubleValue(), price.doubleValue());
            ex.user.fundTransactions.add(0, sale);
            return Reply.ok(sale, "Your sale has been received.");
        });

        // Closing a plan: only once nothing is left in it.
        s.route("DELETE", "plans/investment/([^/]+)", true, ex -> {
            JsonObject p = FundsEndpoints.investment(ex.user, ex.group(1));
            if (p == null || !p.has("fund_id")) return Reply.error(404, "Plan not found.");
            if (new BigDecimal(p.get("available_balance").getAsString()).signum() > 0) {
                return Reply.error(400, "Sell your units before closing this plan.");
            }
            p.addProperty("is_deleted", true);
            return Reply.ok(null, "Your plan has been closed.");
        });
    }

    /** A fund transaction as the app reads it (FundTransactionDetail). */
    static JsonObject transaction(JsonObject plan, String action, double amount, double units, double price) {
        Object[] f = FundsEndpoints.find(plan.get("fund_id").getAsString());
        JsonObject t = new JsonObject();
        t.addProperty("reference", java.util.UUID.randomUUID().toString());
        t.addProperty("action", action);
        t.addProperty("fund_name", (String) f[1]);
        t.addProperty("is_eurobond", (boolean) f[3]);
        t.addProperty("confirmed_amount_to_buy", "BUY".equals(action) ? amount : 0.0);
        t.addProperty("confirmed_dollar_amount_to_buy", 0.0);
        t.addProperty("confirmed_units_to_sell", "SELL".equals(action) ? units : 0.0);
        t.addProperty("exchange_rate_use", 0.0);
        t.addProperty("fee_in_kobo", 0.0);
        t.addProperty("request_date", Store.now());
        t.addProperty("request_status", "Pending");
        t.addProperty("processing_status", "pending");
        t.addProperty("bought_by_reinvestment", false);
        t.addProperty("units", units);
        t.addProperty("buy_price", price);
        t.addProperty("sell_price", price);
        t.add("date_processed", null);
        t.addProperty("cash_account_credited", false);
        t.addProperty("cash_account_amount", BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).toPlainString());
        t.add("cash_account_credit_status", null);
        t.add("cash_account_payout_date", null);
        t.addProperty("plan_id", plan.get("id").getAsString());
        return t;
    }
}
