// Stand-in server: the end-of-year review ("round-up") of a user's year, worked out from the top-ups paid in that year.
package stubs.server;

import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.time.Instant;
import java.time.Month;
import java.time.ZoneOffset;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class EoyEndpoints {
    /** The badges' animals by ranking, as the badge screen's share texts name them. */
    private static final String[] ANIMALS = {"Budding Butterfly", "Modest Macaw", "Consistent Cougar", "Fiery Fox"};

    private EoyEndpoints() {
    }

    static void register(StandInServer s) {
        s.route("GET", "users/([^/]+)/roundup", true, ex -> {
            if (Endpoints.own(ex) == null) return Reply.error(404, "User not found.");
            int year;
            try {
                year = Integer.parseInt(ex.param("year"));
            } catch (NumberFormatException e) {
                return Reply.error(400, "Enter a valid year.");
            }
            // A year with nothing saved has no review: data null, which the app reads as none (its try-again page).
            Map<String, Object> review = roundup(s.store, ex.user, year);
            return Reply.ok((int) review.get("total_successful_count") == 0 ? null : review);
        });
    }

    /** Totals the user's successful top-ups of the year (amounts as stored, in kobo) and finds the month with the most. */
    static Map<String, Object> roundup(Store st, Store.User u, int year) {
        Map<Month, BigDecimal> byMonth = new EnumMap<>(Month.class);
        BigDecimal total = BigDecimal.ZERO;
        int count = 0;
        for (JsonObject t : u.transactions) {
            if (!t.has("transaction_type_string") || !t.get("transaction_type_string").getAsString().equals("Top up")
                    || !t.get("transaction_entry").getAsString().equals("credit")
                    || !t.get("transaction_status").getAsString().equals("successful")) continue;
            var date = Instant.parse(t.get("transaction_date").getAsString()).atZone(ZoneOffset.UTC);
            if (date.getYear() != year) continue;
            BigDecimal amount = new BigDecimal(t.get("amount_string").getAsString());
            byMonth.merge(date.getMonth(), amount, BigDecimal::add);
            total = total.add(amount);
            count++;
        }
        Month best = null;
        for (Map.Entry<Month, BigDecimal> e : byMonth.entrySet()) {
            if (best == null || e.getValue().compareTo(byMonth.get(best)) > 0) best = e.getKey();
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("for_year", String.valueOf(year));
        m.put("highest_month", best == null ? "" : best.getDisplayName(TextStyle.FULL, Locale.ENGLISH));
        m.put("highest_amount", best == null ? 0 : byMonth.get(best).doubleValue());
        m.put("savings_returns", 0);
        m.put("bank_returns", 0);
        m.put("our_returns", 0);
        m.put("potential_returns", 0);
        m.put("total_saved", total.doubleValue());
        m.put("total_successful_count", count);
        m.put("total_dollar_investment", 0);
        m.put("savings_from_stash", 0);
        m.put("investments_from_stash", 0);
        m.put("p2p_from_stash", 0);
        m.put("withdrawals_from_stash", 0);
        // The emergency fund's balance (kobo) and how many months of the saved monthly expense it covers.
        JsonObject fund = BanksEndpoints.emergency(u);
        double balance = fund == null ? 0 : Double.parseDouble(fund.get("available_balance").getAsString());
        double expense = u.monthlyExpense == null || u.monthlyExpense.isEmpty() ? 0 : Double.parseDouble(u.monthlyExpense);
        m.put("emergency_plan", Map.of("has_plan", fund != null, "balance", balance,
                "month_progress", expense > 0 ? (int) (balance / expense) : 0));
        // Football circles, with what their members hold and whether the user is one; absent while there are none.
        List<Map<String, Object>> teams = teams(st, u);
        if (!teams.isEmpty()) m.put("saving_goals", teams);
        // The user's live triggers; nothing here saves through a trigger, so each has saved nothing.
        List<Map<String, Object>> triggers = new ArrayList<>();
        for (JsonObject c : MoneyEndpoints.live(u.triggerConnections)) {
            JsonObject t = c.getAsJsonObject("connection").getAsJsonObject("trigger");
            Map<String, Object> trigger = new LinkedHashMap<>();
            trigger.put("name", t.get("name").getAsString());
            trigger.put("balance", 0);
            trigger.put("logo", t.get("image_url").isJsonNull() ? null : t.get("image_url").getAsString());
            triggers.add(trigger);
        }
        m.put("triggers", triggers);
        m.put("money_duo", duo(st, u, year));
        // The badge by how many of the year's months had a saving: a start (1) up to one that led all year (4).
        int ranking = Math.min(4, 1 + byMonth.size() / 3);
        m.put("animal", ANIMALS[ranking - 1]);
        m.put("ranking", ranking);
        m.put("share_image_url", null);
        m.put("badge_url", null);
        m.put("savings_score", 0);
        return m;
    }

    /** Whether a transaction is a successful stash transfer to another user made in the year. */
    private static boolean sentToUser(JsonObject t, int year) {
        return t.has("receiver_email") && t.get("transaction_status").getAsString().equals("successful")
                && Instant.parse(t.get("transaction_date").getAsString()).atZone(ZoneOffset.UTC).getYear() == year;
    }

    /** The user the most money went to or came from (kobo) in the year's transfers between users; no one: amount 0. */
    static Map<String, Object> duo(Store st, Store.User u, int year) {
        Map<Store.User, BigDecimal> sent = new LinkedHashMap<>();
        Map<Store.User, BigDecimal> received = new LinkedHashMap<>();
        for (JsonObject t : u.transactions) {
            if (!sentToUser(t, year)) continue;
            Store.User to = st.userByEmail(t.get("receiver_email").getAsString());
            if (to != null) sent.merge(to, new BigDecimal(t.get("amount_string").getAsString()), BigDecimal::add);
        }
        for (Store.User other : st.usersById.values()) {
            if (other == u) continue;
            for (JsonObject t : other.transactions) {
                if (sentToUser(t, year) && t.get("receiver_email").getAsString().equals(u.email)) {
                    received.merge(other, new BigDecimal(t.get("amount_string").getAsString()), BigDecimal::add);
                }
            }
        }
        Store.User top = null;
        BigDecimal amount = BigDecimal.ZERO;
        String direction = null;
        for (Map.Entry<Store.User, BigDecimal> e : sent.entrySet()) {
            if (e.getValue().compareTo(amount) > 0) { top = e.getKey(); amount = e.getValue(); direction = "sent"; }
        }
        for (Map.Entry<Store.User, BigDecimal> e : received.entrySet()) {
            if (e.getValue().compareTo(amount) > 0) { top = e.getKey(); amount = e.getValue(); direction = "received"; }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("top_user_amount", amount.doubleValue());
        if (top != null) {
            m.put("top_user_username", top.username);
            m.put("sent_or_received", direction);
            m.put("top_user_avatar", top.avatarReference);
        }
        return m;
    }

    /** The football circles: name, id, what all members hold (kobo), member count, and the user's own share if a member. */
    static List<Map<String, Object>> teams(Store st, Store.User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject g : st.circleGroups) {
            if (!g.get("circle_tags").getAsString().equalsIgnoreCase("football")) continue;
            String name = g.get("name").getAsString();
            BigDecimal saved = BigDecimal.ZERO;
            BigDecimal own = null;
            for (Store.User member : st.usersById.values()) {
                for (JsonObject p : member.circlePlans) {
                    if (!p.get("name").getAsString().equals(name)) continue;
                    BigDecimal balance = new BigDecimal(p.get("available_balance").getAsString());
                    saved = saved.add(balance);
                    if (member == u) own = balance;
                }
            }
            Map<String, Object> team = new LinkedHashMap<>();
            team.put("name", name);
            team.put("logo", null);
            team.put("id", g.get("id").getAsString());
            team.put("is_a_member", own != null);
            team.put("saved", saved.doubleValue());
            team.put("user_balance", own == null ? 0 : own.doubleValue());
            team.put("members", Integer.parseInt(g.get("member_count").getAsString()));
            out.add(team);
        }
        return out;
    }
}
