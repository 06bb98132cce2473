// Stand-in server: the next-of-kin area's endpoints (phone contacts matched to users, a user looked up by e-mail or
// username). The next of kin itself is kept by ProfileEndpoints.
package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class NokEndpoints {
    private NokEndpoints() {
    }

    static void register(StandInServer s) {
        Store st = s.store;

        // The numbers of the phone's contacts ("a, b, ..."): the users among them, each with the number as sent.
        s.route("POST", "users/([^/]+)/resolve-contacts", true, ex -> {
            if (Endpoints.own(ex) == null) return Reply.error(404, "User not found.");
            List<Map<String, Object>> found = new ArrayList<>();
            for (String number : ex.param("numbers").split(",")) {
                for (Store.User u : st.usersById.values()) {
                    if (u != ex.user && !number.isBlank() && local(number).equals(local(u.phoneNumber))) {
                        found.add(resolved(u, number.trim()));
                    }
                }
            }
            return Reply.ok(found);
        });
        s.route("POST", "misc/users/search", true, ex -> {
            for (Store.User u : st.usersById.values()) {
                if ((!ex.param("email").isBlank() && ex.param("email").equalsIgnoreCase(u.email))
                        || (!ex.param("username").isBlank() && ex.param("username").equalsIgnoreCase(u.username))
                        || (!ex.param("phone_number").isBlank() && local(ex.param("phone_number")).equals(local(u.phoneNumber)))) {
                    // status "1": found (the send-to-user search reads it).
                    Map<String, Object> found = resolved(u, u.phoneNumber);
                    found.put("status", "1");
                    return Reply.ok(found);
                }
            }
            return Reply.error(404, "No user was found with these details.");
        });
    }

    /** A Nigerian number as its last ten digits: "+234 803 123 4567" and "08031234567" are the same phone. */
    private static String local(String number) {
        String digits = number == null ? "" : number.replaceAll("\\D", "");
        return digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
    }

    private static Map<String, Object> resolved(Store.User u, String number) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("avatar_firebase_reference", u.avatarReference);
        m.put("email", u.email);
        m.put("first_name", u.firstName);
        m.put("id", u.id);
        m.put("last_name", u.lastName);
        m.put("phone_number", number);
        m.put("username", u.username);
        m.put("is_private", u.isPrivate);
        m.put("is_bvn_verified", u.bvnVerified);
        return m;
    }
}
