// Stand-in server: travel experiences and donation circles (group types 2 and 3) beside the other circles of
// GroupsEndpoints: the tags circles use, an experience's saving plan for a start date, donating, a circle's
// withdrawals and the short notes about a circle and its members.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class CircEndpoints {
    private CircEndpoints() {
    }

    /** Tags offered for any travel experience, beside those circles already use. */
    static final String[] TRAVEL_TAGS = {"Adventure", "Beach", "Culture", "Food", "Accomodation"};

    /** The fields a travel experience or donation circle carries when made: its price, deadline and who sees it. */
    static void experience(JsonObject g, Exchange ex) {
        int type = ex.param("group_type").isEmpty() ? 0 : Integer.parseInt(ex.param("group_type"));
        g.addProperty("group_type", String.valueOf(type));
        boolean isPublic = !"false".equals(ex.param("is_public"));
        g.addProperty("is_public", isPublic);
        // Public experiences and donations are reviewed before anyone can find them.
        g.addProperty("is_approved", type < 2 || !isPublic);
        if (!ex.param("end_date").isEmpty()) g.addProperty("end_date", ex.param("end_date"));
        if (type < 2) return;
        g.addProperty("amount", ex.param("amount"));
        g.addProperty("target", ex.param("target").isEmpty() ? ex.param("amount") : ex.param("target"));
        String deadline = ex.param("payment_deadline").isEmpty() ? ex.param("end_date") : ex.param("payment_deadline");
        g.addProperty("payment_deadline", deadline);
        g.addProperty("max_start_date", deadline);
        g.addProperty("type_name", type == 2 ? "Per Person" : "Target");
        g.addProperty("is_one_time", false);
    }

    /**
     * A plan group as this user sees it: whether they own it or are in it, its category (sports, by its tags, or
     * others) and its pictures as amount rows.
     */
    static JsonObject viewed(JsonObject g, Store.User viewer, Map<String, List<GroupsEndpoints.Member>> members) {
        JsonObject out = g.deepCopy();
        out.addProperty("is_owner", g.get("owner_id").getAsString().equals(viewer.id));
        out.addProperty("is_enrolled", members.getOrDefault(g.get("id").getAsString(), List.of()).stream().anyMatch(m -> m.user == viewer));
        if (g.get("category").isJsonNull()) out.addProperty("category", GroupsEndpoints.isSport(g) ? "sports" : "others");
        out.addProperty("max_members", g.get("member_count").getAsString());
        JsonArray amounts = new JsonArray();
        for (com.google.gson.JsonElement e : g.getAsJsonArray("circle_images")) {
            JsonObject image = e.getAsJsonObject();
            JsonObject a = new JsonObject();
            a.addProperty("type", image.get("image_position").getAsInt());
            a.addProperty("label", image.get("image_url").getAsString());
            a.addProperty("image_url", image.get("image_url").getAsString());
            amounts.add(a);
        }
        out.add("circle_amounts", amounts);
        return out;
    }

    /** The debits out of these members' plans. */
    static List<Map<String, Object>> withdrawals(List<GroupsEndpoints.Member> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (GroupsEndpoints.Member m : list) {
            for (JsonObject t : m.user.transactions) {
                if (!t.get("plan_id").getAsString().equals(m.plan.get("id").getAsString()) || !"debit".equals(t.get("transaction_entry").getAsString())) continue;
                Map<String, Object> w = new LinkedHashMap<>();
                w.put("id", t.get("id").getAsString());
                w.put("amount", t.get("amount_string").getAsString());
                w.put("destination", t.get("transaction_type_string").getAsString());
                w.put("status", t.get("transaction_status").getAsString());
                w.put("created_on", t.get("transaction_date").getAsString());
                out.add(w);
            }
        }
        return out;
    }

    static void register(StandInServer s) {
        Store st = s.store;
        Map<String, List<GroupsEndpoints.Member>> members = st.circleMembers;

        s.route("GET", "circles/tags", true, ex -> {
            Set<String> tags = new LinkedHashSet<>(List.of(TRAVEL_TAGS));
            for (JsonObject g : st.circleGroups) {
                for (String tag : g.get("circle_tags").getAsString().split(",")) if (!tag.isBlank()) tags.add(tag.trim());
            }
            return Reply.ok(Map.of("tags", new ArrayList<>(tags)));
        });

        // Saving for an experience from a start date: the same amount each month, paid in full by its deadline.
        s.route("GET", "plan-groups/([^/]+)/plan", true, ex -> {
            JsonObject g = GroupsEndpoints.byId(st.circleGroups, ex.group(1));
            if (g == null || !g.has("payment_deadline")) return Reply.error(404, "Experience not found.");
            LocalDate start = LocalDate.parse(ex.param("start_date"));
            LocalDate deadline = LocalDate.parse(g.get("payment_deadline").getAsString());
            Map<String, Object> plan = new LinkedHashMap<>();
            if (start.isAfter(deadline)) {
                plan.put("status", "0");
                plan.put("error_message", "Choose a start date on or before " + deadline + ", the payment deadline.");
                return Reply.ok(plan);
            }
            long months = Math.max(1, ChronoUnit.MONTHS.between(start, deadline));
            plan.put("status", "1");
            plan.put("amount", new BigDecimal(g.get("amount").getAsString()).divide(BigDecimal.valueOf(months), 2, RoundingMode.UP).doubleValue());
            plan.put("period", "Monthly");
            return Reply.ok(plan);
        });

        // A donation goes to the circle's owner plan, from the donor's naira stash or a saved card.
        s.route("POST", "plan-groups/([^/]+)/donate", true, ex -> {
            JsonObject g = GroupsEndpoints.byId(st.circleGroups, ex.group(1));
            if (g == null || !"3".equals(g.get("group_type").getAsString())) return Reply.error(404, "Donation not found.");
            if (!MoneyEndpoints.isAmount(ex.param("amount"))) return Reply.error(400, "Enter a valid amount.");
            BigDecimal amount = new BigDecimal(ex.param("amount"));
            if (!ex.param("stash_id").isEmpty()) {
                JsonObject stash = MoneyEndpoints.wallet(ex.user, ex.param("stash_id"));
                if (stash == null) return Reply.error(400, "Stash not found.");
                if (!Store.spend(stash, amount)) return Reply.error(400, "Insufficient balance.");
                ex.user.transactions.add(0, MoneyEndpoints.planTransaction(stash.get("id").getAsString(), "debit", "Donation", amount, stash, null));
            } else if (MoneyEndpoints.card(ex.user, ex.param("card_id")) == null) {
                return Reply.error(400, "Card not found.");
            }
            GroupsEndpoints.Member owner = null;
            for (GroupsEndpoints.Member m : members.get(g.get("id").getAsString())) if (m.user.id.equals(g.get("owner_id").getAsString())) owner = m;
            Store.earn(owner.plan, amount);
            Store.addTo(owner.plan, "historical_balance", amount);
            Store.addTo(g, "balance", amount);
            Store.addTo(g, "historical_balance", amount);
            JsonObject t = MoneyEndpoints.planTransaction(owner.plan.get("id").getAsString(), "credit", "Donation", amount, owner.plan, null);
            t.addProperty("donor_name", "true".equals(ex.param("is_anonymous")) ? "Anonymous" : GroupsEndpoints.fullName(ex.user));
            t.addProperty("narration", ex.param("message"));
            owner.user.transactions.add(0, t);
            return Reply.ok(null, "Thank you for your donation.");
        });

        // Money taken out of the circle's plans, or out of one of the user's plans (a donation's by its circle's id).
        s.route("GET", "plan-groups/([^/]+)/withdrawals", true, ex -> {
            List<GroupsEndpoints.Member> list = members.get(ex.group(1));
            return list == null ? Reply.error(404, "Circle not found.") : Reply.ok(withdrawals(list));
        });
        s.route("GET", "plans/([^/]+)/withdrawals", true, ex -> {
            JsonObject plan = MoneyEndpoints.account(ex.user, ex.group(1));
            if (plan != null) {
                GroupsEndpoints.Member own = new GroupsEndpoints.Member();
                own.user = ex.user;
                own.plan = plan;
                return Reply.ok(withdrawals(List.of(own)));
            }
            List<GroupsEndpoints.Member> list = members.get(ex.group(1));
            return list == null ? Reply.error(404, "Plan not found.") : Reply.ok(withdrawals(list));
        });

        // Short notes on the circle, a member and the bank account it pays out to.
        s.route("GET", "plan-groups/([^/]+)/(settings|details|summary)", true, ex -> {
            JsonObject g = GroupsEndpoints.byId(st.circleGroups, ex.group(1));
            if (g == null) return Reply.error(404, "Circle not found.");
            return Reply.ok(Map.of("message", g.get("name").getAsString() + ": " + g.get("member_count").getAsString()
                    + " members, " + g.get("balance").getAsString() + " saved"));
        });
        s.route("GET", "plan-groups/([^/]+)/members/([^/]+)/details", true, ex -> {
            for (GroupsEndpoints.Member m : members.getOrDefault(ex.group(1), List.of())) {
                if (m.user.id.equals(ex.group(2))) {
                    return Reply.ok(Map.of("message", GroupsEndpoints.fullName(m.user) + " has saved " + m.plan.get("historical_balance").getAsString()));
                }
            }
            return Reply.error(404, "Member not found.");
        });
        s.route("GET", "plan-groups/([^/]+)/accounts/([^/]+)", true, ex -> {
            JsonObject bank = MoneyEndpoints.userBank(ex.user, ex.group(2));
            if (bank == null) return Reply.error(404, "Bank account not found.");
            return Reply.ok(Map.of("message", bank.get("bank_name").getAsString() + " " + bank.get("account_number").getAsString()));
        });
    }
}
