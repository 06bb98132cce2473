// Stand-in server: savings-plan interest (rates, breakdown, projections) and statements / investment letters.
package stubs.server;

import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SavingsEndpoints {
    private SavingsEndpoints() {
    }

    /** Yearly interest (a fraction, as the app reads rates) by tenure in days (up to), as the breakdown lists it. */
    static final String[][] RATES = {{"90", "3 - 6 months", "0.08"}, {"270", "6 - 9 months", "0.09"},
        {"365", "9 - 12 months", "0.10"}, {"100000", "Above 12 months", "0.12"}};

    static void register(StandInServer s) {
        s.route("GET", "misc/interests/breakdown", true, ex -> {
            JsonObject o = new JsonObject();
            for (String[] r : RATES) {
                JsonObject e = new JsonObject();
                e.addProperty("tenure", r[1]);
                e.addProperty("rate", new BigDecimal(r[2]).movePointRight(2).stripTrailingZeros().toPlainString() + "%");
                o.add(r[0], e);
            }
            return Reply.ok(o);
        });
        s.route("GET", "misc/interests/rates", true, ex -> {
            LocalDate[] d = dates(ex.param("start_date"), ex.param("end_date"));
            if (d == null) return Reply.error(400, "Enter a valid date range.");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("days_duration", (int) ChronoUnit.DAYS.between(d[0], d[1]));
            m.put("interest_rate", rate(d[0], d[1]).toPlainString());
            m.put("emergency_interest_rate", "0.10");
            m.put("circle_interest_rate", "0.10");
            m.put("interest_tenure", String.valueOf(ChronoUnit.DAYS.between(d[0], d[1])));
            return Reply.ok(m);
        });
        // The saved amount (kobo) with simple yearly interest on each deposit from its day to the end date.
        s.route("POST", "misc/interests/future-value", true, ex -> {
            LocalDate[] d = dates(ex.param("start_date"), ex.param("end_date"));
            if (d == null) return Reply.error(400, "Enter a valid date range.");
            if (!MoneyEndpoints.isAmount(ex.param("periodic_amount"))) return Reply.error(400, "Enter a valid amount.");
            BigDecimal amount = new BigDecimal(ex.param("periodic_amount"));
            String frequency = ex.param("frequency").toUpperCase();
            boolean automated = Boolean.parseBoolean(ex.param("is_automated"));
            BigDecimal rate = rate(d[0], d[1]);
            List<LocalDate> deposits = new ArrayList<>();
            for (LocalDate day = d[0]; !day.isAfter(d[1]); day = next(day, frequency)) {
                deposits.add(day);
                if (!automated) break;
            }
            BigDecimal total = BigDecimal.ZERO;
            for (LocalDate day : deposits) {
                BigDecimal years = BigDecimal.valueOf(ChronoUnit.DAYS.between(day, d[1])).divide(BigDecimal.valueOf(365), 10, RoundingMode.HALF_UP);
                total = total.add(amount.add(amount.multiply(rate).multiply(years)));
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("frequency", frequency);
            m.put("future_value", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
            m.put("interest_rate", rate.toPlainString());
            m.put("interest_tenure", String.valueOf(ChronoUnit.DAYS.between(d[0], d[1])));
            m.put("number_of_periods", String.valueOf(deposits.size()));
            m.put("rate_per_period", rate.toPlainString());
            return Reply.ok(m);
        });

        // Statements and letters: the server "mails" them; each request is kept for a test to read.
        s.route("POST", "plans/([^/]+)/statement", true, ex -> {
            JsonObject p = MoneyEndpoints.account(ex.user, ex.group(1));
            if (p == null) return Reply.error(404, "Plan not found.");
            if (dates(ex.param("start_date"), ex.param("end_date")) == null) return Reply.error(400, "Enter a valid date range.");
            ex.user.statements.add(request("statement", p.get("name").getAsString(), ex));
            return Reply.ok(null, "Your statement will be sent to " + ex.user.email + ".");
        });
        s.route("GET", "investment-recipient-address", true, ex -> {
            List<Map<String, Object>> list = new ArrayList<>();
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("id", "1");
            a.put("title", "Embassy");
            a.put("addressee", "The Consular Officer");
            a.put("address_line_1", "1 Embassy Road");
            a.put("address_line_2", null);
            a.put("city", "Abuja");
            a.put("state", "FCT");
            a.put("country", "Nigeria");
            list.add(a);
            return Reply.ok(list);
        });
        s.route("POST", "users/([^/]+)/send-investment-letter", true, ex -> {
            if (Endpoints.own(ex) == null) return Reply.error(404, "User not found.");
            if (ex.param("addressee").isBlank() || ex.param("address_one").isBlank()) return Reply.error(400, "Enter the addressee and address.");
            if (dates(ex.param("start_date"), ex.param("end_date")) == null) return Reply.error(400, "Enter a valid date range.");
            ex.user.statements.add(request("letter", ex.param("addressee"), ex));
            return Reply.ok(null, "Your investment letter will be sent to " + ex.user.email + ".");
        });
    }

    /** The statements and letters requested by the account with this e-mail ("kind: name start..end"): a test's view. */
    public static List<String> requestsOf(StandInServer s, String email) {
        synchronized (s.store) {
            List<String> out = new ArrayList<>();
            for (JsonObject r : s.store.userByEmail(email).statements) {
                out.add(r.get("kind").getAsString() + ": " + r.get("name").getAsString() + " "
                        + r.get("start_date").getAsString() + ".." + r.get("end_date").getAsString());
            }
            return out;
        }
    }

    private static JsonObject request(String kind, String name, Exchange ex) {
        JsonObject r = new JsonObject();
        r.addProperty("kind", kind);
        r.addProperty("name", name);
        r.addProperty("start_date", ex.param("start_date"));
        r.addProperty("end_date", ex.param("end_date"));
        return r;
    }

    /** Start and end as dates, or null when either is not yyyy-MM-dd or the end is before the start. */
    static LocalDate[] dates(String start, String end) {
        try {
            LocalDate a = LocalDate.parse(start);
            LocalDate b = LocalDate.parse(end);
            return b.isBefore(a) ? null : new LocalDate[] {a, b};
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    static BigDecimal rate(LocalDate start, LocalDate end) {
        long days = ChronoUnit.DAYS.between(start, end);
        for (String[] r : RATES) if (days <= Long.parseLong(r[0])) return new BigDecimal(r[2]);
        return new BigDecimal(RATES[RATES.length - 1][2]);
    }

    static LocalDate next(LocalDate day, String frequency) {
        return frequency.startsWith("DAILY") ? day.plusDays(1) : frequency.startsWith("WEEKLY") ? day.plusWeeks(1) : day.plusMonths(1);
    }
}
