// Stand-in server: the mutual-fund screens' further endpoints (a plan's report).
package stubs.server;

import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.LinkedHashMap;
import java.util.Map;

final class FundsXEndpoints {
    private FundsXEndpoints() {
    }

    static void register(StandInServer s) {
        // A plan's report, from its transactions: money in and out (kobo or cents, as the plan holds them), the fund
        // units bought and sold, and the gain, what the plan holds beyond the money left in it.
        s.route("GET", "plans/([^/]+)/reports", true, ex -> {
            JsonObject p = MoneyEndpoints.account(ex.user, ex.group(1));
            if (p == null) return Reply.error(404, "Plan not found.");
            Object[] fund = p.has("fund_id") ? FundsEndpoints.find(p.get("fund_id").getAsString()) : null;
            BigDecimal deposits = BigDecimal.ZERO;
            BigDecimal withdrawals = BigDecimal.ZERO;
            for (JsonObject t : ex.user.transactions) {
                if (!ex.group(1).equals(t.get("plan_id").getAsString())) continue;
                BigDecimal amount = new BigDecimal(t.get("amount_string").getAsString());
                if ("credit".equals(t.get("transaction_entry").getAsString())) deposits = deposits.add(amount);
                else withdrawals = withdrawals.add(amount);
            }
            BigDecimal unitsSold = BigDecimal.ZERO;
            for (JsonObject t : ex.user.fundTransactions) {
                if (!ex.group(1).equals(t.get("plan_id").getAsString()) || !"SELL".equals(t.get("action").getAsString())) continue;
                withdrawals = withdrawals.add(new BigDecimal(t.get("cash_account_amount").getAsString()));
                unitsSold = unitsSold.add(BigDecimal.valueOf(t.get("units").getAsDouble()));
            }
            BigDecimal left = deposits.subtract(withdrawals);
            BigDecimal gain = new BigDecimal(p.get("available_balance").getAsString()).subtract(left);
            boolean usd = fund != null ? (boolean) fund[3] : p.has("currency") && "USD".equals(p.get("currency").getAsString());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("plan_id", ex.group(1));
            m.put("total_deposits", deposits.doubleValue());
            m.put("total_paid_out", 0.0);
            m.put("total_reinvested", 0.0);
            // A fund whose price moves (not a money-market fund) reports its capital gain; the others their returns.
            boolean priced = fund != null && (int) fund[2] != 1;
            for (String period : new String[] {"1m", "3m", "6m", "1y"}) m.put("returns_" + period, priced ? null : gain.doubleValue());
            m.put("capital_gain", priced ? (left.signum() > 0 ? gain.movePointRight(2).divide(left, 2, RoundingMode.HALF_UP).doubleValue() : 0.0) : null);
            m.put("amount_gain", priced ? gain.doubleValue() : null);
            m.put("total_units_purchased", fund == null ? null
                    : deposits.divide(BigDecimal.valueOf((double) fund[4]), 4, RoundingMode.HALF_UP).doubleValue());
            m.put("total_units_sold", fund == null ? null : unitsSold.doubleValue());
            m.put("total_withdrawals", withdrawals.doubleValue());
            m.put("currency", usd ? "USD" : "NGN");
            return Reply.ok(m);
        });
    }
}
