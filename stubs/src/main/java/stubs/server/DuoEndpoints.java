// Stand-in server: finding another user to start a duo with (by username or e-mail).
package stubs.server;

import java.util.LinkedHashMap;
import java.util.Map;

final class DuoEndpoints {
    private DuoEndpoints() {
    }

    static void register(StandInServer s) {
        Store st = s.store;

        // A user by username or e-mail, as the app resolves a partner.
        s.route("POST", "misc/users/search", true, ex -> {
            String username = ex.param("username").trim();
            Store.User found = username.isEmpty() ? st.userByEmail(ex.param("email")) : null;
            for (Store.User u : st.usersById.values()) if (!username.isEmpty() && username.equalsIgnoreCase(u.username)) found = u;
            if (found == null) return Reply.error(404, "No user was found with these details.");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("avatar_firebase_reference", found.avatarReference);
            m.put("email", found.email);
            m.put("first_name", found.firstName);
            m.put("id", found.id);
            m.put("last_name", found.lastName);
            m.put("phone_number", found.phoneNumber == null ? "" : found.phoneNumber);
            m.put("username", found.username);
            m.put("is_private", found.isPrivate);
            m.put("is_bvn_verified", found.bvnVerified);
            return Reply.ok(m);
        });
    }
}
