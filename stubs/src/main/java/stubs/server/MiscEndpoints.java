// Stand-in server: phone contacts invited in one go, and a test hook on the app's custom events.
package stubs.server;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

public final class MiscEndpoints {
    private MiscEndpoints() {
    }

    static void register(StandInServer s) {
        // The numbers the user invited at once (BulkContactWorker), comma-separated; each recorded once, as a
        // single invite is.
        s.route("POST", "misc/invite-contacts", true, ex -> {
            String numbers = ex.param("numbers");
            if (numbers.isBlank()) return Reply.error(400, "numbers is required.");
            for (String number : numbers.split(",")) {
                String phone = number.trim();
                if (!phone.isEmpty() && !ex.user.invitedPhones.contains(phone)) ex.user.invitedPhones.add(phone);
            }
            return Reply.ok(null, "Invites recorded.");
        });
    }

    /** Test hook: the custom-event batches this user's app posted, in order. */
    public static List<JsonObject> customEvents(StandInServer s, String email) {
        synchronized (s.store) {
            return new ArrayList<>(s.store.userByEmail(email).customEvents);
        }
    }
}
