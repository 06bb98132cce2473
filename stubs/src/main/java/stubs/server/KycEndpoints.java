// Stand-in server: the KYC area's endpoints (the user's tier with every tier's limits, worked out from what the
// user has verified; the liveness check's session, its page and its status).
package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class KycEndpoints {
    private KycEndpoints() {
    }

    /** The tiers in rank order: name, what reaches it, and its limits. */
    static final String[][] TIERS = {
        {"Starter", "Sign up", "Daily deposit limit: N50,000|Maximum balance: N300,000"},
        {"Verified", "Verify your BVN", "Daily deposit limit: N200,000|Maximum balance: N2,000,000"},
        {"Premium", "Verify your BVN and NIN and take a selfie check", "Daily deposit limit: N5,000,000|Maximum balance: unlimited"},
    };

    /** The rank (0-based) of the tier the user's verifications reach. */
    static int rank(Store.User u) {
        if (!u.bvnVerified) return 0;
        return u.nin != null && LIVENESS_VERIFIED.contains(u.id) ? 2 : 1;
    }

    /** The ids of users whose liveness check completed. */
    static final java.util.Set<String> LIVENESS_VERIFIED = java.util.Collections.synchronizedSet(new java.util.HashSet<>());

    static Map<String, Object> userTier(Store.User u) {
        int rank = rank(u);
        List<Object> tiers = new ArrayList<>();
        for (int i = 0; i < TIERS.length; i++) {
            List<Object> benefits = new ArrayList<>();
            for (String b : TIERS[i][2].split("\\|")) benefits.add(Map.of("text", b));
            Map<String, Object> copies = new LinkedHashMap<>();
            copies.put("intro_text", TIERS[i][1]);
            copies.put("benefits", benefits);
            copies.put("status_text", Map.of("text", i == rank ? "Your level" : i < rank ? "Unlocked" : TIERS[i][1] + " to unlock"));
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("name", TIERS[i][0]);
            t.put("rank", i + 1);
            t.put("is_active", i == rank);
            t.put("copies", copies);
            tiers.add(t);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("user_id", u.id);
        out.put("current_tier", TIERS[rank][0]);
        out.put("pre_tier_upgrade", false);
        out.put("next_tier", rank + 1 < TIERS.length ? TIERS[rank + 1][0] : null);
        out.put("tiers", tiers);
        return out;
    }

    /** Liveness sessions by id: {user id, state}. */
    static final Map<String, String[]> SESSIONS = new java.util.concurrent.ConcurrentHashMap<>();

    static Map<String, Object> session(StandInServer s, String id) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("session_id", id);
        out.put("state", SESSIONS.get(id)[1]);
        out.put("expires_at", "2099-12-31T23:59:59Z");
        out.put("verify_url", s.baseUrl() + "api/misc/liveness/sessions/" + id + "/page");
        return out;
    }

    /** The check's page: one button whose completion is posted back, then the page goes to its "done" address. */
    static final String PAGE = "<!DOCTYPE html><html><body><h1>Selfie check</h1><p>Look at the camera and press the button.</p>"
            + "<button onclick=\"fetch('complete',{method:'POST'}).then(function(){location.href='done';})\">I'm ready</button>"
            + "</body></html>";

    static void register(StandInServer s) {
        s.route("POST", "misc/liveness/sessions", true, ex -> {
            String id = java.util.UUID.randomUUID().toString().replace("-", "");
            SESSIONS.put(id, new String[] {ex.user.id, "pending"});
            return Reply.ok(session(s, id));
        });
        s.route("GET", "misc/liveness/sessions/([^/]+)", true, ex -> {
            String[] held = SESSIONS.get(ex.group(1));
            if (held == null || !held[0].equals(ex.user.id)) return Reply.error(404, "Session not found.");
            return Reply.ok(session(s, ex.group(1)));
        });
        // The page and its completion are reached from the web view, without the app's token: the session id stands for it.
        s.route("GET", "misc/liveness/sessions/([^/]+)/page", false, ex ->
            SESSIONS.containsKey(ex.group(1)) ? Reply.html(PAGE) : Reply.error(404, "Session not found."));
        s.route("GET", "misc/liveness/sessions/([^/]+)/done", false, ex -> Reply.html("<!DOCTYPE html><html><body><p>Done.</p></body></html>"));
        s.route("POST", "misc/liveness/sessions/([^/]+)/complete", false, ex -> {
            String[] held = SESSIONS.get(ex.group(1));
            if (held == null || !"pending".equals(held[1])) return Reply.error(400, "This check is over.");
            held[1] = "complete";
            LIVENESS_VERIFIED.add(held[0]);
            return Reply.ok(Map.of("state", "complete"));
        });
        s.route("GET", "users/([^/]+)/tier", true, ex -> {
            Store.User u = Endpoints.own(ex);
            return u == null ? Reply.error(404, "User not found.") : Reply.ok(userTier(u));
        });
    }
}
