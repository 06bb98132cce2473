// Stand-in server: stash money sent to another user (a stash transfer of type "user" with a receiver_email, which
// MoneyEndpoints' plans/{id}/transfer hands over here) and the users sent money before.
package stubs.server;

import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class XferEndpoints {
    private XferEndpoints() {
    }

    static void register(StandInServer s) {
        Store st = s.store;
        // The users the signed-in user has sent stash money to, the latest first.
        s.route("GET", "users/recent-transfers", true, ex -> {
            Set<String> emails = new LinkedHashSet<>();
            for (JsonObject t : ex.user.transactions) {
                if (t.has("receiver_email")) emails.add(t.get("receiver_email").getAsString());
            }
            List<Map<String, Object>> users = new ArrayList<>();
            for (String email : emails) {
                Store.User u = st.userByEmail(email);
                if (u == null) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", u.id);
                m.put("avatar_firebase_reference", u.avatarReference);
                m.put("email", u.email);
                m.put("first_name", u.firstName);
                m.put("last_name", u.lastName);
                m.put("username", u.username == null ? "" : u.username);
                m.put("phone_number", u.phoneNumber);
                users.add(m);
            }
            return Reply.ok(users);
        });
    }

    /** Moves the amount (kobo) from the sender's stash to the naira stash of the user with receiver_email. */
    static Reply toUser(Store st, Exchange ex, JsonObject source, BigDecimal amount) {
        Store.User receiver = st.userByEmail(ex.param("receiver_email"));
        if (receiver == null) return Reply.error(404, "No user was found with these details.");
        if (receiver == ex.user) return Reply.error(400, "You can't send money to yourself.");
        JsonObject dest = nairaStash(receiver);
        if (!Store.spend(source, amount)) return Reply.error(400, "Insufficient balance.");
        JsonObject sent = MoneyEndpoints.planTransaction(ex.group(1), "debit", "Transfer", amount, source, ex.param("token"));
        sent.addProperty("receiver_email", receiver.email);
        sent.addProperty("description", ex.param("description"));
        ex.user.transactions.add(0, sent);
        Store.earn(dest, amount);
        JsonObject received = MoneyEndpoints.planTransaction(dest.get("id").getAsString(), "credit", "Transfer", amount, dest, null);
        received.addProperty("description", ex.param("description"));
        receiver.transactions.add(0, received);
        return Reply.ok(null, "Transfer successful.");
    }

    private static JsonObject nairaStash(Store.User u) {
        for (JsonObject w : u.wallets) if (MoneyEndpoints.currency(w).equals("NGN")) return w;
        return null;
    }

    /** Test hook: the available balance (kobo) of the naira stash of the account with this e-mail. */
    public static String nairaStashBalance(StandInServer s, String email) {
        synchronized (s.store) {
            return nairaStash(s.store.userByEmail(email)).get("available_balance").getAsString();
        }
    }
}
