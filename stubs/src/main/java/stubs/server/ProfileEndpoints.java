// Stand-in server: the profile area's endpoints (personal details, avatar, address, next of kin, transaction PIN
// change and reset, BVN and NIN verification, liveness check, KYC tiers).
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

final class ProfileEndpoints {
    private ProfileEndpoints() {
    }

    /** The PIN hash the app checks a PIN against: "sha256(pin + salt + suffix):salt", salt from the account id. */
    static String pinHash(String pin, String userId) {
        String salt = userId.substring(0, 8);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256")
                    .digest((pin + salt + "YOUR_PIN_SALT").getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex + ":" + salt;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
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
