// Stand-in server: the stock market (listing, one stock, market summary), the user's stock orders and holdings.
// Buying takes the cost from the naira stash (balances in kobo) and adds the shares; selling does the reverse.
// Share offers: subscribing reserves the cost from the naira stash; the order waits for allotment ("pending").
package stubs.server;

import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class StocksEndpoints {
    private StocksEndpoints() {
    }

    /** The market: symbol, name, price (naira), change since the previous day (%). */
    static final Object[][] MARKET = {
        {"DANGCEM", "Dangote Cement Plc", 480.0, 1.2}, {"MTNN", "MTN Nigeria Communications Plc", 210.5, -0.8},
        {"ZENITHBANK", "Zenith Bank Plc", 36.4, 0.5}, {"GTCO", "Guaranty Trust Holding Company Plc", 45.1, 2.1}
    };

    /** Open share offers: code, name, symbol, type, shares available, price (naira), minimum and maximum order. */
    static final Object[][] OFFERS = {
        {"MTNN-RI-2026", "MTN Nigeria Communications Plc Rights Issue", "MTNN", "rights_issue", 1000000.0, 180.0, 10.0, 10000.0}
    };

    static void register(StandInServer s) {
        s.route("GET", "stocks", true, ex -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Object[] m : MARKET) list.add(stock(m));
            return Reply.ok(list);
        });
        s.route("GET", "stocks/market-summary", true, ex -> {
            List<Map<String, Object>> data = new ArrayList<>();
            for (Object[] m : MARKET) {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("symbol", m[0]);
                d.put("price_change", m[3]);
                d.put("market_cap", "₦" + m[2] + "bn");
                d.put("market_cap_billion", m[2]);
                d.put("tags", List.of());
                data.add(d);
            }
            Map<String, Object> summary = new LinkedHashMap<>();
            summary.put("period", "1D");
            summary.put("period_text", "Today");
            summary.put("total_price_change", Map.of("NGX ASI", 0.75));
            summary.put("summary_data", data);
            return Reply.ok(List.of(summary));
        });
        s.route("GET", "stocks/portfolio", true, ex -> {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("user_id", ex.user.id);
            p.put("balance", portfolioValue(ex.user));
            int pending = 0;
            for (JsonObject o : ex.user.stockOrders) if ("pending".equals(o.get("status").getAsString())) pending++;
            p.put("pending_orders_count", pending);
            return Reply.ok(p);
        });
        s.route("GET", "stocks/positions", true, ex -> {
            List<Map<String, Object>> list = new ArrayList<>();
            double total = portfolioValue(ex.user);
            for (Map.Entry<String, Double> h : ex.user.stockHoldings.entrySet()) {
                Object[] m = find(h.getKey());
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("symbol", m[0]);
                p.put("name", m[1]);
                p.put("logo_url", null);
                p.put("balance", h.getValue() * (Double) m[2]);
                p.put("distribution", total == 0 ? 0 : h.getValue() * (Double) m[2] / total * 100);
                p.put("quantity", h.getValue());
                p.put("trend_data", List.of());
                list.add(p);
            }
            return Reply.ok(list);
        });
        s.route("GET", "stocks/orders", true, ex -> Reply.ok(ex.user.stockOrders));
        s.route("GET", "stocks/orders/([^/]+)", true, ex -> {
            for (JsonObject o : ex.user.stockOrders) if (o.get("id").getAsString().equals(ex.group(1))) return Reply.ok(o);
            return Reply.error(404, "Order not found.");
        });
        s.route("POST", "stocks/orders", true, ex -> {
            Object[] m = find(ex.param("symbol"));
            if (m == null) return Reply.error(404, "Stock not found.");
            double quantity;
            try {
                quantity = Double.parseDouble(ex.param("quantity"));
            } catch (NumberFormatException e) {
                return Reply.error(400, "Enter the number of shares.");
            }
            if (quantity <= 0) return Reply.error(400, "Enter the number of shares.");
            boolean sell = "sell".equals(ex.param("order_side"));
            boolean limit = "limit".equals(ex.param("order_type"));
            double price = limit && !ex.param("price").isEmpty() ? Double.parseDouble(ex.param("price")) : (Double) m[2];
            BigDecimal kobo = BigDecimal.valueOf(quantity * price * 100);
            JsonObject stash = ex.user.wallets.get(0);
            double held = ex.user.stockHoldings.getOrDefault(m[0].toString(), 0.0);
            if (sell) {
                if (quantity > held) return Reply.error(400, "You don't have enough shares to sell.");
                Store.earn(stash, kobo);
                if (quantity == held) ex.user.stockHoldings.remove(m[0].toString());
                else ex.user.stockHoldings.put(m[0].toString(), held - quantity);
            } else {
                if (!Store.spend(stash, kobo)) return Reply.error(400, "Insufficient balance in your stash.");
                ex.user.stockHoldings.put(m[0].toString(), held + quantity);
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", UUID.randomUUID().toString());
            o.addProperty("plan_id", stash.get("id").getAsString());
            o.addProperty("order_type", limit ? "limit" : "market");
            o.addProperty("order_side", sell ? "sell" : "buy");
            o.addProperty("status", "completed");
            o.addProperty("symbol", m[0].toString());
            o.addProperty("quantity", quantity);
            o.addProperty("price_per_share", price);
            o.addProperty("estimated_trade_amount", quantity * price);
            o.addProperty("total_fees", 0.0);
            o.addProperty("buffer_amount", 0.0);
            o.addProperty("funds_reservation_amount", sell ? 0.0 : quantity * price);
            o.addProperty("created_on", java.time.Instant.now().toString());
            ex.user.stockOrders.add(0, o);
            return new Reply(201, Reply.ok(o, "Order placed.").body);
        });
        s.route("GET", "stocks/offers/([^/]+)", true, ex -> {
            Object[] f = offer(ex.group(1));
            if (f == null) return Reply.error(404, "Offer not found.");
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("code", f[0]);
            o.put("name", f[1]);
            o.put("symbol", f[2]);
            o.put("logo_url", null);
            o.put("type", f[3]);
            o.put("available_shares", f[4]);
            o.put("price_per_share", f[5]);
            o.put("launch_date", "2026-01-05");
            o.put("end_date", "2026-12-31");
            o.put("eligibility_date", null);
            o.put("min_order", f[6]);
            o.put("max_order", f[7]);
            o.put("documents", List.of());
            return Reply.ok(o);
        });
        s.route("POST", "stocks/offers/([^/]+)/orders", true, ex -> {
            Object[] f = offer(ex.group(1));
            if (f == null) return Reply.error(404, "Offer not found.");
            double quantity;
            try {
                quantity = Double.parseDouble(ex.param("quantity"));
            } catch (NumberFormatException e) {
                return Reply.error(400, "Enter the number of shares.");
            }
            if (quantity < (Double) f[6]) return Reply.error(400, String.format("The minimum order is %.0f shares.", (Double) f[6]));
            if (quantity > (Double) f[7]) return Reply.error(400, String.format("The maximum order is %.0f shares.", (Double) f[7]));
            double price = (Double) f[5];
            BigDecimal kobo = BigDecimal.valueOf(quantity * price * 100);
            JsonObject stash = ex.user.wallets.get(0);
            if (!Store.spend(stash, kobo)) return Reply.error(400, "Insufficient balance in your stash.");
            JsonObject o = new JsonObject();
            o.addProperty("id", UUID.randomUUID().toString());
            o.addProperty("plan_id", stash.get("id").getAsString());
            o.addProperty("status", "pending");
            o.addProperty("symbol", f[2].toString());
            o.addProperty("offer_code", f[0].toString());
            o.addProperty("offer_type", f[3].toString());
            o.addProperty("quantity", quantity);
            o.addProperty("price_per_share", price);
            o.addProperty("funds_reservation_amount", quantity * price);
            o.addProperty("created_on", java.time.Instant.now().toString());
            ex.user.stockOfferOrders.add(0, o);
            return new Reply(201, Reply.ok(o, "Order placed.").body);
        });
        s.route("GET", "stocks/offer-orders", true, ex -> Reply.ok(ex.user.stockOfferOrders));
        s.route("GET", "stocks/offer-orders/([^/]+)", true, ex -> {
            for (JsonObject o : ex.user.stockOfferOrders) if (o.get("id").getAsString().equals(ex.group(1))) return Reply.ok(o);
            return Reply.error(404, "Order not found.");
        });
        s.route("GET", "stocks/([^/]+)", true, ex -> {
            Object[] m = find(ex.group(1));
            if (m == null) return Reply.error(404, "Stock not found.");
            Map<String, Object> st = stock(m);
            Double held = ex.user.stockHoldings.get(m[0].toString());
            if (held != null) st.put("holdings", Map.of("quantity", held, "value", held * (Double) m[2]));
            return Reply.ok(st);
        });
    }

    static Object[] find(String symbol) {
        for (Object[] m : MARKET) if (m[0].equals(symbol)) return m;
        return null;
    }

    static Object[] offer(String code) {
        for (Object[] f : OFFERS) if (f[0].equals(code)) return f;
        return null;
    }

    static Map<String, Object> stock(Object[] m) {
        Map<String, Object> st = new LinkedHashMap<>();
        st.put("symbol", m[0]);
        st.put("name", m[1]);
        st.put("logo_url", null);
        st.put("current_price", m[2]);
        st.put("prev_day_change", m[3]);
        List<Map<String, Object>> offers = new ArrayList<>();
        for (Object[] f : OFFERS) if (f[2].equals(m[0])) offers.add(Map.of("offer_code", f[0], "offer_type", f[3]));
        if (!offers.isEmpty()) st.put("offers", offers);
        return st;
    }

    static double portfolioValue(Store.User u) {
        double total = 0;
        for (Map.Entry<String, Double> h : u.stockHoldings.entrySet()) total += h.getValue() * (Double) find(h.getKey())[2];
        return total;
    }
}
