// Stand-in server: engagement (badges and their levels), worked out from what the user holds.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class EngageEndpoints {
    private EngageEndpoints() {
    }

    /** Badges: slug, name, and the milestone levels that unlock it (plans held). */
    static final String[][] BADGES = {
        {"first-plan", "First plan", "1"}, {"planner", "Planner", "3"}
    };

    /** Trigger sources: id, name, requires_login. */
    static final String[][] SOURCES = {
        {"src-weather", "Weather", "false"}, {"src-social", "Social", "true"}
    };
    /** Public triggers: id, name, source id, min amount, max amount (kobo, as the app sends amounts). */
    static final String[][] TRIGGERS = {
        {"trg-rain", "Rainy day", "src-weather", "100000", "5000000"},
        {"trg-post", "Every post I make", "src-social", "100000", "2000000"}
    };

    static Map<String, Object> source(String[] src) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", src[0]);
        m.put("name", src[1]);
        m.put("description", src[1] + " triggers");
        m.put("category", "general");
        m.put("short_name", src[1].toLowerCase());
        m.put("website", null);
        m.put("logo", null);
        m.put("is_active", true);
        m.put("is_deleted", false);
        m.put("requires_login", Boolean.parseBoolean(src[2]));
        m.put("service_url", null);
        m.put("created_on", "2024-01-01T00:00:00Z");
        m.put("owner_id", null);
        return m;
    }

    static Map<String, Object> trigger(String[] t) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", t[0]);
        m.put("name", t[1]);
        m.put("description", "Save when this happens: " + t[1].toLowerCase() + ".");
        m.put("image_url", null);
        m.put("background_color", "#1A73E8");
        m.put("action_item", t[1]);
        m.put("min_amount", Double.parseDouble(t[3]));
        m.put("charge_description", "per event");
        m.put("max_amount", Double.parseDouble(t[4]));
        m.put("is_active", true);
        m.put("is_deleted", false);
        m.put("is_public", true);
        m.put("is_verified", true);
        m.put("created_on", "2024-01-01T00:00:00Z");
        m.put("source_id", t[2]);
        for (String[] src : SOURCES) {
            if (src[0].equals(t[2])) {
                m.put("source_name", src[1]);
                m.put("source", source(src));
            }
        }
        List<Map<String, String>> channels = new ArrayList<>();
        for (String[] ch : new String[][] {{"default", "Default"}, {"weekends", "Weekends"}}) {
            Map<String, String> c = new LinkedHashMap<>();
            c.put("key", ch[0]);
            c.put("name", ch[1]);
            channels.add(c);
        }
        m.put("channels", channels);
        return m;
    }

    static String[] findTrigger(String id) {
        for (String[] t : TRIGGERS) if (t[0].equals(id)) return t;
        return null;
    }

    static JsonObject connection(Store.User u, String id) {
        for (JsonObject c : u.triggerConnections) {
            if (c.get("id").getAsString().equals(id) && !c.get("is_deleted").getAsBoolean()) return c;
        }
        return null;
    }

    static JsonArray channels(Exchange ex) {
        JsonArray out = new JsonArray();
        for (String c : ex.param("channels").split(",")) if (!c.isBlank()) out.add(c.trim());
        return out;
    }

    static void register(StandInServer s) {
        Store st = s.store;
        s.route("GET", "triggers/sources", true, ex -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (String[] src : SOURCES) out.add(source(src));
            return Reply.ok(out);
        });
        s.route("GET", "triggers/profiles", true, ex -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : ex.user.triggerProfiles) if (p.get("source_id").getAsString().equals(ex.param("source_id"))) out.add(p);
            return Reply.ok(out);
        });
        s.route("GET", "triggers/profiles/login", true, ex -> {
            String code = UUID.randomUUID().toString();
            for (String[] src : SOURCES) {
                if (!src[0].equals(ex.param("source_id"))) continue;
                ex.user.triggerLogins.put(code, src[0]);
                return Reply.ok(Map.of("login_url", s.baseUrl() + ex.prefix + "triggers/profiles/authorize/" + code));
            }
            return Reply.error(404, "Source not found.");
        });
        // The source's login page: opening it (the user logs in there) links the user's account on that source.
        s.route("GET", "triggers/profiles/authorize/([^/]+)", false, ex -> {
            for (Store.User u : st.usersById.values()) {
                String source = u.triggerLogins.remove(ex.group(1));
                if (source == null) continue;
                JsonObject p = new JsonObject();
                p.addProperty("id", UUID.randomUUID().toString());
                p.addProperty("username", u.email.substring(0, u.email.indexOf('@')));
                p.addProperty("display_name", u.firstName + " " + u.lastName);
                p.addProperty("email", u.email);
                p.addProperty("external_id", UUID.randomUUID().toString());
                p.add("display_image", null);
                p.addProperty("created_on", Instant.now().toString());
                p.addProperty("is_deleted", false);
                p.addProperty("is_active", true);
                p.addProperty("source_id", source);
                p.addProperty("owner_id", u.id);
                p.add("owner", null);
                u.triggerProfiles.add(p);
                return Reply.ok(p, "connect-success");
            }
            return Reply.error(404, "This login link has expired.");
        });
        s.route("GET", "triggers", true, ex -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (String[] t : TRIGGERS) if (ex.param("id").isEmpty() || t[2].equals(ex.param("id"))) out.add(trigger(t));
            return MoneyEndpoints.page(ex, out);
        });
        s.route("GET", "triggers/connections", true, ex -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : MoneyEndpoints.live(ex.user.triggerConnections)) {
                String plan = c.get("plan_id").getAsString();
                if (ex.param("plan_id").isEmpty() || plan.replace("-", "").equals(ex.param("plan_id").replace("-", ""))) out.add(c);
            }
            return MoneyEndpoints.page(ex, out);
        });
        s.route("GET", "triggers/connections/([^/]+)", true, ex -> {
            JsonObject c = connection(ex.user, ex.group(1));
            return c == null ? Reply.error(404, "Trigger not found.") : Reply.ok(c);
        });
        s.route("PUT", "triggers/connections/([^/]+)", true, ex -> {
            JsonObject c = connection(ex.user, ex.group(1));
            if (c == null) return Reply.error(404, "Trigger not found.");
            String[] t = findTrigger(c.getAsJsonObject("connection").getAsJsonObject("trigger").get("id").getAsString());
            String problem = amountProblem(t, ex.param("amount"));
            if (problem != null) return Reply.error(400, problem);
            c.addProperty("amount", Double.parseDouble(ex.param("amount")));
            c.addProperty("is_active", Boolean.parseBoolean(ex.param("is_active")));
            c.add("channels", channels(ex));
            return Reply.ok(c, "Trigger updated.");
        });
        s.route("DELETE", "triggers/connections/([^/]+)", true, ex -> {
            JsonObject c = connection(ex.user, ex.group(1));
            if (c == null) return Reply.error(404, "Trigger not found.");
            c.addProperty("is_deleted", true);
            return Reply.ok(null, "Trigger removed.");
        });
        s.route("GET", "triggers/([^/]+)", true, ex -> {
            String[] t = findTrigger(ex.group(1));
            return t == null ? Reply.error(404, "Trigger not found.") : Reply.ok(trigger(t));
        });
        s.route("POST", "triggers/([^/]+)/connect", true, ex -> {
            String[] t = findTrigger(ex.group(1));
            if (t == null) return Reply.error(404, "Trigger not found.");
            if (MoneyEndpoints.plan(ex.user, ex.param("plan_id")) == null) return Reply.error(400, "Choose a plan to save into.");
            String problem = amountProblem(t, ex.param("amount"));
            if (problem != null) return Reply.error(400, problem);
            JsonObject c = new JsonObject();
            c.addProperty("id", UUID.randomUUID().toString());
            c.addProperty("created_on", Instant.now().toString());
            c.addProperty("plan_id", ex.param("plan_id"));
            c.add("circle_id", null);
            c.addProperty("amount", Double.parseDouble(ex.param("amount")));
            c.addProperty("is_active", true);
            c.add("channels", channels(ex));
            c.addProperty("is_deleted", false);
            JsonObject conn = new JsonObject();
            conn.addProperty("id", ex.param("profile_id").isEmpty() ? UUID.randomUUID().toString() : ex.param("profile_id"));
            conn.add("trigger", Reply.GSON.toJsonTree(trigger(t)));
            c.add("connection", conn);
            ex.user.triggerConnections.add(c);
            return new Reply(201, Reply.ok(c, "Trigger connected.").body);
        });
        s.route("GET", "users/([^/]+)/referral/profile", true, ex -> {
            if (Endpoints.own(ex) == null) return Reply.error(404, "User not found.");
            List<Store.User> signups = referred(st, ex.user);
            int saved = 0;
            for (Store.User o : signups) if (plans(o) > 0) saved++;
            Map<String, Object> level = new LinkedHashMap<>();
            level.put("value", "1");
            level.put("name", "Starter");
            level.put("cap", "10");
            level.put("reward_amount", "0");
            Map<String, Object> waivers = new LinkedHashMap<>();
            waivers.put("available_fee_waivers", saved);
            waivers.put("used_fee_waivers", 0);
            waivers.put("expired_fee_waivers", 0);
            waivers.put("total_fees_waived", 0.0);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", ex.user.id);
            m.put("is_ambassador", false);
            m.put("level", level);
            m.put("invite_code", ex.user.ownInviteCode);
            m.put("invite_url", "https://cwry.se/invite/" + ex.user.ownInviteCode);
            m.put("email", ex.user.email);
            for (String period : new String[] {"total", "current", "lifetime"}) {
                m.put(period + "_signup_count", signups.size());
                m.put(period + "_activated_count", signups.size());
                m.put(period + "_saved_count", saved);
                m.put(period + "_reward_balance", 0.0);
            }
            m.put("fee_waiver_meta", waivers);
            return Reply.ok(m);
        });
        s.route("GET", "users/([^/]+)/referral/payouts", true, ex -> {
            if (Endpoints.own(ex) == null) return Reply.error(404, "User not found.");
            return Reply.ok(new ArrayList<>());
        });
        s.route("GET", "badges", true, ex -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (String[] b : BADGES) out.add(badge(ex.user, b));
            return MoneyEndpoints.page(ex, out);
        });
        s.route("GET", "badges/([^/]+)/levels", true, ex -> {
            for (String[] b : BADGES) {
                if (!b[0].equals(ex.group(1))) continue;
                List<Map<String, Object>> levels = new ArrayList<>();
                int need = Integer.parseInt(b[2]);
                for (int level = 1; level <= need; level++) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", Integer.parseInt(b[2]) * 100 + level);
                    m.put("name", "Level " + level);
                    m.put("slug", b[0]);
                    m.put("tag", String.valueOf(level));
                    m.put("description", "Hold " + level + " plan" + (level == 1 ? "" : "s") + ".");
                    m.put("is_unlocked", plans(ex.user) >= level);
                    levels.add(m);
                }
                return Reply.ok(levels);
            }
            return Reply.error(404, "Badge not found.");
        });
    }

    static String amountProblem(String[] t, String amount) {
        double a;
        try {
            a = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            return "Enter a valid amount.";
        }
        if (a < Double.parseDouble(t[3])) return "The least amount for this trigger is ₦" + naira(t[3]) + ".";
        if (a > Double.parseDouble(t[4])) return "The most amount for this trigger is ₦" + naira(t[4]) + ".";
        return null;
    }

    static String naira(String kobo) {
        return String.format("%,d", (long) (Double.parseDouble(kobo) / 100));
    }

    /** The users who signed up with this user's invite code. */
    static List<Store.User> referred(Store st, Store.User u) {
        List<Store.User> out = new ArrayList<>();
        for (Store.User o : st.usersById.values()) if (u.ownInviteCode.equalsIgnoreCase(o.inviteCode)) out.add(o);
        return out;
    }

    static int plans(Store.User u) {
        return MoneyEndpoints.live(u.plans).size();
    }

    static Map<String, Object> badge(Store.User u, String[] b) {
        int need = Integer.parseInt(b[2]);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", b[1]);
        m.put("slug", b[0]);
        m.put("cta", "Create a plan");
        m.put("cta_url", "https://app.beldavik.com/plans/create");
        m.put("image", null);
        m.put("animation", null);
        m.put("is_unlocked", plans(u) >= need);
        m.put("share_url", "https://app.beldavik.com/badges/" + b[0]);
        m.put("progress", Math.min(1.0, plans(u) / (double) need) * 100);
        m.put("description", "Hold " + need + " plan" + (need == 1 ? "" : "s") + ".");
        m.put("has_levels", need > 1);
        return m;
    }
}
