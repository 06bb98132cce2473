// Stand-in server: the endpoints of the program's start, sign-up and login (accounts, tokens, wallets).
package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Endpoints {
    private Endpoints() {
    }

    static void register(StandInServer s) {
        Store st = s.store;

        // Sign-up: e-mail check, e-mail code, details check, account creation.
        s.route("GET", "misc/validation/email", false, ex -> {
            String email = ex.param("email");
            if (!email.contains("@")) return Reply.error(400, "Enter a valid email address.");
            if (st.userByEmail(email) != null) return Reply.error(400, "A user with this email already exists.");
            return Reply.ok(null, "Email is available.");
        });
        s.route("GET", "misc/signup/otp", false, ex -> {
            String email = ex.param("email").trim().toLowerCase();
            if (!email.contains("@")) return Reply.error(400, "Enter a valid email address.");
            String code = Store.code();
            st.signupOtps.put(email, code);
            st.outbox.put(email, code);
            return Reply.ok(null, "A verification code has been sent to " + email + ".");
        });
        s.route("POST", "misc/signup/otp", false, ex -> {
            String email = ex.param("email").trim().toLowerCase();
            String expected = st.signupOtps.get(email);
            if (expected == null || expected.isEmpty() || !expected.equals(ex.param("otp").trim())) {
                return Reply.error(400, "The code is invalid or has expired.");
            }
            st.signupOtps.put(email, "");
            return Reply.ok(null, "Email verified.");
        });
        s.route("POST", "misc/validation/signup/v3", false, ex -> {
            String problem = signupProblem(st, ex);
            return problem != null ? Reply.error(400, problem) : Reply.ok(null, "Details are valid.");
        });
        s.route("POST", "users/v3", false, ex -> {
            String problem = signupProblem(st, ex);
            if (problem != null) return Reply.error(400, problem);
            if (!"".equals(st.signupOtps.get(ex.param("email").trim().toLowerCase()))) {
                return Reply.error(400, "Verify your email address first.");
            }
            Store.User u = st.createUser(ex.param("email"), ex.param("password"), ex.param("first_name"),
                    ex.param("last_name"), ex.param("phone_number"), ex.param("username"),
                    ex.param("invite_code"), Boolean.parseBoolean(ex.param("is_halal_account")));
            return new Reply(201, Reply.ok(u.toJson(), "Account created.").body);
        });

        // The signed-in user.
        s.route("GET", "users/id", true, ex -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("email", ex.user.email);
            m.put("is_new_account", ex.user.newAccount);
            m.put("is_referred_user", !ex.user.inviteCode.isEmpty());
            m.put("referral_amount", "0");
            m.put("is_npower_account", false);
            m.put("user_id", ex.user.id);
            return Reply.ok(m);
        });
        s.route("GET", "users/([^/]+)", true, ex -> {
            Store.User u = own(ex);
            return u == null ? Reply.error(404, "User not found.") : Reply.ok(u.toJson());
        });
        s.route("GET", "flags", true, ex -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (int flag : ex.user.flags) {
                out.add(Map.of("name", flag == 1 ? "usd_index" : "bloom_note", "value", flag,
                        "note", flag == 1 ? "The USD index (Global Portfolio)." : "Bloom notes."));
            }
            return Reply.ok(out);
        });
        s.route("GET", "stash", true, ex -> Reply.ok(ex.user.wallets));
        s.route("GET", "devices", true, ex -> Reply.ok(SettingsEndpoints.devices(ex.user)));
        s.route("POST", "misc/pin/set", true, ex -> {
            String pin = ex.param("pin");
            if (!pin.matches("\\d{4}")) return Reply.error(400, "The PIN must be 4 digits.");
            ex.user.pin = pin;
            return Reply.ok(ex.user.toJson(), "PIN set.");
        });
        s.route("POST", "misc/bvn/validate", true, ex -> {
            if (!ex.param("bvn").matches("\\d{11}")) return Reply.error(400, "Enter a valid 11-digit BVN.");
            ex.user.bvnVerified = true;
            ex.user.bvn = ex.param("bvn");
            return Reply.ok(ex.user.toJson(), "BVN verified.");
        });
        s.route("POST", "users/([^/]+)/halal", true, ex -> {
            Store.User u = own(ex);
            if (u == null) return Reply.error(404, "User not found.");
            u.halal = true;
            return Reply.ok(null, "Halal account enabled.");
        });
        s.route("DELETE", "users/([^/]+)/halal", true, ex -> {
            Store.User u = own(ex);
            if (u == null) return Reply.error(404, "User not found.");
            u.halal = false;
            return Reply.ok(null, "Halal account disabled.");
        });
        s.route("POST", "misc/change-password", true, ex -> {
            if (!ex.user.password.equals(ex.param("old_password"))) return Reply.error(400, "Your current password is incorrect.");
            if (ex.param("new_password").length() < 8) return Reply.error(400, "The password must have at least 8 characters.");
            ex.user.password = ex.param("new_password");
            return Reply.ok(null, "Password changed.");
        });
        s.route("POST", "misc/initiate-reset-password", false, ex -> {
            Store.User u = st.userByEmail(ex.param("email"));
            if (u != null) {
                String code = Store.code();
                st.resetCodes.put(u.email, code);
                st.outbox.put(u.email, code);
            }
            return Reply.ok(null, "If the address has an account, a reset link has been sent to it.");
        });
        // The page the reset mail links to posts the code and the new password here.
        s.route("POST", "misc/reset-password", false, ex -> {
            Store.User u = st.userByEmail(ex.param("email"));
            if (u == null || !ex.param("code").equals(st.resetCodes.get(u.email))) {
                return Reply.error(400, "The reset link is invalid or has expired.");
            }
            if (ex.param("new_password").length() < 8) return Reply.error(400, "The password must have at least 8 characters.");
            st.resetCodes.remove(u.email);
            u.password = ex.param("new_password");
            return Reply.ok(null, "Password reset.");
        });
        s.route("POST", "misc/users/account-verified", false, ex -> {
            Store.User u = st.userByEmail(ex.param("email"));
            return u == null ? Reply.error(404, "No account uses this email address.") : Reply.ok(null, "Account verified.");
        });
        s.route("POST", "users/([^/]+)/delete-own-account", true, ex -> {
            Store.User u = own(ex);
            if (u == null) return Reply.error(404, "User not found.");
            if (!SettingsEndpoints.answersMatch(u, ex)) return Reply.error(400, "The answers are incorrect.");
            u.deletionRequested = true;
            return Reply.ok(null, "Account deletion requested.");
        });
        s.route("POST", "users/cancel-deletion-request", false, ex -> {
            Store.User u = st.userByEmail(ex.param("email"));
            if (u == null) return Reply.error(404, "User not found.");
            u.deletionRequested = false;
            return Reply.ok(null, "Deletion request cancelled.");
        });

        // Device, push and support registrations made after login.
        s.route("POST", "devices/([^/]+)/register-fcm-token", true, ex -> {
            boolean known = SettingsEndpoints.devices(ex.user).stream().anyMatch(d -> ex.group(1).equals(((Map<?, ?>) d).get("id")));
            if (!known) return Reply.error(404, "Device not found.");
            ex.user.registrations.put("fcm " + ex.group(1), ex.param("fcm_token"));
            return Reply.ok(null, "Token registered.");
        });
        s.route("POST", "misc/register-device", true, ex -> {
            ex.user.registrations.put("push " + ex.param("device_id"), ex.param("registration_id"));
            return Reply.ok(null, "Device registered.");
        });
        s.route("POST", "misc/track-push-events", true, ex -> {
            st.pushEvents.add(ex.param("event") + " " + ex.param("delivery_id"));
            return Reply.ok(null, "Event recorded.");
        });
        s.route("POST", "misc/send-customer-io-analytics", true, ex -> {
            ex.user.registrations.put("customer_io", ex.param("device_token"));
            return Reply.ok(null, "Device registered.");
        });
        s.route("POST", "users/([^/]+)/geo", true, ex -> {
            if (own(ex) == null) return Reply.error(404, "User not found.");
            ex.user.registrations.put("geo", ex.param("latitude") + "," + ex.param("longitude"));
            Map<String, Object> geo = new LinkedHashMap<>();
            geo.put("user_id", ex.user.id);
            geo.put("current_longitude", ex.param("longitude"));
            geo.put("current_latitude", ex.param("latitude"));
            return Reply.ok(geo);
        });
        s.route("POST", "misc/events", true, ex -> {
            if (ex.json != null) ex.user.customEvents.add(ex.json);
            return Reply.ok(null, "Event recorded.");
        });
        s.route("POST", "misc/generate-intercom-hmac", true, ex -> {
            Map<String, Object> m = new LinkedHashMap<>();
            // The hmac_value is not an HMAC. It is only the hex form of Java's String.hashCode
            // over the user id joined to the user_agent parameter, so no secret key goes into it,
            // unlike a real HMAC.
            m.put("hmac_value", Integer.toHexString((ex.user.id + ex.param("user_agent")).hashCode()));
            return Reply.ok(m);
        });
        s.route("GET", "users/([^/]+)/notifications", true, ex -> {
            if (own(ex) == null) return Reply.error(404, "User not found.");
            return MoneyEndpoints.page(ex, new ArrayList<>(ex.user.notifications));
        });
        s.route("GET", "users/([^/]+)/unread-notification-count", true, ex -> {
            if (own(ex) == null) return Reply.error(404, "User not found.");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", ex.user.id);
            m.put("unread", ex.user.notifications.stream().filter(n -> !Boolean.TRUE.equals(n.get("read"))).count());
            return Reply.ok(m);
        });
    }

    /** For tests: what the app's workers registered for this account (see Store.User.registrations). */
    public static Map<String, String> registrations(StandInServer s, String email) {
        synchronized (s.store) {
            return new LinkedHashMap<>(s.store.userByEmail(email).registrations);
        }
    }

    /** For tests: the feature flags the user is served from the next login on (1 the USD index, 3 Bloom notes). */
    public static void setFlags(StandInServer s, String email, Integer... flags) {
        synchronized (s.store) {
            s.store.userByEmail(email).flags.clear();
            s.store.userByEmail(email).flags.addAll(List.of(flags));
        }
    }

    /** For tests: the push events the app reported, as "<event> <delivery id>". */
    public static List<String> pushEvents(StandInServer s) {
        synchronized (s.store) {
            return new ArrayList<>(s.store.pushEvents);
        }
    }

    /** The user named by the path's first group, if it is the signed-in user. */
    static Store.User own(Exchange ex) {
        return ex.user.id.equals(ex.group(1)) ? ex.user : null;
    }

    private static String signupProblem(Store st, Exchange ex) {
        if (ex.param("first_name").isBlank() || ex.param("last_name").isBlank()) return "Enter your first and last names.";
        if (!ex.param("email").contains("@")) return "Enter a valid email address.";
        if (st.userByEmail(ex.param("email")) != null) return "A user with this email already exists.";
        if (ex.param("password").length() < 8) return "The password must have at least 8 characters.";
        if (ex.param("phone_number").isBlank()) return "Enter your phone number.";
        String username = ex.param("username");
        if (!username.isEmpty()) {
            for (Store.User u : st.usersById.values()) {
                if (username.equalsIgnoreCase(u.username)) return "This username is taken.";
            }
        }
        return null;
    }
}
