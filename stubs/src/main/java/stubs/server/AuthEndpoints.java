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
            Store.Approval ap = new Store.Approval();
            ap.user = ex.user;
            ap.device = ex.device;
            ap.code = Store.code();
            st.approvals.put(ap.id, ap);
            Map<String, String> push = new LinkedHashMap<>();
            push.put("next_intent", "https://new_login_approval");
            push.put("code", ap.code);
            push.put("device_name", ex.device);
            push.put("device_type", "android");
            push.put("location", "Lagos, Nigeria");
            push.put("created", Store.now());
            if (ex.user.primaryDevice != null) st.pushes.put(ex.user.primaryDevice, push);
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("id", ap.id);
            a.put("is_approved", false);
            a.put("is_expired", false);
            a.put("device", null);
            return Reply.ok(a);
        });
        s.route("POST", "login-approvals/([^/]+)/approve", true, ex -> {
            Store.Approval ap = st.approvals.get(ex.group(1));
            if (ap == null || ap.user != ex.user) return Reply.error(404, "Login approval not found.");
            if (!ap.code.equals(ex.param("code"))) return Reply.error(400, "The code is incorrect.");
            st.approvals.remove(ap.id);
            ex.user.approvedDevices.add(ap.device);
            return Reply.ok(null, "Login approved.");
        });
        s.route("POST", "security-questions/answer", true, ex -> {
            if (ex.param("security_answer_one").isBlank() || ex.param("security_answer_two").isBlank()) {
                return Reply.error(400, "Answer both security questions.");
            }
            Store.User u = ex.user;
            if (u.securityAnswerOne == null) return Reply.error(400, "Set your security questions first.");
            if (!u.securityAnswerOne.equalsIgnoreCase(ex.param("security_answer_one").trim())
                    || !u.securityAnswerTwo.equalsIgnoreCase(ex.param("security_answer_two").trim())) {
                return Reply.error(400, "The answers are incorrect.");
            }
            // forgotten_device: this device replaces the primary one; otherwise it is approved beside it.
            if (Boolean.parseBoolean(ex.param("forgotten_device"))) u.primaryDevice = ex.device;
            else u.approvedDevices.add(ex.device);
            return Reply.ok(null, "Answers accepted.");
        });
        s.route("POST", "users/([^/]+)/security-questions", true, ex -> {
            Store.User u = Endpoints.own(ex);
            if (u == null) return Reply.error(404, "User not found.");
            if (ex.param("security_answer_one").isBlank() || ex.param("security_answer_two").isBlank()) {
                return Reply.error(400, "Answer both security questions.");
            }
            u.securityQuestionOne = ex.param("security_question_one_id");
            u.securityQuestionTwo = ex.param("security_question_two_id");
            u.securityAnswerOne = ex.param("security_answer_one").trim();
            u.securityAnswerTwo = ex.param("security_answer_two").trim();
            return Reply.ok(u.toJson(), "Security questions saved.");
        });
    }

    private static Reply tokens(Store st, Store.User u, String phone) {
        if (u.primaryDevice == null) u.primaryDevice = phone;
        boolean primary = u.primaryDevice == null || u.primaryDevice.equals(phone);
        boolean approved = primary || u.approvedDevices.contains(phone);
        String[] t = st.issueTokens(u);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("access", t[0]);
        m.put("refresh", t[1]);
        m.put("is_approved_device", approved);
        m.put("has_primary_device", u.primaryDevice != null);
        m.put("is_primary_device", primary);
        Map<String, Object> device = new LinkedHashMap<>();
        device.put("id", "device-" + u.id);
        device.put("device_id", "device-" + u.id);
        m.put("device", device);
        return Reply.raw(200, m);
    }
}
