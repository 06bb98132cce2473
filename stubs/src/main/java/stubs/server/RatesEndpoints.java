// Stand-in server: the stash area's extra endpoints (the dollar exchange rate used when dollar stash money moves to
// the naira stash).
package stubs.server;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

final class RatesEndpoints {
    /** Kobo per dollar: the buy price (naira into dollars) and the sell price (dollars into naira). */
    static final BigDecimal RAW_BUY_PRICE = new BigDecimal(148000);
    static final BigDecimal RAW_SELL_PRICE = new BigDecimal(152000);

    private RatesEndpoints() {
    }

    static void register(StandInServer s) {
        s.route("GET", "misc/rates/exchange-rate", true, ex -> {
            if (!ex.param("currency_code").equalsIgnoreCase("USD")) return Reply.error(400, "Unsupported currency.");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", "usd-ngn");
            m.put("currency_code", "USD");
            m.put("date", Store.now());
            m.put("buy_price", RAW_BUY_PRICE.movePointLeft(2).toPlainString());
            m.put("sell_price", RAW_SELL_PRICE.movePointLeft(2).toPlainString());
            m.put("raw_buy_price", RAW_BUY_PRICE.toPlainString());
            m.put("raw_sell_price", RAW_SELL_PRICE.toPlainString());
            m.put("buy_markup_fee", "0");
            m.put("sell_markdown_fee", "0");
            return Reply.ok(m);
        });
    }

    /** A personal account number (ten digits) on the user's naira stash, in the user's name. */
    static void addCashAccount(Store.User u) {
        com.google.gson.JsonObject n = new com.google.gson.JsonObject();
        n.addProperty("id", java.util.UUID.randomUUID().toString());
        n.addProperty("account_number", String.valueOf(java.util.concurrent.ThreadLocalRandom.current().nextLong(1_000_000_000L, 10_000_000_000L)));
        n.addProperty("account_name", (u.firstName + " " + u.lastName).trim());
        n.addProperty("bank_name", "Example Bank");
        n.addProperty("bank_code", "000");
        n.addProperty("account_status", "active");
        n.addProperty("owner_email", u.email);
        n.addProperty("priority", 1);
        u.wallets.get(0).getAsJsonArray("virtual_numbers").add(n);
    }

    /** Cents of a dollar account as kobo of a naira account, at the given price (kobo per dollar). */
    static BigDecimal toKobo(BigDecimal cents, BigDecimal price) {
        return cents.multiply(price).divide(new BigDecimal(100), 0, java.math.RoundingMode.DOWN);
    }

    /** Kobo of a naira account as cents of a dollar account, at the buy price. */
    static BigDecimal toCents(BigDecimal kobo) {
        return kobo.multiply(new BigDecimal(100)).divide(RAW_BUY_PRICE, 0, java.math.RoundingMode.DOWN);
    }
}
