// Stand-in server: the mutual-fund area's endpoints (fund catalogue, prices, risk questionnaire, managed portfolios,
// investment plans in funds and managed portfolios).
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FundsEndpoints {
    private FundsEndpoints() {
    }

    /** The funds on offer: id, name, risk (1 conservative, 2 moderate, 3 aggressive), dollar fund, price (kobo, or cents). */
    static final Object[][] FUNDS = {
            {"fund-mm", "Money Market Fund", 1, false, 100.0},
            {"fund-bal", "Balanced Fund", 2, false, 250.0},
            {"fund-eq", "Equity Fund", 3, false, 400.0},
            {"fund-usd", "Dollar Bond Fund", 1, true, 10500.0},
    };

    static Map<String, Object> fund(Object[] f) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", f[0]);
        m.put("fund_code", ((String) f[0]).toUpperCase());
        m.put("fund_manager", "Stand-in Asset Management");
        m.put("fund_manager_id", "manager-1");
        m.put("name", f[1]);
        m.put("logo", "");
        m.put("description", f[1] + " invests in " + ((int) f[2] == 1 ? "short-term, low-risk securities." : "a mix of shares and bonds."));
        m.put("composition", new LinkedHashMap<>());
        m.put("stocks", new ArrayList<>());
        m.put("performance", new ArrayList<>());
        m.put("custodian", "Stand-in Custodian");
        m.put("returns", "0.10");
        m.put("registrar", "Stand-in Registrar");
        m.put("trustee", "Stand-in Trustee");
        m.put("size_in_kobo", 1.0e12);
        m.put("size_as_at", "2026-01-01");
        m.put("one_year_returns", 0.10);
        m.put("three_year_returns", 0.30);
        m.put("five_year_returns", 0.50);
        m.put("ten_year_returns", 1.00);
        m.put("year_to_date", 0.09);
        m.put("management_fee", 0.01);
        m.put("service_fee", 0.0);
        m.put("expense_ratio", 0.01);
        m.put("disclaimer_text", "");
        m.put("suitability_text", "");
        m.put("minimum_amount", (boolean) f[3] ? 10.0 : 1000.0);
        m.put("minimum_sell_units", 1.0);
        m.put("minimum_buy_units", 1.0);
        m.put("display_priority", 0);
        m.put("created_on", "2020-01-01T00:00:00Z");
        m.put("risk", f[2]);
        m.put("fundtype", f[2]);
        m.put("status", 1);
        m.put("returns_model", 1);
        m.put("prospectus", null);
        m.put("is_bond_fund", f[3]);
        m.put("is_money_market", (int) f[2] == 1);
        m.put("next_coupon_date", null);
        m.put("last_coupon_date", null);
        m.put("minimum_holding_days", 0);
        m.put("currency", (boolean) f[3] ? 2 : 1);
        m.put("is_eurobond", f[3]);
        m.put("is_halal", false);
        return m;
    }

    static Object[] find(String id) {
        for (Object[] f : FUNDS) if (f[0].equals(id)) return f;
        return null;
    }

    static Map<String, Object> price(Object[] f, String date) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", f[0]);
        m.put("fund_id", f[0]);
        m.put("date", date);
        m.put("annual_returns", 0.10);
        m.put("annual_return", 0.10);
        m.put("bid_price", (double) f[4]);
        m.put("offer_price", (double) f[4]);
        m.put("weighted_return", 0.10);
        m.put("ytd_returns", 0.09);
        m.put("ytd_return", 0.09);
        return m;
    }

    /** The questionnaire: category, question, answers with their weights (an empty list asks for typed input). */
    static final Object[][] QUESTIONS = {
            {"age", "How old are you?", new Object[0][]},
            {"goal", "What is your main investment goal?", new Object[][] {
                    {"Keep my money safe", 1}, {"Grow my money steadily", 2}, {"Grow my money as fast as possible", 3}}},
            {"loss", "Your investment drops 20% in a month. What do you do?", new Object[][] {
                    {"Sell everything", 1}, {"Wait and see", 2}, {"Buy more", 3}}},
    };

    static final String[][] VERDICTS = {
            {"Conservative", "You prefer to keep your money safe over chasing high returns."},
            {"Balanced", "You are open to some risk for better returns."},
            {"Aggressive", "You are comfortable with risk for the highest returns."},
    };

    static void register(StandInServer s) {
        // Fund catalogue.
        s.route("GET", "funds", true, ex -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Object[] f : FUNDS) {
                if (!ex.param("is_eurobond").isEmpty() && Boolean.parseBoolean(ex.param("is_eurobond")) != (boolean) f[3]) continue;
                if (!ex.param("risk").isEmpty() && Integer.parseInt(ex.param("risk")) != (int) f[2]) continue;
                list.add(fund(f));
            }
            return MoneyEndpoints.page(ex, list);
        });
        s.route("GET", "funds/([^/]+)", true, ex -> {
            Object[] f = find(ex.group(1));
            return f == null ? Reply.error(404, "Fund not found.") : Reply.ok(fund(f));
        });
        s.route("GET", "funds/([^/]+)/price", true, ex -> {
            Object[] f = find(ex.group(1));
            return f == null ? Reply.error(404, "Fund not found.") : Reply.ok(price(f, java.time.LocalDate.now().toString()));
        });
        s.route("GET", "funds/([^/]+)/price-change", true, ex -> {
            Object[] f = find(ex.group(1));
            if (f == null) return Reply.error(404, "Fund not found.");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", f[0]);
            m.put("price_change", 0.0);
            m.put("is_positive", true);
            return Reply.ok(m);
        });
        s.route("GET", "funds/([^/]+)/price-history", true, ex -> {
            Object[] f = find(ex.group(1));
            if (f == null) return Reply.error(404, "Fund not found.");
            int days = ex.param("days").isEmpty() ? 30 : Integer.parseInt(ex.param("days"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (int d = days; d >= 0; d--) list.add(price(f, java.time.LocalDate.now().minusDays(d).toString()));
            return Reply.ok(list);
        });

        // Risk questionnaire: the answers' weights set the user's risk appetite.
        s.route("GET", "misc/risk/public/assessment", true, ex -> {
            List<Map<String, Object>> list = new ArrayList<>();
            int answerId = 1;
            for (int q = 0; q < QUESTIONS.length; q++) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", q + 1);
                m.put("question", QUESTIONS[q][1]);
                m.put("caption", null);
                m.put("sub_caption", null);
                m.put("category", QUESTIONS[q][0]);
                List<Map<String, Object>> answers = new ArrayList<>();
                for (Object[] a : (Object[][]) QUESTIONS[q][2]) {
                    Map<String, Object> am = new LinkedHashMap<>();
                    am.put("id", answerId++);
                    am.put("answer", a[0]);
                    am.put("weight", a[1]);
                    am.put("question", q + 1);
                    answers.add(am);
                }
                m.put("answers", answers);
                list.add(m);
            }
            return Reply.ok(list);
        });
        s.route("POST", "misc/risk/public/assessment", true, ex -> {
            if (ex.json == null) return Reply.error(400, "Answer every question.");
            int total = 0;
            int weighted = 0;
            for (Object[] q : QUESTIONS) {
                JsonElement a = ex.json.get((String) q[0]);
                if (a == null || !a.isJsonObject()) return Reply.error(400, "Answer every question.");
                JsonObject answer = a.getAsJsonObject();
                if (((Object[][]) q[2]).length == 0) continue;
                if (!answer.has("weight") || answer.get("weight").isJsonNull()) return Reply.error(400, "Answer every question.");
                total += answer.get("weight").getAsInt();
                weighted++;
            }
            int appetite = Math.max(1, Math.min(3, Math.round((float) total / Math.max(1, weighted))));
            ex.user.riskAppetite = appetite;
            return Reply.ok(appetite(ex.user, total), "Risk profile saved.");
        });

        // Processing fee of a payment into a plan: none from the stash or a bank transfer, 1.5% by card.
        s.route("POST", "payment/new-processing-fees", true, ex -> {
            if (!MoneyEndpoints.isAmount(ex.param("amount"))) return Reply.error(400, "Enter a valid amount.");
            boolean free = ex.param("payment_type").toLowerCase().matches(".*(stash|virtual_account|matured).*");
            java.math.BigDecimal amount = new java.math.BigDecimal(ex.param("amount"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("amount", ex.param("amount"));
            m.put("fee", free ? "0" : amount.multiply(new java.math.BigDecimal("0.015")).setScale(0, java.math.RoundingMode.HALF_UP).toPlainString());
            m.put("denomination", ex.param("denomination"));
            // The dollar's price in kobo, as misc/rates/exchange-rate serves it (raw_buy_price, raw_sell_price).
            m.put("buy_exchange_rate", RatesEndpoints.RAW_BUY_PRICE.toPlainString());
            m.put("sell_exchange_rate", RatesEndpoints.RAW_SELL_PRICE.toPlainString());
            m.put("percentage", free ? "0" : "1.5");
            m.put("fee_waiver_percentage", 0.0);
            m.put("cap", null);
            m.put("expiry", null);
            return Reply.ok(m);
        });

        // Managed portfolios on offer: one per risk level, each a mix of the naira funds.
        s.route("GET", "managed-portfolio", true, ex -> Reply.ok(portfolios()));

        // Investment plans in a fund: created unpaid, paid in by top-up or transfer (the money buys units).
        s.route("POST", "plans/investment", true, ex -> {
            Object[] f = find(ex.param("fund_id"));
            if (f == null) return Reply.error(400, "Choose a fund.");
            JsonObject p = new JsonObject();
            p.addProperty("id", java.util.UUID.randomUUID().toString());
            p.addProperty("name", (String) f[1]);
            p.addProperty("email", ex.user.email);
            p.addProperty("amount", ex.param("periodic_amount"));
            p.add("status", MoneyEndpoints.status("active"));
            p.add("frequency", MoneyEndpoints.frequency(ex.param("frequency")));
            p.add("recurrence", null);
            p.addProperty("start_date", ex.param("start_date"));
            p.add("last_charge_date", null);
            p.add("next_charge_date", null);
            p.addProperty("created_on", Store.now());
            p.addProperty("created_human_date", "Today");
            p.addProperty("debit_card", ex.param("card_id").isEmpty() ? null : ex.param("card_id"));
            p.addProperty("is_deleted", false);
            p.addProperty("owner_name", (ex.user.firstName + " " + ex.user.lastName).trim());
            p.addProperty("owner_id", ex.user.id);
            p.addProperty("triggers_balance", 0.0);
            p.addProperty("available_balance", "0.00");
            p.addProperty("book_balance", "0.00");
            p.addProperty("principal", "0.00");
            p.addProperty("fund_id", (String) f[0]);
            p.addProperty("is_auto_reinvest_returns", Boolean.parseBoolean(ex.param("is_auto_reinvest_returns")));
            ex.user.investments.add(p);
            return new Reply(201, Reply.ok(investment(p), "Your investment plan has been created.").body);
        });
        s.route("GET", "plans/investment", true, ex -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : MoneyEndpoints.live(ex.user.investments)) list.add(investment(p));
            return MoneyEndpoints.page(ex, list);
        });
        s.route("GET", "plans/investment/([^/]+)", true, ex -> {
            JsonObject p = investment(ex.user, ex.group(1));
            return p == null || !p.has("fund_id") ? Reply.error(404, "Plan not found.") : Reply.ok(investment(p));
        });
        // Managed-portfolio plans: created unpaid, paid in by top-up or transfer.
        s.route("POST", "plans/managed-portfolio", true, ex -> {
            Map<String, Object> portfolio = null;
            for (Map<String, Object> m : portfolios()) if (m.get("id").equals(ex.param("managed_portfolio_id"))) portfolio = m;
            if (portfolio == null) return Reply.error(400, "Choose a portfolio.");
            if (!MoneyEndpoints.isAmount(ex.param("periodic_amount"))) return Reply.error(400, "Enter a valid amount.");
            JsonObject p = new JsonObject();
            p.addProperty("id", java.util.UUID.randomUUID().toString());
            p.addProperty("name", (String) portfolio.get("name"));
            p.addProperty("email", ex.user.email);
            p.addProperty("amount", ex.param("periodic_amount"));
            p.add("status", MoneyEndpoints.status(ex.param("status")));
            p.add("frequency", MoneyEndpoints.frequency(ex.param("frequency")));
            p.add("recurrence", null);
            p.add("start_date", null);
            p.add("last_charge_date", null);
            p.add("next_charge_date", null);
            p.addProperty("created_on", Store.now());
            p.addProperty("created_human_date", "Today");
            p.addProperty("debit_card", ex.param("card_id").isEmpty() ? null : ex.param("card_id"));
            p.addProperty("is_deleted", false);
            p.addProperty("owner_name", (ex.user.firstName + " " + ex.user.lastName).trim());
            p.addProperty("owner_id", ex.user.id);
            p.addProperty("available_balance", "0.00");
            p.addProperty("book_balance", "0.00");
            p.addProperty("principal", "0.00");
            p.addProperty("managed_portfolio_id", (String) portfolio.get("id"));
            p.addProperty("currency", ex.param("currency").isEmpty() ? "NGN" : ex.param("currency")); // a dollar portfolio holds cents
            ex.user.managedPortfolios.add(p);
            return new Reply(201, Reply.ok(managed(p), "Your managed portfolio has been created.").body);
        });
        s.route("GET", "plans/managed-portfolio", true, ex -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : MoneyEndpoints.live(ex.user.managedPortfolios)) list.add(managed(p));
            return Reply.ok(list);
        });
        s.route("GET", "plans/managed-portfolio/([^/]+)", true, ex -> {
            JsonObject p = investment(ex.user, ex.group(1));
            return p == null || !p.has("managed_portfolio_id") ? Reply.error(404, "Plan not found.") : Reply.ok(managed(p));
        });
    }

    /** The managed-portfolio plan as the app reads it: its holdings valued at the balance paid in (kobo). */
    static JsonObject managed(JsonObject p) {
        JsonObject out = p.deepCopy();
        Map<String, Object> portfolio = portfolios().get(Integer.parseInt(p.get("managed_portfolio_id").getAsString().substring(10)) - 1);
        JsonObject holdings = new JsonObject();
        holdings.addProperty("id", p.get("id").getAsString());
        com.google.gson.JsonArray assets = new com.google.gson.JsonArray();
        for (Object a : (List<?>) portfolio.get("assets")) { // the balance spread over the portfolio's funds by their weights
            Map<?, ?> asset = (Map<?, ?>) a;
            assets.add(held(p, find((String) ((Map<?, ?>) asset.get("fund")).get("id")), java.math.BigDecimal.valueOf((double) asset.get("weight")).movePointLeft(2)));
        }
        holdings.add("assets", assets);
        holdings.add("managed_portfolio", Reply.GSON.toJsonTree(portfolio));
        holdings.addProperty("current_value", p.get("available_balance").getAsString()); // kobo, as the app formats it
        holdings.addProperty("weighted_return", 0.0);
        out.add("portfolio_holdings", holdings);
        return out;
    }

    static JsonObject investment(Store.User u, String id) {
        for (JsonObject p : MoneyEndpoints.live(u.investments)) if (p.get("id").getAsString().equals(id)) return p;
        for (JsonObject p : MoneyEndpoints.live(u.managedPortfolios)) if (p.get("id").getAsString().equals(id)) return p;
        return null;
    }

    /** The plan as the app reads it: its fund holding valued from the balance paid in (kobo) at the fund's price. */
    static JsonObject investment(JsonObject p) {
        JsonObject out = p.deepCopy();
        out.add("purchased_fund", held(p, find(p.get("fund_id").getAsString()), java.math.BigDecimal.ONE));
        return out;
    }

    /** The plan's holding of fund f: its share (1 = all) of the plan's principal and balance (kobo), in units at the fund's price. */
    static JsonObject held(JsonObject p, Object[] f, java.math.BigDecimal share) {
        java.math.BigDecimal value = new java.math.BigDecimal(p.get("available_balance").getAsString()).multiply(share).setScale(2, java.math.RoundingMode.HALF_UP);
        java.math.BigDecimal naira = value.movePointLeft(2).setScale(2, java.math.RoundingMode.HALF_UP);
        JsonObject held = new JsonObject();
        held.addProperty("id", p.get("id").getAsString());
        held.add("fund", Reply.GSON.toJsonTree(fund(f)));
        held.addProperty("current_principal", new java.math.BigDecimal(p.get("principal").getAsString()).multiply(share).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        held.addProperty("current_investment_value", value.toPlainString());
        held.addProperty("current_units", value.divide(java.math.BigDecimal.valueOf((double) f[4]), 4, java.math.RoundingMode.HALF_UP).toPlainString());
        held.add("last_buy_date", null);
        held.add("last_sell_date", null);
        held.addProperty("email", p.get("email").getAsString());
        held.addProperty("created_on", p.get("created_on").getAsString());
        held.addProperty("fund_returns", "0.00");
        held.addProperty("is_pending_transaction", false);
        held.addProperty("is_auto_reinvest_returns", p.has("is_auto_reinvest_returns") && p.get("is_auto_reinvest_returns").getAsBoolean());
        held.addProperty("money_market_returns", "0.00");
        held.addProperty("time_weighted_returns", "0.00");
        held.addProperty("amount_invested", naira.doubleValue());
        held.addProperty("capital_gains", 0.0);
        return held;
    }

    static Map<String, Object> appetite(Store.User u, int score) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", u.id);
        m.put("score", score);
        String[] v = u.riskAppetite == 0 ? new String[] {"", ""} : VERDICTS[u.riskAppetite - 1];
        m.put("verdict_message", v[1]);
        m.put("mobile_verdict_message", null);
        m.put("verdict_title", v[0]);
        m.put("risk_appetite", u.riskAppetite);
        return m;
    }

    static List<Map<String, Object>> portfolios() {
        List<Map<String, Object>> list = new ArrayList<>();
        double[][] weights = {{70, 20, 10}, {40, 40, 20}, {10, 30, 60}};
        for (int level = 1; level <= 3; level++) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", "portfolio-" + level);
            m.put("name", VERDICTS[level - 1][0] + " Portfolio");
            m.put("description", VERDICTS[level - 1][1]);
            m.put("risk_level", level);
            List<Map<String, Object>> assets = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                Map<String, Object> a = new LinkedHashMap<>();
                a.put("fund", fund(FUNDS[i]));
                a.put("is_active", true);
                a.put("weight", weights[level - 1][i]);
                assets.add(a);
            }
            m.put("assets", assets);
            list.add(m);
        }
        return list;
    }
}
