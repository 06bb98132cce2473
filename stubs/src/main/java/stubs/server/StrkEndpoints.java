// Stand-in server: savings streaks, worked out from the months in which the user's top-ups were paid in.
package stubs.server;

import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class StrkEndpoints {
    private StrkEndpoints() {
    }

    static void register(StandInServer s) {
        s.route("GET", "users/([^/]+)/streaks", true, ex -> {
            if (Endpoints.own(ex) == null) return Reply.error(404, "User not found.");
            return Reply.ok(streak(ex.user));
        });
        s.route("GET", "users/([^/]+)/streaks/history", true, ex -> {
            if (Endpoints.own(ex) == null) return Reply.error(404, "User not found.");
            return Reply.ok(history(ex.user));
        });
    }

    /** The months in which the user paid money into a plan (a successful top-up). */
    static Set<YearMonth> savedMonths(Store.User u) {
        Set<YearMonth> months = new TreeSet<>();
        for (JsonObject t : u.transactions) {
            if (t.get("transaction_entry").getAsString().equals("credit")
                    && t.get("transaction_status").getAsString().equals("successful")
                    && t.get("transaction_type_string").getAsString().equals("Top up")) {
                months.add(YearMonth.from(Instant.parse(t.get("transaction_date").getAsString()).atZone(ZoneOffset.UTC)));
            }
        }
        // A month missed right before a saved month that follows a saved month was bought back by that top-up.
        YearMonth now = YearMonth.now(ZoneOffset.UTC);
        if (months.contains(now) && !months.contains(now.minusMonths(1)) && months.contains(now.minusMonths(2))) {
            months.add(now.minusMonths(1));
        }
        return months;
    }

    static Map<String, Object> streak(Store.User u) {
        Set<YearMonth> saved = savedMonths(u);
        YearMonth now = YearMonth.now(ZoneOffset.UTC);
        // This month still counts while it lasts: the streak runs back from it, or from last month.
        YearMonth end = saved.contains(now) ? now : now.minusMonths(1);
        int duration = 0;
        while (saved.contains(end.minusMonths(duration))) duration++;
        String span = duration == 1 ? "month" : "months";
        boolean buyback = !saved.contains(now) && !saved.contains(now.minusMonths(1)) && saved.contains(now.minusMonths(2));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("duration", duration);
        m.put("user_id", u.id);
        m.put("time_span", span);
        m.put("start_year", String.valueOf(end.minusMonths(Math.max(duration - 1, 0)).getYear()));
        m.put("text", duration == 0 ? "Save this month to start a streak." : "You have saved " + duration + " " + span + " in a row.");
        m.put("show_prompt", duration > 0);
        m.put("prompt_text", duration == 0 ? "" : "You have saved " + duration + " " + span + " in a row. Share your streak!");
        m.put("prompt_text_formatted_strings", List.of(duration + " " + span));
        m.put("can_buyback_streak", buyback);
        if (buyback) {
            int kept = 0;
            while (saved.contains(now.minusMonths(2 + kept))) kept++;
            String missed = now.minusMonths(1).getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("title", "Buy back your " + kept + "-month streak");
            b.put("subtext", "You missed saving in " + missed + ". Save this month to win it back.");
            b.put("cta", "Buy back my streak");
            b.put("cta_url", "https://app.beldavik.com/top-up");
            b.put("expires_on", now.atEndOfMonth().format(DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH)));
            b.put("period", 1);
            m.put("streak_buyback", b);
        } else {
            m.put("streak_buyback", null);
        }
        return m;
    }

    /** Each year from the first saved month to now, its months up to now: "active" when saved, else "inactive". */
    static List<Map<String, Map<String, String>>> history(Store.User u) {
        Set<YearMonth> saved = savedMonths(u);
        List<Map<String, Map<String, String>>> list = new ArrayList<>();
        if (saved.isEmpty()) return list;
        YearMonth now = YearMonth.now(ZoneOffset.UTC);
        Map<String, Map<String, String>> years = new LinkedHashMap<>();
        for (YearMonth m = saved.iterator().next(); !m.isAfter(now); m = m.plusMonths(1)) {
            years.computeIfAbsent(String.valueOf(m.getYear()), y -> new LinkedHashMap<>())
                .put(m.getMonth().getDisplayName(TextStyle.SHORT, Locale.ENGLISH), saved.contains(m) ? "active" : "inactive");
        }
        list.add(years);
        return list;
    }

    /**
     * For tests: moves the user's latest top-up back by this many months (stands in for time passing, so a
     * test can hold savings made in earlier months).
     */
    public static void backdateLatestTopUp(StandInServer s, String email, int months) {
        synchronized (s.store) {
            for (JsonObject t : s.store.userByEmail(email).transactions) {
                if (t.get("transaction_type_string").getAsString().equals("Top up")) {
                    LocalDate day = Instant.parse(t.get("transaction_date").getAsString()).atZone(ZoneOffset.UTC).toLocalDate();
                    t.addProperty("transaction_date", day.withDayOfMonth(1).minusMonths(months).atStartOfDay(ZoneOffset.UTC).toInstant().toString());
                    return;
                }
            }
        }
    }
}
