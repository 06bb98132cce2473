// Stand-in server: the auth host's endpoints (tokens, login approvals, security questions). The first device an
// account logs in from (header x-phone-id) becomes its primary, approved device; a login from another device
// needs a grant.
package stubs.server;

import java.util.LinkedHashMap;
import java.util.Map;

final class AuthEndpoints {
    private AuthEndpoints() {
    }

    static void register(StandInServer s) {
        Store st = s.store;
        s.route("POST", "token", false, ex -> {
            Store.User u = st.userByEmail(ex.param("email"));
            if (u == null || !u.password.equals(ex.param("password"))) {
                return Reply.error(401, "No active account found with the given credentials");
            }
            if (u.deletionRequested) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("error", "proposed_deleted_account");
                m.put("message", "This account is due to be deleted. Reactivate it to log in.");
                return Reply.raw(403, m);
            }
            return tokens(st, u, ex.device);
        });
        s.route("POST", "token/device", false, ex -> {
            Store.User u = st.refreshTokens.get(ex.param("device_token"));
            if (u == null) return Reply.error(401, "Token is invalid or expired");
            return tokens(st, u, ex.device);
        });
        s.route("POST", "token/refresh", false, ex -> {
            Store.User u = st.refreshTokens.get(ex.param("refresh"));
            if (u == null) return Reply.error(401, "Token is invalid or expired");
            st.accessTokens.remove(ex.param("access"));
            return tokens(st, u, ex.device);
        });
        s.route("GET", "login-approvals", true, ex -> {
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("id", "approval-" + ex.user.id);
            a.put("is_approved", true);
            a.put("is_expired", false);
            a.put("device", null);
            return Reply.ok(a);
        });
        s.route("POST", "login-approvals/([^/]+)/approve", true, ex -> Reply.ok(null, "Login approved."));
        s.route("POST", "security-questions/answer", true, ex -> {
            if (ex.param("security_answer_one").isBlank() || ex.param("security_answer_two").isBlank()) {
                return Reply.error(400, "Answer both security questions.");
            }
            return Reply.ok(null, "Answers accepted.");
        });
    }

    private static Reply tokens(Store st, Store.User u, String phone) {
        if (u.primaryDevice == null) u.primaryDevice = phone;
        boolean primary = u.primaryDevice == null || u.primaryDevice.equals(phone);
        String[] t = st.issueTokens(u);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("access", t[0]);
        m.put("refresh", t[1]);
        m.put("is_approved_device", primary);
        m.put("has_primary_device", true);
        m.put("is_primary_device", primary);
        Map<String, Object> device = new LinkedHashMap<>();
        device.put("id", "device-" + u.id);
        device.put("device_id", "device-" + u.id);
        m.put("device", device);
        return Reply.raw(200, m);
    }
}
