// Stand-in server: the market data of the stocks a USD index plan holds.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class InvEndpoints {
    private InvEndpoints() {
    }

    /** The stocks the index plans buy: symbol, name, price, open, high, low (cents), volume, market cap (cents), about. */
    static final Object[][] STOCKS = {
            {"NWND", "Northwind Traders", 12000.0, 11850.0, 12125.0, 11775.0, 1250000.0, "2500000000000", "Northwind Traders runs grocery wholesale across the country and ships to independent stores in every state through its own fleet."},
            {"CTSO", "Contoso Power", 4250.0, 4300.0, 4340.0, 4210.0, 830000.0, "90000000000", "Contoso Power builds wind farms."},
    };

    /** Closing prices behind the price chart for each period, oldest first (as a share of today's price). */
    static final Map<String, double[]> PERIODS = new LinkedHashMap<>();

    static {
        PERIODS.put("1D", new double[] {0.99, 0.995, 1.0});
        PERIODS.put("5D", new double[] {0.97, 0.98, 0.99, 1.0});
        PERIODS.put("1M", new double[] {0.95, 0.97, 1.0});
        PERIODS.put("3M", new double[] {0.9, 0.95, 1.0});
        PERIODS.put("6M", new double[] {0.85, 0.9, 1.0});
        PERIODS.put("1Y", new double[] {0.8, 0.9, 1.0});
        PERIODS.put("ALL", new double[] {0.5, 0.8, 1.0});
    }

    static Object[] stock(String symbol) {
        for (Object[] st : STOCKS) if (st[0].equals(symbol)) return st;
        return null;
    }

    static void register(StandInServer s) {
        s.route("GET", "index/holdings/([^/]+)", true, ex -> {
            Object[] st = stock(ex.group(1));
            if (st == null) return Reply.error(404, "Holding not found.");
            JsonObject info = new JsonObject();
            info.addProperty("symbol", (String) st[0]);
            info.addProperty("about", (String) st[8]);
            JsonObject corporate = new JsonObject();
            corporate.addProperty("name", (String) st[1]);
            corporate.addProperty("exchange", "NYSE");
            info.add("corporate_info", corporate);
            info.add("news", new JsonArray());
            return Reply.ok(info);
        });
        s.route("GET", "index/holdings/([^/]+)/stat", true, ex -> {
            Object[] st = stock(ex.group(1));
            if (st == null) return Reply.error(404, "Holding not found.");
            JsonObject daily = new JsonObject();
            daily.addProperty("open", (double) st[3]);
            daily.addProperty("high", (double) st[4]);
            daily.addProperty("low", (double) st[5]);
            daily.addProperty("close", (double) st[2]);
            daily.addProperty("volume", (double) st[6]);
            JsonObject stat = new JsonObject();
            stat.addProperty("symbol", (String) st[0]);
            stat.add("daily_statistics", daily);
            stat.addProperty("market_cap", (String) st[7]);
            stat.addProperty("market_open", true);
            return Reply.ok(stat);
        });
        s.route("GET", "index/holdings/([^/]+)/performance", true, ex -> {
            Object[] st = stock(ex.group(1));
            double[] shares = PERIODS.get(ex.param("period"));
            if (st == null) return Reply.error(404, "Holding not found.");
            if (shares == null) return Reply.error(400, "Unknown period.");
            List<Double> values = new ArrayList<>();
            List<String> times = new ArrayList<>();
            for (double share : shares) {
                values.add((double) st[2] * share);
                times.add(Store.now());
            }
            JsonObject statistics = new JsonObject();
            double first = values.get(0), last = values.get(values.size() - 1);
            statistics.addProperty("gross_return_absolute", String.valueOf(last - first));
            statistics.addProperty("gross_return_percentage", String.valueOf((last - first) / first * 100));
            JsonObject perf = new JsonObject();
            perf.addProperty("symbol", (String) st[0]);
            perf.add("statistics", statistics);
            perf.add("timestamp", Reply.GSON.toJsonTree(times));
            perf.add("values", Reply.GSON.toJsonTree(values));
            return Reply.ok(perf);
        });
    }

    /**
     * The portfolio managers invest the plan's money in this stock, as a test's own call: the plan then holds the
     * shares its available balance buys at today's price.
     */
    public static void invest(StandInServer s, String email, String planId, String symbol) {
        synchronized (s.store) {
            JsonObject p = UsdEndpoints.plan(s.store.userByEmail(email), planId);
            Object[] st = stock(symbol);
            double cents = p.get("available_balance").getAsDouble();
            JsonObject h = new JsonObject();
            h.addProperty("currency", "USD");
            h.add("logo_url", null);
            h.addProperty("name", (String) st[1]);
            h.addProperty("price", (double) st[2]);
            h.addProperty("symbol", symbol);
            h.addProperty("units", cents / (double) st[2]);
            h.addProperty("value", cents);
            if (!p.has("holdings")) p.add("holdings", new JsonArray());
            p.getAsJsonArray("holdings").add(h);
        }
    }
}
