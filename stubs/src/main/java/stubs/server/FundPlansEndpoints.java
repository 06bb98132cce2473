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
