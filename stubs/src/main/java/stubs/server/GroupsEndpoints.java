// Stand-in server: circles (plan groups users create and join, each member holding a circle plan in one) and
// duos (two users saving together, after one invites the other) with their pods.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Serves circles, plan groups, duo invites, duos and pods, with every route closing over the
 * store's circle groups and members map plus invite and duo lists made once per register call.
 * Creating a circle builds its group and joins the creator through join, which appends a Member
 * numbered by list size and adds the plan to the user's circlePlans; firstSaving may then move the
 * first amount from the user's first wallet. Lookups scan these lists in order, and ranked sorts
 * members by available balance for ranks. An accepted invite makes a Duo with both users at zero,
 * whose pods keep one podPlan per joined partner, and duo and pod build each viewer's side with
 * both balances summed.
 */
final class GroupsEndpoints {
    private GroupsEndpoints() {
    }

    /** Sport categories a circle's tags name: {tag, full name, active}. */
    static final String[][] SPORTS = {
        {"football", "Football", "true"}, {"basketball", "Basketball", "true"}, {"tennis", "Tennis", "false"}
    };

    /** Pod kinds a duo can save towards: {id, name, description}. */
    static final String[][] POD_PRESETS = {
        {"1", "Vacation", "Save for a trip together"}, {"2", "Rent", "Save for your home"}, {"3", "Wedding", "Save for the big day"}
    };

    /** A member of a circle: the user and the circle plan they hold in it. */
    static final class Member {
        Store.User user;
        JsonObject plan;
        JsonObject group;
        int id;
    }

    /** A duo: two users, each holding a balance in it, and the pods inside it. */
    static final class Duo {
        // Hex: the app passes a duo's id on with its hyphens removed.
        final String id = UUID.randomUUID().toString().replace("-", "");
        Store.User owner;
        Store.User partner;
        final Map<Store.User, BigDecimal> balances = new LinkedHashMap<>();
        final List<Pod> pods = new ArrayList<>();
        final String created = Store.now();
    }

    /** A pod in a duo: each partner holds a plan in it once they have joined. */
    static final class Pod {
        final String id = UUID.randomUUID().toString();
        Duo duo;
        String[] preset;
        String target;
        final Map<Store.User, JsonObject> plans = new LinkedHashMap<>();
    }

    static void register(StandInServer s) {
        Store st = s.store;
        List<JsonObject> groups = st.circleGroups;
        Map<String, List<Member>> members = st.circleMembers;
        List<JsonObject> invites = new ArrayList<>();
        List<Duo> duos = new ArrayList<>();

        // Circles the user holds a plan in; creating one makes its group too.
        s.route("POST", "circles/plans", true, ex -> {
            String name = ex.param("group_name").isEmpty() ? ex.param("name").trim() : ex.param("group_name").trim();
            if (name.isEmpty()) return Reply.error(400, "Enter a circle name.");
            // Members of a travel experience or donation circle pay in when they join; its owner need not.
            if (!MoneyEndpoints.isAmount(ex.param("amount")) && ex.param("group_type").compareTo("2") < 0) return Reply.error(400, "Enter a valid amount.");
            for (JsonObject g : groups) {
                if (g.get("name").getAsString().equalsIgnoreCase(name)) return Reply.error(400, "A circle with this name already exists.");
            }
            JsonObject g = new JsonObject();
            g.addProperty("id", String.valueOf(groups.size() + 1));
            g.addProperty("name", name);
            g.addProperty("owner_id", ex.user.id);
            g.addProperty("owner_name", fullName(ex.user));
            g.add("owner_avatar", null);
            g.addProperty("group_description", ex.param("description"));
            g.addProperty("periodic_amount", ex.param("amount"));
            g.addProperty("historical_balance", "0.00");
            g.addProperty("balance", "0.00");
            g.addProperty("target", ex.param("target").isEmpty() ? "0" : ex.param("target"));
            g.addProperty("member_count", "0");
            g.addProperty("start_date", ex.param("start_date"));
            g.add("end_date", null);
            g.addProperty("interest_rate", "0.10");
            g.addProperty("is_deleted", false);
            g.addProperty("is_locked", false);
            g.addProperty("is_matured", false);
            g.addProperty("group_type", "0");
            g.addProperty("link_code", UUID.randomUUID().toString().substring(0, 8));
            g.addProperty("group_link", "https://group.beldavik.com/" + g.get("link_code").getAsString());
            g.addProperty("circle_tags", ex.param("tags"));
            g.add("team", null);
            g.addProperty("event_required_amount", "0");
            g.add("category", null);
            g.addProperty("is_approved", true);
            g.addProperty("is_public", true);
            g.add("circle_images", new JsonArray());
            g.addProperty("group_frequency", ex.param("frequency").isEmpty() ? "monthly" : ex.param("frequency").toLowerCase());
            // The day it saves on: the app's create call sends it as priority.
            g.add("recurrence", MoneyEndpoints.recurrence(g.get("group_frequency").getAsString(), ex.param("priority").isEmpty() ? "1" : ex.param("priority")));
            g.add("trigger_id", null);
            g.addProperty("display_priority", groups.size());
            g.addProperty("historical_returns", "0.00");
            CircEndpoints.experience(g, ex);
            groups.add(g);
            members.put(g.get("id").getAsString(), new ArrayList<>());
            JsonObject plan = join(ex.user, g, members, ex.param("amount"), ex.param("start_date"));
            // As on joining, with no card and no card payment reference (the app's create call sends it as group_name); travel
            // experiences and donation circles take none.
            if (ex.param("plan_id").isEmpty() && ex.param("group_name").isEmpty() && ex.param("group_type").compareTo("2") < 0) {
                firstSaving(ex.user, plan, g, new BigDecimal(ex.param("amount")));
            }
            return new Reply(201, Reply.ok(circlePlan(plan, g), "Circle created.").body);
        });
        s.route("GET", "circles/plans", true, ex -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : groups) {
                for (Member m : members.get(g.get("id").getAsString())) if (m.user == ex.user) list.add(circlePlan(m.plan, g));
            }
            return MoneyEndpoints.page(ex, list);
        });
        s.route("GET", "circles/plans/([^/]+)", true, ex -> {
            Member m = ownPlan(ex.user, ex.group(1), groups, members);
            return m == null ? Reply.error(404, "Circle plan not found.") : Reply.ok(circlePlan(m.plan, group(groups, m)));
        });
        s.route("PUT", "circles/plans/([^/]+)", true, ex -> {
            Member m = ownPlan(ex.user, ex.group(1), groups, members);
            if (m == null) return Reply.error(404, "Circle plan not found.");
            if (!ex.param("name").isEmpty()) m.plan.addProperty("name", ex.param("name"));
            if (!ex.param("start_date").isEmpty()) m.plan.addProperty("start_date", ex.param("start_date"));
            if (!ex.param("description").isEmpty()) m.plan.addProperty("description", ex.param("description"));
            // The circle's settings: the saving amount (kobo), status, frequency with its day, and the card.
            if (!ex.param("amount").isEmpty()) {
                if (!MoneyEndpoints.isAmount(ex.param("amount"))) return Reply.error(400, "Enter a valid amount.");
                m.plan.addProperty("amount", ex.param("amount"));
            }
            if (!ex.param("status").isEmpty()) m.plan.add("status", MoneyEndpoints.status(ex.param("status")));
            if (!ex.param("frequency").isEmpty()) m.plan.add("recurrence", MoneyEndpoints.recurrence(ex.param("frequency"), ex.param("day")));
            if (!ex.param("debit_card").isEmpty()) m.plan.addProperty("debit_card", ex.param("debit_card"));
            return Reply.ok(circlePlan(m.plan, group(groups, m)), "Circle plan updated.");
        });
        s.route("GET", "circles/balance-summary", true, ex -> {
            Map<String, Object> summary = new LinkedHashMap<>();
            summary.put("id", ex.user.id);
            List<Map<String, Object>> sportTags = new ArrayList<>();
            BigDecimal sports = BigDecimal.ZERO;
            for (String[] sport : SPORTS) {
                BigDecimal balance = BigDecimal.ZERO;
                boolean exists = false;
                for (JsonObject g : groups) {
                    if (!g.get("circle_tags").getAsString().equalsIgnoreCase(sport[0])) continue;
                    for (Member m : members.get(g.get("id").getAsString())) {
                        if (m.user != ex.user) continue;
                        exists = true;
                        balance = balance.add(new BigDecimal(m.plan.get("available_balance").getAsString()));
                    }
                }
                sports = sports.add(balance);
                Map<String, Object> meta = new LinkedHashMap<>();
                meta.put("name", sport[0]);
                meta.put("image_url", "");
                meta.put("description", sport[1] + " circles");
                meta.put("full_name", sport[1]);
                meta.put("category", "sports");
                meta.put("active", Boolean.parseBoolean(sport[2]));
                Map<String, Object> tag = new LinkedHashMap<>();
                tag.put("name", sport[0]);
                tag.put("full_name", sport[1]);
                tag.put("balance", balance.doubleValue());
                tag.put("plan_exists", exists);
                tag.put("meta", meta);
                sportTags.add(tag);
            }
            BigDecimal others = BigDecimal.ZERO;
            boolean othersExist = false;
            for (JsonObject g : groups) {
                if (isSport(g)) continue;
                for (Member m : members.get(g.get("id").getAsString())) {
                    if (m.user != ex.user) continue;
                    othersExist = true;
                    others = others.add(new BigDecimal(m.plan.get("available_balance").getAsString()));
                }
            }
            summary.put("sports", category(sports, sports.signum() > 0 || sportTags.stream().anyMatch(t -> (Boolean) t.get("plan_exists")), sportTags));
            summary.put("others", category(others, othersExist, new ArrayList<>()));
            return Reply.ok(summary);
        });
        s.route("GET", "circles/rates/([^/]+)", true, ex -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", Integer.parseInt(ex.group(1)));
            m.put("interest_rate", 10.0);
            return Reply.ok(m);
        });
        s.route("POST", "circles/images", true, ex -> {
            JsonObject g = byId(groups, ex.param("group_id"));
            if (g == null) return Reply.error(404, "Circle not found.");
            JsonArray images = new JsonArray();
            for (int i = 1; i <= 3; i++) {
                if (ex.param("img" + i).isEmpty()) continue;
                JsonObject image = new JsonObject();
                image.addProperty("image_position", i);
                image.addProperty("image_url", ex.param("img" + i));
                images.add(image);
            }
            g.add("circle_images", images);
            return Reply.ok(null, "Images updated.");
        });

        // Plan groups: found by link code, listed when public, joined with a periodic amount.
        s.route("GET", "plan-groups", true, ex -> {
            List<JsonObject> list = new ArrayList<>();
            String q = ex.param("search").toLowerCase();
            for (JsonObject g : groups) {
                if (g.get("is_public").getAsBoolean() && g.get("name").getAsString().toLowerCase().contains(q)) list.add(CircEndpoints.viewed(g, ex.user, members));
            }
            return MoneyEndpoints.page(ex, list);
        });
        s.route("GET", "plan-groups/all", true, ex -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonObject g : groups) {
                if (!g.get("is_public").getAsBoolean()) continue;
                Map<String, Object> circle = new LinkedHashMap<>();
                circle.put("id", g.get("id").getAsInt());
                circle.put("group_tags", g.get("circle_tags").getAsString());
                circle.put("group_description", g.get("group_description").getAsString());
                circle.put("group_id", g.get("id").getAsString());
                circle.put("name", g.get("name").getAsString());
                circle.put("link_code", g.get("link_code").getAsString());
                circle.put("trigger_id", null);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", g.get("id").getAsInt());
                m.put("image_url_mobile", null);
                m.put("action", null);
                m.put("circle", circle);
                list.add(m);
            }
            return Reply.ok(list);
        });
        s.route("GET", "plan-groups/type/([^/]+)", true, ex -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : groups) {
                if (g.get("is_public").getAsBoolean() && g.get("group_type").getAsString().equals(ex.group(1))) list.add(g);
            }
            return Reply.ok(list);
        });
        s.route("GET", "plan-groups/link/([^/]+)", true, ex -> {
            JsonObject g = byCode(groups, ex.group(1));
            return g == null ? Reply.error(404, "Circle not found.") : Reply.ok(g);
        });
        s.route("GET", "plan-groups/link/([^/]+)/stats", true, ex -> {
            JsonObject g = byCode(groups, ex.group(1));
            if (g == null) return Reply.error(404, "Circle not found.");
            BigDecimal mine = BigDecimal.ZERO;
            for (Member m : members.get(g.get("id").getAsString())) {
                if (m.user == ex.user) mine = mine.add(new BigDecimal(m.plan.get("available_balance").getAsString()));
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", g.get("id").getAsString());
            m.put("name", g.get("name").getAsString());
            m.put("cycle_count", 1);
            m.put("last_cycle_circle_amount", Double.parseDouble(g.get("balance").getAsString()));
            m.put("last_cycle_user_amount", mine.doubleValue());
            m.put("last_cycle_user_returns", 0.0);
            m.put("created_on", Store.now());
            return Reply.ok(m);
        });
        s.route("POST", "plan-groups/([^/]+)/join", true, ex -> {
            JsonObject g = byCode(groups, ex.group(1));
            if (g == null) return Reply.error(404, "Circle not found.");
            if (!MoneyEndpoints.isAmount(ex.param("periodic_amount"))) return Reply.error(400, "Enter a valid amount.");
            for (Member m : members.get(g.get("id").getAsString())) {
                if (m.user == ex.user) return Reply.error(400, "You are already in this circle.");
            }
            JsonObject plan = join(ex.user, g, members, ex.param("periodic_amount"), ex.param("start_date"));
            // No card and no card payment reference: the first saving comes from the naira stash, when it covers it.
            if (ex.param("plan_id").isEmpty() && ex.param("start_date").isEmpty()) firstSaving(ex.user, plan, g, new BigDecimal(ex.param("periodic_amount")));
            return new Reply(201, Reply.ok(circlePlan(plan, g), "You have joined the circle.").body);
        });
        s.route("GET", "plan-groups/([^/]+)", true, ex -> {
            JsonObject g = byId(groups, ex.group(1));
            return g == null ? Reply.error(404, "Circle not found.") : Reply.ok(CircEndpoints.viewed(g, ex.user, members));
        });
        s.route("PUT", "plan-groups/([^/]+)", true, ex -> {
            JsonObject g = byId(groups, ex.group(1));
            if (g == null) return Reply.error(404, "Circle not found.");
            if (!g.get("owner_id").getAsString().equals(ex.user.id)) return Reply.error(403, "Only the circle's admin can change it.");
            if (ex.param("group_name").trim().isEmpty()) return Reply.error(400, "Enter a circle name.");
            g.addProperty("name", ex.param("group_name").trim());
            if (!ex.param("description").isEmpty()) g.addProperty("group_description", ex.param("description"));
            if (!ex.param("tags").isEmpty()) g.addProperty("circle_tags", ex.param("tags"));
            return Reply.ok(g, "Circle updated.");
        });
        s.route("GET", "plan-groups/([^/]+)/members", true, ex -> {
            List<Member> list = members.get(ex.group(1));
            if (list == null) return Reply.error(404, "Circle not found.");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Member m : ranked(list)) out.add(member(m, byId(groups, ex.group(1)), ranked(list).indexOf(m) + 1, ex.user));
            return MoneyEndpoints.page(ex, out);
        });
        s.route("GET", "plan-groups/([^/]+)/members/([^/]+)", true, ex -> {
            List<Member> list = members.get(ex.group(1));
            if (list == null) return Reply.error(404, "Circle not found.");
            for (Member m : ranked(list)) {
                // A member is found by their place in the circle or by their user id.
                if (String.valueOf(m.id).equals(ex.group(2)) || m.user.id.equals(ex.group(2))) return Reply.ok(member(m, byId(groups, ex.group(1)), ranked(list).indexOf(m) + 1, ex.user));
            }
            return Reply.error(404, "Member not found.");
        });
        s.route("GET", "plan-groups/([^/]+)/savings", true, ex -> {
            List<Member> list = members.get(ex.group(1));
            if (list == null) return Reply.error(404, "Circle not found.");
            return MoneyEndpoints.page(ex, savings(list, null, ex.group(1)));
        });
        s.route("GET", "plan-groups/([^/]+)/members/([^/]+)/savings", true, ex -> {
            List<Member> list = members.get(ex.group(1));
            if (list == null) return Reply.error(404, "Circle not found.");
            return MoneyEndpoints.page(ex, savings(list, ex.group(2), ex.group(1)));
        });

        // Duo invites: sent to another user by e-mail, accepted (a duo is made) or rejected.
        s.route("GET", "circle-invites", true, ex -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject i : invites) {
                if (!"pending".equals(i.get("status").getAsString())) continue;
                if (i.get("owner_id").getAsString().equals(ex.user.id) || i.get("invitee_id").getAsString().equals(ex.user.id)) list.add(i);
            }
            return MoneyEndpoints.page(ex, list);
        });
        s.route("POST", "circle-invites", true, ex -> {
            Store.User invitee = st.userByEmail(ex.param("invited_user_email"));
            if (invitee == null) {
                for (Store.User u : st.usersById.values()) if (u.username != null && u.username.equalsIgnoreCase(ex.param("invited_user_email"))) invitee = u;
            }
            if (invitee == null) return Reply.error(400, "No user was found with these details.");
            if (invitee == ex.user) return Reply.error(400, "You cannot start a duo with yourself.");
            if (!MoneyEndpoints.isAmount(ex.param("periodic_amount"))) return Reply.error(400, "Enter a valid amount.");
            for (JsonObject i : invites) {
                if ("pending".equals(i.get("status").getAsString()) && i.get("owner_id").getAsString().equals(ex.user.id)
                        && i.get("invitee_id").getAsString().equals(invitee.id)) return Reply.error(400, "You have already invited this user.");
            }
            JsonObject i = new JsonObject();
            i.addProperty("created_on", Store.now());
            i.addProperty("description", fullName(ex.user) + " invited you to a duo");
            i.addProperty("frequency", "monthly");
            i.addProperty("id", UUID.randomUUID().toString());
            i.addProperty("invitee_avatar", "");
            i.addProperty("invitee_fullname", fullName(invitee));
            i.addProperty("invitee_id", invitee.id);
            i.addProperty("invitee_username", invitee.username == null ? "" : invitee.username);
            i.addProperty("name", ex.user.firstName + " & " + invitee.firstName);
            i.addProperty("owner_avatar", "");
            i.addProperty("owner_fullname", fullName(ex.user));
            i.addProperty("owner_id", ex.user.id);
            i.addProperty("owner_username", ex.user.username == null ? "" : ex.user.username);
            i.addProperty("periodic_amount", Double.parseDouble(ex.param("periodic_amount")));
            i.addProperty("bysetpos", ex.param("bysetpos").isEmpty() ? null : Integer.valueOf(ex.param("bysetpos")));
            i.addProperty("status", "pending");
            i.addProperty("has_expired", false);
            i.addProperty("interest_rate", 0.10);
            i.addProperty("days_to_expire", "7");
            i.addProperty("relative_date", "today");
            i.addProperty("maturity_date", "");
            i.addProperty("is_interest_free", Boolean.parseBoolean(ex.param("is_interest_free")));
            invites.add(i);
            // The invitee's phone hears of the invite by a push carrying its fields as text.
            if (invitee.primaryDevice != null) {
                Map<String, String> push = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> e : i.entrySet()) push.put(e.getKey(), e.getValue().isJsonNull() ? "" : e.getValue().getAsString());
                st.pushes.put(invitee.primaryDevice, push);
            }
            return new Reply(201, Reply.ok(i, "Invite sent.").body);
        });
        s.route("POST", "circle-invites/accept", true, ex -> {
            JsonObject i = invite(invites, ex.param("invite_id"));
            if (i == null || !i.get("invitee_id").getAsString().equals(ex.user.id)) return Reply.error(404, "Invite not found.");
            if (!"pending".equals(i.get("status").getAsString())) return Reply.error(400, "This invite is no longer open.");
            i.addProperty("status", "accepted");
            Duo d = new Duo();
            d.owner = st.usersById.get(i.get("owner_id").getAsString());
            d.partner = ex.user;
            d.balances.put(d.owner, BigDecimal.ZERO);
            d.balances.put(d.partner, BigDecimal.ZERO);
            duos.add(d);
            return Reply.ok(duo(d, ex.user), "You are now in a duo.");
        });
        s.route("POST", "circle-invites/reject", true, ex -> {
            JsonObject i = invite(invites, ex.param("invite_id"));
            if (i == null || !(i.get("invitee_id").getAsString().equals(ex.user.id) || i.get("owner_id").getAsString().equals(ex.user.id))) {
                return Reply.error(404, "Invite not found.");
            }
            if (!"pending".equals(i.get("status").getAsString())) return Reply.error(400, "This invite is no longer open.");
            i.addProperty("status", i.get("owner_id").getAsString().equals(ex.user.id) ? "cancelled" : "rejected");
            return Reply.ok(null, "Invite closed.");
        });

        // Duos and their pods.
        s.route("GET", "duo", true, ex -> {
            List<JsonObject> list = new ArrayList<>();
            for (Duo d : duos) if (d.balances.containsKey(ex.user)) list.add(duo(d, ex.user));
            return MoneyEndpoints.page(ex, list);
        });
        s.route("GET", "duo/pod-presets", true, ex -> {
            List<JsonObject> list = new ArrayList<>();
            for (String[] p : POD_PRESETS) list.add(preset(p));
            return Reply.ok(list);
        });
        s.route("GET", "duo/pod-list", true, ex -> {
            List<JsonObject> list = new ArrayList<>();
            for (Duo d : duos) if (d.balances.containsKey(ex.user)) for (Pod p : d.pods) list.add(pod(p, ex.user));
            return MoneyEndpoints.page(ex, list);
        });
        s.route("GET", "duo/([^/]+)", true, ex -> {
            Duo d = duoOf(duos, ex.group(1), ex.user);
            return d == null ? Reply.error(404, "Duo not found.") : Reply.ok(duo(d, ex.user));
        });
        s.route("GET", "duo/([^/]+)/summary", true, ex -> {
            Duo d = duoOf(duos, ex.group(1), ex.user);
            if (d == null) return Reply.error(404, "Duo not found.");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("partner_first_name", other(d, ex.user).firstName);
            m.put("created_on", d.created);
            m.put("user_earnings", earnings());
            List<Map<String, Object>> pods = new ArrayList<>();
            for (Pod p : d.pods) {
                Map<String, Object> ps = new LinkedHashMap<>();
                ps.put("id", p.id);
                ps.put("name", p.preset[1]);
                JsonObject plan = p.plans.get(ex.user);
                // The viewer's automated saving in the pod: on while their plan in it is active.
                Map<String, Object> automation = new LinkedHashMap<>();
                automation.put("is_automated", plan != null && plan.getAsJsonObject("status").get("id").getAsInt() == 1);
                automation.put("periodic_amount", plan == null ? null : Double.valueOf(plan.get("amount").getAsString()));
                ps.put("plan", automation);
                pods.add(ps);
            }
            m.put("pods", pods);
            return Reply.ok(m);
        });
        s.route("GET", "duo/([^/]+)/transactions", true, ex -> {
            Duo d = duoOf(duos, ex.group(1), ex.user);
            if (d == null) return Reply.error(404, "Duo not found.");
            // The money moved in and out of both partners' plans in the duo's pods, newest first.
            List<JsonObject> list = new ArrayList<>();
            for (Pod p : d.pods) {
                for (Map.Entry<Store.User, JsonObject> e : p.plans.entrySet()) {
                    for (JsonObject t : e.getKey().transactions) {
                        if (!t.has("plan_id") || !t.get("plan_id").getAsString().equals(e.getValue().get("id").getAsString())) continue;
                        JsonObject row = t.deepCopy();
                        row.addProperty("duo_id", ex.group(1));
                        row.addProperty("pod_name", p.preset[1]);
                        list.add(row);
                    }
                }
            }
            list.sort((a, b) -> b.get("transaction_date").getAsString().compareTo(a.get("transaction_date").getAsString()));
            return MoneyEndpoints.page(ex, list);
        });
        s.route("POST", "duo/([^/]+)/pod", true, ex -> {
            Duo d = duoOf(duos, ex.group(1), ex.user);
            if (d == null) return Reply.error(404, "Duo not found.");
            String[] preset = null;
            for (String[] p : POD_PRESETS) if (p[0].equals(ex.param("preset_id"))) preset = p;
            if (preset == null) return Reply.error(400, "Choose what the pod is for.");
            if (!MoneyEndpoints.isAmount(ex.param("periodic_amount"))) return Reply.error(400, "Enter a valid amount.");
            Pod p = new Pod();
            p.duo = d;
            p.preset = preset;
            p.plans.put(ex.user, podPlan(ex.user, preset[1], ex));
            d.pods.add(p);
            return new Reply(201, Reply.ok(pod(p, ex.user), "Pod created.").body);
        });
        s.route("GET", "duo/([^/]+)/pod/([^/]+)", true, ex -> {
            Pod p = podOf(duos, ex.group(1), ex.group(2), ex.user);
            return p == null ? Reply.error(404, "Pod not found.") : Reply.ok(pod(p, ex.user));
        });
        s.route("PUT", "duo/([^/]+)/pod/([^/]+)", true, ex -> {
            Pod p = podOf(duos, ex.group(1), ex.group(2), ex.user);
            if (p == null) return Reply.error(404, "Pod not found.");
            if (!MoneyEndpoints.isAmount(ex.param("periodic_amount"))) return Reply.error(400, "Enter a valid amount.");
            JsonObject plan = p.plans.get(ex.user);
            if (plan == null) {
                // The partner's plan keeps the id the pod showed them before they joined.
                p.plans.put(ex.user, plan = podPlan(ex.user, p.preset[1], ex));
                plan.addProperty("id", p.id + "-" + ex.user.id);
            } else {
                plan.addProperty("amount", ex.param("periodic_amount"));
                plan.add("frequency", MoneyEndpoints.frequency(ex.param("frequency")));
                if (!ex.param("status").isEmpty()) plan.add("status", MoneyEndpoints.status(ex.param("status")));
            }
            if (!ex.param("pod_target").isEmpty()) p.target = ex.param("pod_target");
            return Reply.ok(pod(p, ex.user), "Pod updated.");
        });
    }

    static String fullName(Store.User u) {
        return (u.firstName + " " + u.lastName).trim();
    }

    static JsonObject join(Store.User u, JsonObject g, Map<String, List<Member>> members, String amount, String start) {
        JsonObject plan = new JsonObject();
        // Hex ids: the app passes a joined plan's id on with its hyphens removed.
        plan.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
        plan.addProperty("name", g.get("name").getAsString());
        plan.addProperty("email", u.email);
        plan.addProperty("amount", amount);
        plan.add("goal_amount", null);
        plan.add("frequency", MoneyEndpoints.frequency(g.get("group_frequency").getAsString()));
        plan.add("recurrence", g.getAsJsonObject("recurrence").deepCopy());
        plan.addProperty("start_date", start.isEmpty() ? null : start);
        plan.add("withdrawal_date", null);
        plan.add("last_charge_date", null);
        plan.addProperty("next_charge_date", start.isEmpty() ? null : start);
        plan.addProperty("pending_cycle", false);
        plan.addProperty("new_cycle", true);
        plan.add("status", MoneyEndpoints.status("active"));
        plan.addProperty("historical_balance", "0.00");
        plan.addProperty("available_balance", "0.00");
        plan.addProperty("historical_returns", "0.00");
        plan.addProperty("created_on", Store.now());
        plan.addProperty("owner_id", u.id);
        plan.addProperty("created_human_date", "today");
        plan.addProperty("interest_rate", 10f);
        plan.addProperty("is_interest_free", u.halal);
        plan.addProperty("owner_name", fullName(u));
        plan.addProperty("days_to_maturity", 0);
        plan.addProperty("locked", false);
        plan.addProperty("is_deleted", false);
        plan.add("debit_card", null);
        List<Member> list = members.get(g.get("id").getAsString());
        Member m = new Member();
        m.user = u;
        m.plan = plan;
        m.group = g;
        m.id = list.size() + 1;
        list.add(m);
        u.circlePlans.add(plan);
        g.addProperty("member_count", String.valueOf(list.size()));
        return plan;
    }

    /** The first saving, from the user's naira stash when it covers it, into the plan and its circle. */
    static void firstSaving(Store.User u, JsonObject plan, JsonObject g, BigDecimal first) {
        JsonObject stash = u.wallets.get(0);
        if (!Store.spend(stash, first)) return;
        Store.addTo(plan, "available_balance", first);
        Store.addTo(plan, "historical_balance", first);
        Store.addTo(g, "balance", first);
        u.transactions.add(0, MoneyEndpoints.planTransaction(stash.get("id").getAsString(), "debit", "Transfer", first, stash, null));
        u.transactions.add(0, MoneyEndpoints.planTransaction(plan.get("id").getAsString(), "credit", "Transfer", first, plan, null));
    }

    /** The plan as the app reads it, with its group as the group now stands and its next saving day. */
    static JsonObject circlePlan(JsonObject plan, JsonObject g) {
        JsonObject out = plan.deepCopy();
        out.add("plan_group", g);
        out.addProperty("next_charge_date", nextSaving(plan.getAsJsonObject("recurrence")));
        return out;
    }

    /** The next saving day after today by a recurrence: tomorrow, the next of its weekday (1 Monday) or of its day of the month. */
    static String nextSaving(JsonObject recurrence) {
        LocalDate today = LocalDate.now();
        int day = recurrence.get("bysetpos").isJsonNull() ? 1 : recurrence.get("bysetpos").getAsInt();
        if (recurrence.get("frequency").getAsInt() == 3) return today.plusDays(1).toString();
        if (recurrence.get("frequency").getAsInt() == 2) return today.with(TemporalAdjusters.next(DayOfWeek.of(Math.floorMod(day - 1, 7) + 1))).toString();
        LocalDate next = today.withDayOfMonth(Math.min(day, today.lengthOfMonth()));
        if (!next.isAfter(today)) next = today.plusMonths(1).withDayOfMonth(Math.min(day, today.plusMonths(1).lengthOfMonth()));
        return next.toString();
    }

    static JsonObject group(List<JsonObject> groups, Member m) {
        return m.group;
    }

    static Member ownPlan(Store.User u, String planId, List<JsonObject> groups, Map<String, List<Member>> members) {
        for (JsonObject g : groups) {
            for (Member m : members.get(g.get("id").getAsString())) {
                if (m.user == u && m.plan.get("id").getAsString().equals(planId)) return m;
            }
        }
        return null;
    }

    static JsonObject byId(List<JsonObject> groups, String id) {
        for (JsonObject g : groups) if (g.get("id").getAsString().equals(id)) return g;
        return null;
    }

    static JsonObject byCode(List<JsonObject> groups, String code) {
        for (JsonObject g : groups) if (g.get("link_code").getAsString().equals(code)) return g;
        return null;
    }

    static boolean isSport(JsonObject g) {
        for (String[] sport : SPORTS) if (sport[0].equalsIgnoreCase(g.get("circle_tags").getAsString())) return true;
        return false;
    }

    static Map<String, Object> category(BigDecimal balance, boolean exists, List<Map<String, Object>> tags) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("balance", balance.doubleValue());
        m.put("plan_exists", exists);
        m.put("tags", tags);
        return m;
    }

    /** Members by what they have saved, most first (the leaderboard's order). */
    static List<Member> ranked(List<Member> list) {
        List<Member> out = new ArrayList<>(list);
        out.sort((a, b) -> new BigDecimal(b.plan.get("available_balance").getAsString())
                .compareTo(new BigDecimal(a.plan.get("available_balance").getAsString())));
        return out;
    }

    static Map<String, Object> member(Member m, JsonObject g, int rank, Store.User viewer) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("id", m.id);
        o.put("user_id", m.user.id);
        o.put("name", fullName(m.user));
        o.put("avatar_id", null);
        o.put("frequency", g.get("group_frequency").getAsString());
        o.put("next_saving_date", m.plan.get("next_charge_date").isJsonNull() ? null : m.plan.get("next_charge_date").getAsString());
        o.put("balance", Double.parseDouble(m.plan.get("available_balance").getAsString()));
        o.put("historical_balance", Double.parseDouble(m.plan.get("historical_balance").getAsString()));
        o.put("historical_returns", "0.00");
        o.put("periodic_amount", m.plan.get("amount").getAsString());
        o.put("plan_status", m.plan.getAsJsonObject("status").get("value").getAsString());
        o.put("is_deleted", false);
        o.put("is_admin", g.get("owner_id").getAsString().equals(m.user.id));
        o.put("group_owner_id", g.get("owner_id").getAsString());
        o.put("group_id", g.get("id").getAsString());
        o.put("is_request_owner", m.user == viewer);
        o.put("firstname", m.user.firstName);
        o.put("lastname", m.user.lastName);
        o.put("email", m.user.email);
        o.put("phone", m.user.phoneNumber);
        o.put("invite_accepted", true);
        o.put("rank", rank);
        o.put("is_withdrawal_approved", false);
        return o;
    }

    /** Money saved into the group's plans, from the members' own transactions. */
    static List<Map<String, Object>> savings(List<Member> list, String memberId, String groupId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Member m : list) {
            if (memberId != null && !String.valueOf(m.id).equals(memberId)) continue;
            for (JsonObject t : m.user.transactions) {
                if (!t.get("plan_id").getAsString().equals(m.plan.get("id").getAsString()) || !"credit".equals(t.get("transaction_entry").getAsString())) continue;
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("id", t.get("id").getAsString());
                o.put("member_id", String.valueOf(m.id));
                o.put("member_name", t.has("donor_name") ? t.get("donor_name").getAsString() : fullName(m.user));
                o.put("member_avatar_url", null);
                o.put("confirmed_amount", Double.parseDouble(t.get("amount_string").getAsString()));
                o.put("transaction_date", t.get("transaction_date").getAsString());
                o.put("transaction_reference", t.get("transaction_reference").getAsString());
                o.put("group_id", groupId);
                out.add(o);
            }
        }
        return out;
    }

    static JsonObject invite(List<JsonObject> invites, String id) {
        for (JsonObject i : invites) if (i.get("id").getAsString().equals(id)) return i;
        return null;
    }

    static Store.User other(Duo d, Store.User u) {
        return d.owner == u ? d.partner : d.owner;
    }

    static Duo duoOf(List<Duo> duos, String id, Store.User u) {
        for (Duo d : duos) if (d.id.equals(id) && d.balances.containsKey(u)) return d;
        return null;
    }

    static Pod podOf(List<Duo> duos, String duoId, String podId, Store.User u) {
        Duo d = duoOf(duos, duoId, u);
        if (d == null) return null;
        for (Pod p : d.pods) if (p.id.equals(podId)) return p;
        return null;
    }

    static Map<String, Object> earnings() {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("monthly_earnings", 0.0);
        e.put("quarterly_earnings", 0.0);
        e.put("yearly_earnings", 0.0);
        e.put("lifetime_earnings", 0.0);
        return e;
    }

    static JsonObject avatars() {
        JsonObject a = new JsonObject();
        a.add("user", null);
        a.add("partner", null);
        return a;
    }

    static JsonObject balance(BigDecimal user, BigDecimal partner) {
        JsonObject b = new JsonObject();
        b.addProperty("user", user.doubleValue());
        b.addProperty("partner", partner.doubleValue());
        b.addProperty("total", user.add(partner).doubleValue());
        return b;
    }

    /** A duo as the viewer sees it: their own and their partner's share. */
    static JsonObject duo(Duo d, Store.User viewer) {
        Store.User partner = other(d, viewer);
        JsonObject o = new JsonObject();
        o.addProperty("id", d.id);
        o.addProperty("name", d.owner.firstName + " & " + d.partner.firstName);
        o.addProperty("user_first_name", viewer.firstName);
        o.addProperty("partner_first_name", partner.firstName);
        o.add("avatars", avatars());
        o.add("earnings", Reply.GSON.toJsonTree(earnings()));
        JsonArray pods = new JsonArray();
        // The duo holds what each partner holds in its pods.
        BigDecimal user = d.balances.get(viewer);
        BigDecimal other = d.balances.get(partner);
        for (Pod p : d.pods) {
            JsonObject pod = pod(p, viewer);
            pods.add(pod);
            user = user.add(pod.getAsJsonObject("balance").get("user").getAsBigDecimal());
            other = other.add(pod.getAsJsonObject("balance").get("partner").getAsBigDecimal());
        }
        o.add("balance", balance(user, other));
        o.add("pods", pods);
        o.addProperty("created_on", d.created);
        o.addProperty("is_deleted", false);
        return o;
    }

    static JsonObject preset(String[] p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Integer.parseInt(p[0]));
        o.addProperty("name", p[1]);
        o.addProperty("description", p[2]);
        o.add("image_url_small", null);
        o.add("image_url_large", null);
        return o;
    }

    static JsonObject podPlan(Store.User u, String name, Exchange ex) {
        JsonObject plan = new JsonObject();
        plan.addProperty("id", UUID.randomUUID().toString());
        plan.addProperty("name", name);
        plan.addProperty("email", u.email);
        plan.addProperty("description", name);
        plan.addProperty("amount", ex.param("periodic_amount"));
        plan.add("frequency", MoneyEndpoints.frequency(ex.param("frequency")));
        plan.add("recurrence", null);
        plan.add("start_date", null);
        plan.add("withdrawal_date", null);
        plan.add("last_charge_date", null);
        plan.add("next_charge_date", null);
        plan.addProperty("pending_cycle", false);
        plan.addProperty("new_cycle", true);
        plan.add("status", MoneyEndpoints.status("active"));
        plan.addProperty("historical_balance", "0.00");
        plan.addProperty("available_balance", "0.00");
        plan.addProperty("historical_returns", "0.00");
        plan.addProperty("created_on", Store.now());
        plan.addProperty("owner_id", u.id);
        plan.addProperty("locked", false);
        plan.addProperty("has_onboarded_pod", true);
        plan.addProperty("is_joined", true);
        plan.addProperty("created_human_date", "today");
        plan.addProperty("interest_rate", 10f);
        plan.addProperty("is_interest_free", u.halal);
        plan.addProperty("owner_name", fullName(u));
        plan.addProperty("days_to_maturity", 0);
        plan.addProperty("is_deleted", false);
        plan.addProperty("debit_card", ex.param("debit_card_id").isEmpty() ? null : ex.param("debit_card_id"));
        u.podPlans.add(plan);
        return plan;
    }

    /** A pod as the viewer sees it; owner_plan is the viewer's own plan in it (a zero one until they join). */
    static JsonObject pod(Pod p, Store.User viewer) {
        Store.User partner = other(p.duo, viewer);
        JsonObject mine = p.plans.get(viewer);
        JsonObject theirs = p.plans.get(partner);
        BigDecimal user = mine == null ? BigDecimal.ZERO : new BigDecimal(mine.get("available_balance").getAsString());
        BigDecimal other = theirs == null ? BigDecimal.ZERO : new BigDecimal(theirs.get("available_balance").getAsString());
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("name", p.preset[1]);
        o.addProperty("user_first_name", viewer.firstName);
        o.addProperty("partner_first_name", partner.firstName);
        o.add("preset", preset(p.preset));
        o.add("avatars", avatars());
        o.add("balance", balance(user, other));
        o.addProperty("target", p.target);
        o.addProperty("created_on", Store.now());
        o.addProperty("interest_rate", 0.1f);
        o.addProperty("is_interest_free", viewer.halal);
        o.addProperty("is_deleted", false);
        o.addProperty("duo_id", p.duo.id);
        o.addProperty("duo_name", p.duo.owner.firstName + " & " + p.duo.partner.firstName);
        if (mine == null) {
            mine = new JsonObject();
            mine.addProperty("id", p.id + "-" + viewer.id);
            mine.addProperty("name", p.preset[1]);
            mine.addProperty("amount", "0");
            mine.addProperty("available_balance", "0.00");
            mine.addProperty("pending_cycle", false);
            mine.addProperty("new_cycle", false);
            mine.addProperty("locked", false);
            mine.addProperty("has_onboarded_pod", false);
            mine.addProperty("is_joined", false);
            mine.addProperty("interest_rate", 10f);
            mine.addProperty("days_to_maturity", 0);
        }
        o.add("owner_plan", mine);
        return o;
    }
}
