// Stand-in server: the profile area's endpoints (personal details, avatar, address, next of kin, transaction PIN
// change and reset, BVN and NIN verification, liveness check, KYC tiers).
package stubs.server;

import java.util.LinkedHashMap;
import java.util.Map;

final class ProfileEndpoints {
    private ProfileEndpoints() {
    }

    /** The PIN hash the app checks a PIN against: "sha256(pin + salt + suffix):salt", salt from the account id. */
    static String pinHash(String pin, String userId) {
        String salt = userId.substring(0, 8);
        return SettingsEndpoints.sha256(pin + salt + "YOUR_PIN_SALT") + ":" + salt;
    }

    static void register(StandInServer s) {
        Store st = s.store;

        // Personal details.
        s.route("PUT", "users/([^/]+)", true, ex -> {
            Store.User u = Endpoints.own(ex);
            if (u == null) return Reply.error(404, "User not found.");
            String username = ex.param("username").trim();
            if (username.length() < 3) return Reply.error(400, "The username must have at least 3 characters.");
            for (Store.User other : st.usersById.values()) {
                if (other != u && username.equalsIgnoreCase(other.username)) return Reply.error(400, "This username is taken.");
            }
            u.username = username;
            u.postalAddress = ex.param("postal_address").trim();
            u.isPrivate = Boolean.parseBoolean(ex.param("is_private"));
            return Reply.ok(u.toJson(), "Profile updated.");
        });
        s.route("GET", "users/([^/]+)/avatar", true, ex -> {
            Store.User u = Endpoints.own(ex);
            return u == null ? Reply.error(404, "User not found.") : Reply.ok(avatar(u));
        });
        s.route("POST", "users/([^/]+)/avatar", true, ex -> {
            Store.User u = Endpoints.own(ex);
            if (u == null) return Reply.error(404, "User not found.");
            if (ex.param("avatar_url").isBlank()) return Reply.error(400, "Upload a picture first.");
            u.avatarUrl = ex.param("avatar_url");
            u.avatarReference = ex.param("avatar_firebase_reference");
            u.avatarLocalUri = ex.param("avatar_local_uri");
            return Reply.ok(avatar(u), "Profile picture updated.");
        });
        s.route("GET", "users/([^/]+)/address", true, ex -> {
            Store.User u = Endpoints.own(ex);
            if (u == null) return Reply.error(404, "User not found.");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("user_id", u.id);
            m.put("address_city", null);
            m.put("address_country", null);
            m.put("address_state", null);
            m.put("address_street", null);
            m.put("postal_address", u.postalAddress);
            return Reply.ok(m);
        });

        // Next of kin.
        s.route("GET", "users/([^/]+)/nok", true, ex -> {
            Store.User u = Endpoints.own(ex);
            if (u == null) return Reply.error(404, "User not found.");
            return u.nextOfKin == null ? Reply.error(404, "No next of kin has been added.") : Reply.ok(u.nextOfKin);
        });
        s.route("POST", "users/([^/]+)/nok", true, ex -> {
            Store.User u = Endpoints.own(ex);
            if (u == null) return Reply.error(404, "User not found.");
            if (ex.param("first_name").isBlank() || ex.param("last_name").isBlank()) return Reply.error(400, "Enter the first and last names.");
            if (ex.param("phone_number").isBlank()) return Reply.error(400, "Enter a phone number.");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", 1);
            m.put("owner_email", u.email);
            for (String f : new String[] {"first_name", "last_name", "email", "phone_number", "relationship", "gender", "bank_name"}) {
                m.put(f, ex.param(f));
            }
            m.put("bank_account", ex.param("account_number"));
            u.nextOfKin = m;
            return Reply.ok(m, "Next of kin saved.");
        });

        // The risk appetite the mutual-fund assessment sets; 0 until the user takes it.
        s.route("GET", "misc/risk/users/appetite", true, ex -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", ex.user.id);
            m.put("score", 0);
            m.put("verdict_message", "");
            m.put("mobile_verdict_message", null);
            m.put("verdict_title", "");
            m.put("risk_appetite", ex.user.toJson().get("risk_apetite"));
            return Reply.ok(m);
        });

        // Transaction PIN: change with the old one, or reset with a code sent to the account's e-mail.
        s.route("POST", "misc/pin/change", true, ex -> {
            if (ex.user.pin == null || !ex.user.pin.equals(ex.param("old_pin"))) return Reply.error(400, "Your current PIN is incorrect.");
            if (!ex.param("new_pin").matches("\\d{4}")) return Reply.error(400, "The PIN must be 4 digits.");
            ex.user.pin = ex.param("new_pin");
            return Reply.ok(ex.user.toJson(), "Your PIN has been changed.");
        });
        s.route("POST", "misc/pin/initiate-reset", true, ex -> {
            ex.user.pinResetCode = Store.code();
            st.outbox.put(ex.user.email, ex.user.pinResetCode);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("channel", "email");
            m.put("destination", ex.user.email);
            return Reply.ok(m, "A code has been sent to " + ex.user.email + ".");
        });
        s.route("POST", "users/reset-pin", true, ex -> {
            if (ex.user.pinResetCode == null || !ex.user.pinResetCode.equals(ex.param("verification_code"))) {
                return Reply.error(400, "The code is invalid or has expired.");
            }
            if (!ex.param("new_pin").matches("\\d{4}")) return Reply.error(400, "The PIN must be 4 digits.");
            ex.user.pinResetCode = null;
            ex.user.pin = ex.param("new_pin");
            return Reply.ok(ex.user.toJson(), "Your PIN has been reset.");
        });

        // BVN by consent: the flow type, the BVN's contacts, a code sent to one of them, then the code.
        s.route("GET", "misc/bvn/user", true, ex -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("grant_type", "native_consent");
            m.put("provider", "bvn-registry");
            return Reply.ok(m);
        });
        s.route("POST", "misc/bvn/verify", true, ex -> {
            if (!ex.param("bvn").matches("\\d{11}")) return Reply.error(400, "Enter a valid 11-digit BVN.");
            if (!ex.param("date_of_birth").matches("\\d{4}-\\d{2}-\\d{2}")) return Reply.error(400, "Enter a valid date of birth.");
            ex.user.pendingBvn = ex.param("bvn");
            java.util.List<Object> sources = new java.util.ArrayList<>();
            String phone = ex.user.phoneNumber == null ? "" : ex.user.phoneNumber;
            sources.add(source("phone", phone.length() > 4 ? phone.substring(0, 4) + "****" + phone.substring(phone.length() - 3) : phone));
            sources.add(source("email", ex.user.email.charAt(0) + "***" + ex.user.email.substring(ex.user.email.indexOf('@'))));
            return Reply.ok(sources, "Choose where to receive your code.");
        });
        s.route("POST", "misc/bvn/otp", true, ex -> {
            if (ex.user.pendingBvn == null) return Reply.error(400, "Enter your BVN first.");
            ex.user.bvnCode = Store.code();
            // Both contacts reach this stand-in's mail box for the account.
            st.outbox.put(ex.user.email, ex.user.bvnCode);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("back_off_timeout_in_seconds", 60);
            return Reply.ok(m, "Enter the code sent to " + ex.param("contact") + ".");
        });
        s.route("POST", "misc/bvn/otp/verify", true, ex -> {
            if (ex.user.bvnCode == null || !ex.user.bvnCode.equals(ex.param("otp"))) {
                return Reply.error(400, "The code is invalid or has expired.");
            }
            ex.user.bvnCode = null;
            ex.user.bvn = ex.user.pendingBvn;
            ex.user.bvnVerified = true;
            return Reply.ok(ex.user.toJson(), "BVN verified.");
        });
    }

    private static Map<String, Object> source(String channel, String contact) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("channel", channel);
        m.put("contact", contact);
        m.put("message", "Send a code to " + contact);
        return m;
    }

    private static Map<String, Object> avatar(Store.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_id", u.id);
        m.put("avatar_url", u.avatarUrl);
        m.put("avatar_firebase_reference", u.avatarReference);
        m.put("avatar_local_uri", u.avatarLocalUri);
        return m;
    }
}
