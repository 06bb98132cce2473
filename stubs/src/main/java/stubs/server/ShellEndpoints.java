// Stand-in server: the main shell's endpoints (service agreements a user must accept, the premium tier's
// relationship manager) and in-app notices.
package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class ShellEndpoints {
    private ShellEndpoints() {
    }

    static void register(StandInServer s) {
        s.route("GET", "service-agreement-status", true, ex -> Reply.ok(new ArrayList<>(ex.user.serviceAgreements)));
        s.route("GET", "bloom-user/([^/]+)", true, ex -> {
            Store.User u = Endpoints.own(ex);
            if (u == null) return Reply.error(404, "User not found.");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("owner_id", u.id);
            m.put("active", u.bloom);
            m.put("relationship_manager", u.relationshipManager);
            return Reply.ok(m);
        });
        s.route("PATCH", "service-agreement-status/([^/]+)", true, ex -> {
            for (Map<String, Object> status : ex.user.serviceAgreements) {
                if (status.get("id").equals(ex.group(1))) {
                    status.put("accepted", Boolean.parseBoolean(ex.param("accepted")));
                    return Reply.ok(status, "Service agreement updated.");
                }
            }
            return Reply.error(404, "Service agreement not found.");
        });
    }

    /** Publishes a new service agreement, which every account then has to accept (the operator's act). */
    public static void publishServiceAgreement(StandInServer s, String title, String content, String date, String link) {
        synchronized (s.store) {
            for (Store.User u : s.store.usersById.values()) {
                Map<String, Object> agreement = new LinkedHashMap<>();
                agreement.put("title", title);
                agreement.put("content", content);
                agreement.put("date", date);
                agreement.put("link", link);
                Map<String, Object> status = new LinkedHashMap<>();
                status.put("id", UUID.randomUUID().toString());
                status.put("accepted", false);
                status.put("service_agreement", agreement);
                u.serviceAgreements.add(status);
            }
        }
    }

    /** Sends the account with this e-mail an in-app notification of a category ("activity", "update"), as the operator would. */
    public static void sendNotification(StandInServer s, String email, String category, String body) {
        synchronized (s.store) {
            Store.User u = s.store.userByEmail(email);
            Map<String, Object> n = new LinkedHashMap<>();
            n.put("id", UUID.randomUUID().toString());
            n.put("owner_id", u.id);
            n.put("text", body);
            n.put("body", body);
            n.put("icon", "");
            n.put("deeplink", null);
            n.put("destination", null);
            n.put("action_label", null);
            n.put("type", "text");
            n.put("banner_image", null);
            n.put("category", category);
            n.put("context", new LinkedHashMap<>());
            n.put("timestamp", Store.now());
            n.put("read", false);
            u.notifications.add(0, n);
        }
    }

    /** Upgrades the account with this e-mail to the premium tier with a relationship manager (the operator's act). */
    public static void upgradeToBloom(StandInServer s, String email, String managerFirstName, String managerPhone) {
        synchronized (s.store) {
            Store.User u = s.store.userByEmail(email);
            Map<String, Object> rm = new LinkedHashMap<>();
            rm.put("avatar", null);
            rm.put("email", managerFirstName.toLowerCase() + "@beldavik.com");
            rm.put("first_name", managerFirstName);
            rm.put("last_name", "Manager");
            rm.put("phone_number", managerPhone);
            u.bloom = true;
            u.relationshipManager = rm;
        }
    }

    /** The titles of the agreements the account with this e-mail has accepted (a test's read-only view). */
    public static List<String> acceptedServiceAgreements(StandInServer s, String email) {
        synchronized (s.store) {
            List<String> titles = new ArrayList<>();
            for (Map<String, Object> status : s.store.userByEmail(email).serviceAgreements) {
                if (Boolean.TRUE.equals(status.get("accepted"))) {
                    titles.add((String) ((Map<?, ?>) status.get("service_agreement")).get("title"));
                }
            }
            return titles;
        }
    }
}
