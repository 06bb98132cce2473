// Stand-in server: engagement (badges and their levels), worked out from what the user holds.
package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class EngageEndpoints {
    private EngageEndpoints() {
    }

    /** Badges: slug, name, and the milestone levels that unlock it (plans held). */
    static final String[][] BADGES = {
        {"first-plan", "First plan", "1"}, {"planner", "Planner", "3"}
    };

    static void register(StandInServer s) {
        Store st = s.store;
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
