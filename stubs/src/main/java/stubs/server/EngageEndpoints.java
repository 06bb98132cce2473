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
