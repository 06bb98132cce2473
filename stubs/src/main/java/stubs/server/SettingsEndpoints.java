// Stand-in server: security settings (security questions, authenticator two-factor, account disabling, devices).
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SettingsEndpoints {
    private SettingsEndpoints() {
    }

    /** The questions an account picks two of, by id. */
    static final Map<String, String> QUESTIONS = new LinkedHashMap<>();

    static {
        QUESTIONS.put("1", "What was the name of your first pet?");
        QUESTIONS.put("2", "In what city were you born?");
        QUESTIONS.put("3", "What is your mother's maiden name?");
        QUESTIONS.put("4", "What was the name of your first school?");
    }

    static String sha256(String text) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                out.append(String.format("%02x", b));
            }
            return out.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean answersMatch(Store.User u, Exchange ex) {
        return u.securityAnswerOne != null
                && u.securityAnswerOne.equalsIgnoreCase(ex.param("security_answer_one").trim())
                && u.securityAnswerTwo.equalsIgnoreCase(ex.param("security_answer_two").trim());
    }

    /** A device the account logged in from (its x-phone-id), as the app's Device model reads it. */
    static Map<String, Object> device(String phone, boolean primary) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", sha256(phone).substring(0, 12));
        d.put("device_name", phone);
        d.put("device_os", "Android");
        d.put("device_id", phone);
        d.put("device_type", "android");
        d.put("modified", Store.now());
        d.put("is_active", primary);
        d.put("logged_in", true);
        d.put("is_deleted", false);
        d.put("marked_as_lost", false);
        d.put("can_approve_login", primary);
        d.put("location", null);
        return d;
    }

    /** The primary device first, then the others approved to log in. */
    static List<Object> devices(Store.User u) {
        List<Object> list = new ArrayList<>();
        if (u.primaryDevice != null) list.add(device(u.primaryDevice, true));
        for (String phone : u.approvedDevices) if (!phone.equals(u.primaryDevice)) list.add(device(phone, false));
        return list;
    }

    /** The approved, non-primary device with this id, or null. */
    static String otherDevice(Store.User u, String id) {
        for (String phone : u.approvedDevices) {
            if (!phone.equals(u.primaryDevice) && sha256(phone).substring(0, 12).equals(id)) return phone;
        }
        return null;
    }

    static void register(StandInServer s) {
        s.route("POST", "devices/([^/]+)/make-primary", true, ex -> {
            String phone = otherDevice(ex.user, ex.group(1));
            if (phone == null) return Reply.error(404, "Device not found.");
            if (!answersMatch(ex.user, ex)) return Reply.error(400, "The answers are incorrect.");
            ex.user.approvedDevices.add(ex.user.primaryDevice);
            ex.user.primaryDevice = phone;
            return Reply.ok(device(phone, true), "Primary device changed.");
        });
        s.route("POST", "devices/([^/]+)/remove", true, ex -> {
            String phone = otherDevice(ex.user, ex.group(1));
            if (phone == null) return Reply.error(404, "Device not found.");
            if (!answersMatch(ex.user, ex)) return Reply.error(400, "The answers are incorrect.");
            ex.user.approvedDevices.remove(phone);
            return Reply.ok(null, "Device removed.");
        });
        s.route("GET", "misc/twofactor/all-security-questions", true, ex -> Reply.ok(QUESTIONS));
        // The account's two questions, each with a hash of its answer.
        s.route("GET", "users/([^/]+)/security-questions", true, ex -> {
            Store.User u = Endpoints.own(ex);
            if (u == null) return Reply.error(404, "User not found.");
            if (u.securityAnswerOne == null) return Reply.error(400, "Set your security questions first.");
            Map<String, String> m = new LinkedHashMap<>();
            m.put(QUESTIONS.getOrDefault(u.securityQuestionOne, "Security question 1"), sha256(u.securityAnswerOne.toUpperCase()));
            m.put(QUESTIONS.getOrDefault(u.securityQuestionTwo, "Security question 2"), sha256(u.securityAnswerTwo.toUpperCase()));
            return Reply.ok(m);
        });
        s.route("POST", "users/([^/]+)/two-factor", true, ex -> {
            Store.User u = Endpoints.own(ex);
            if (u == null) return Reply.error(404, "User not found.");
            if (u.pin == null || !u.pin.equals(ex.param("pin"))) return Reply.error(400, "Incorrect PIN.");
            if (ex.param("authenticator_code").isBlank()) return Reply.error(400, "Add the key to your authenticator first.");
            u.authenticatorKey = ex.param("authenticator_code");
            u.twoFactor = true;
            return Reply.ok(null, "Two-factor authentication is on.");
        });
        s.route("DELETE", "users/([^/]+)/two-factor", true, ex -> {
            Store.User u = Endpoints.own(ex);
            if (u == null) return Reply.error(404, "User not found.");
            if (u.pin == null || !u.pin.equals(ex.param("pin"))) return Reply.error(400, "Incorrect PIN.");
            if (!answersMatch(u, ex)) return Reply.error(400, "The answers are incorrect.");
            u.authenticatorKey = null;
            u.twoFactor = false;
            return Reply.ok(null, "Two-factor authentication is off.");
        });
        s.route("PATCH", "users/([^/]+)/disable-user", true, ex -> {
            Store.User u = Endpoints.own(ex);
            if (u == null) return Reply.error(404, "User not found.");
            if (!u.password.equals(ex.param("password"))) return Reply.error(400, "Your password is incorrect.");
            u.disabled = true;
            u.disableReason = ex.param("reason");
            return Reply.ok(null, "Account disabled.");
        });
    }
}
