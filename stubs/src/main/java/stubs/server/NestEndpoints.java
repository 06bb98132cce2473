// Stand-in server: Nest, a parent's savings account for a child: listing a parent's Nests, creating one (the account and its plan), reading
// the account and the plan, its avatar, handing it over to the grown-up child, retrying a failed deposit,
// withdrawing from the plan.
package stubs.server;

import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public final class NestEndpoints {
    private NestEndpoints() {
    }

    /** Each user's Nests: one object serves as the account (plan_id) and as its plan (id); balances in naira. */
    private static final Map<Store.User, List<JsonObject>> NESTS = new WeakHashMap<>();

    static List<JsonObject> nests(Store.User u) {
        return NESTS.computeIfAbsent(u, k -> new ArrayList<>());
    }

    static JsonObject nest(Store.User u, String id) {
        for (JsonObject n : nests(u)) if (n.get("id").getAsString().equals(id)) return n;
        return null;
    }

    static void register(StandInServer s) {
        s.route("POST", "nest", true, ex -> {
            String firstName = ex.param("first_name").trim();
            if (firstName.isEmpty()) return Reply.error(400, "Enter your child's first name.");
            LocalDate born;
            try {
                born = LocalDate.parse(ex.param("date_of_birth"));
            } catch (DateTimeParseException e) {
                return Reply.error(400, "Enter your child's date of birth as YYYY-MM-DD.");
            }
            if (born.isAfter(LocalDate.now()) || !born.plusYears(18).isAfter(LocalDate.now())) {
                return Reply.error(400, "A Nest is for a child under 18.");
            }
            JsonObject n = new JsonObject();
            String id = UUID.randomUUID().toString();
            n.addProperty("id", id);
            n.addProperty("plan_id", id);
            n.addProperty("owner_id", ex.user.id);
            n.addProperty("managed_by", (ex.user.firstName + " " + ex.user.lastName).trim());
            n.addProperty("first_name", firstName);
            String lastName = ex.param("last_name").trim();
            n.addProperty("last_name", lastName.isEmpty() ? null : lastName);
            n.addProperty("date_of_birth", born.toString());
            n.addProperty("locked_until", born.plusYears(18).toString());
            n.addProperty("is_locked", true);
            n.addProperty("is_transferred", false);
            n.addProperty("annual_return", 10.0);
            n.addProperty("balance", 0.0);
            n.addProperty("total_deposits", 0.0);
            n.addProperty("life_time_returns", 0.0);
            n.addProperty("withdrawals", 0.0);
            n.add("avatar_url", null);
            n.add("metadata", null);
            nests(ex.user).add(n);
            return Reply.ok(n, "Your Nest has been created.");
        });
        s.route("GET", "nest", true, ex -> Reply.ok(nests(ex.user)));
        s.route("GET", "nest/([^/]+)", true, ex -> {
            JsonObject n = nest(ex.user, ex.group(1));
            return n == null ? Reply.error(404, "Nest not found.") : Reply.ok(n);
        });
        s.route("POST", "nest/([^/]+)/avatar", true, ex -> {
            JsonObject n = nest(ex.user, ex.group(1));
            if (n == null) return Reply.error(404, "Nest not found.");
            n.addProperty("avatar_url", ex.param("avatar_url"));
            return Reply.ok(n, "Avatar updated.");
        });
        // The transfer waits for the child to accept it with the code sent to their e-mail.
        s.route("POST", "nest/([^/]+)/transfer", true, ex -> {
            JsonObject n = nest(ex.user, ex.group(1));
            if (n == null) return Reply.error(404, "Nest not found.");
            String email = ex.param("transfer_email").trim();
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return Reply.error(400, "Enter a valid e-mail address.");
            JsonObject t = new JsonObject();
            t.addProperty("id", UUID.randomUUID().toString());
            t.addProperty("code", String.format("%06d", new java.util.Random().nextInt(1_000_000)));
            t.addProperty("transfer_email", email);
            t.addProperty("status", "pending");
            t.addProperty("action_needed", false);
            n.add("pending_transfer", t);
            return Reply.ok(n, "We've sent " + email + " a code to accept " + n.get("first_name").getAsString() + "'s Nest.");
        });
        // No card is charged here: a failed deposit stays failed.
        s.route("POST", "nest/([^/]+)/retry-payment", true, ex -> {
            JsonObject n = nest(ex.user, ex.group(1));
            if (n == null) return Reply.error(404, "Nest not found.");
            return Reply.error(402, "The deposit failed again.");
        });
        s.route("GET", "nest/plans/([^/]+)", true, ex -> {
            JsonObject n = nest(ex.user, ex.group(1));
            return n == null ? Reply.error(404, "Nest not found.") : Reply.ok(n);
        });
        s.route("POST", "nest/plans/([^/]+)/withdraw", true, ex -> {
            JsonObject n = nest(ex.user, ex.group(1));
            if (n == null) return Reply.error(404, "Nest not found.");
            if (!MoneyEndpoints.isAmount(ex.param("amount"))) return Reply.error(400, "Enter an amount.");
            BigDecimal amount = new BigDecimal(ex.param("amount"));
            BigDecimal balance = n.get("balance").getAsBigDecimal();
            if (amount.compareTo(balance) > 0) return Reply.error(400, "You can't withdraw more than the Nest's balance.");
            n.addProperty("balance", balance.subtract(amount).doubleValue());
            n.addProperty("withdrawals", n.get("withdrawals").getAsDouble() + amount.doubleValue());
            return Reply.ok(n, "Your withdrawal of NGN " + amount.toPlainString() + " is on its way.");
        });
    }

    /** A test's own deposit of naira into a user's Nest, as a paid top-up would make it. */
    public static void deposit(StandInServer s, String email, String planId, double naira) {
        synchronized (s.store) {
            JsonObject n = nest(s.store.userByEmail(email), planId);
            n.addProperty("balance", n.get("balance").getAsDouble() + naira);
            n.addProperty("total_deposits", n.get("total_deposits").getAsDouble() + naira);
        }
    }

    /** A user's Nests as the server holds them. */
    public static List<Map<String, Object>> nestsOf(StandInServer s, String email) {
        synchronized (s.store) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject n : nests(s.store.userByEmail(email))) out.add(Reply.GSON.fromJson(n, Map.class));
            return out;
        }
    }
}
