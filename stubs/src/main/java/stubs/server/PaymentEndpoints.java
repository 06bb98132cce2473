// Stand-in server: payment accounts (the user's saved banks and cards grouped by the bank they
// belong to), the default account, the bank of an account's cards, and direct-debit mandates on
// saved banks.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PaymentEndpoints {
    /** A few states, each with some of its local government areas. */
    private static final String[][] STATES = {
        {"Lagos", "Ikeja", "Eti-Osa", "Surulere"},
        {"Federal Capital Territory", "Abuja Municipal", "Bwari"},
        {"Oyo", "Ibadan North", "Ogbomosho North"},
    };

    private PaymentEndpoints() {
    }

    static void register(StandInServer s) {
        s.route("GET", "payment/accounts", true, ex -> Reply.ok(accounts(ex.user)));
        s.route("GET", "payment/accounts/([^/]+)", true, ex -> {
            JsonObject a = account(ex.user, ex.group(1));
            if (a == null) a = emptied(ex.user, ex.group(1));
            return a == null ? Reply.error(404, "Payment account not found.") : Reply.ok(a);
        });
        s.route("POST", "payment/accounts/([^/]+)/default", true, ex -> {
            if (account(ex.user, ex.group(1)) == null) return Reply.error(404, "Payment account not found.");
            ex.user.defaultPaymentAccount = ex.group(1);
            return Reply.ok(null, "Default payment method updated.");
        });
        s.route("POST", "payment/accounts/([^/]+)/bank", true, ex -> {
            String name = MoneyEndpoints.bankName(ex.param("bank_code"));
            if (name == null) return Reply.error(400, "Choose a bank.");
            if (account(ex.user, ex.group(1)) == null) return Reply.error(404, "Payment account not found.");
            for (JsonObject c : MoneyEndpoints.live(ex.user.cards)) {
                if (id(c.get("bank").getAsString()).equals(ex.group(1))) c.addProperty("bank", name);
            }
            return Reply.ok(null, "Card bank updated.");
        });
        s.route("GET", "states", true, ex -> {
            JsonArray states = new JsonArray();
            for (String[] st : STATES) {
                JsonObject o = new JsonObject();
                o.addProperty("name", st[0]);
                JsonArray lgas = new JsonArray();
                for (int i = 1; i < st.length; i++) lgas.add(st[i]);
                o.add("lgas", lgas);
                states.add(o);
            }
            return Reply.ok(states);
        });
        s.route("GET", "user-banks/([^/]+)", true, ex -> {
            JsonObject b = MoneyEndpoints.userBank(ex.user, ex.group(1));
            return b == null ? Reply.error(404, "Bank account not found.") : Reply.ok(bank(b, false));
        });
        s.route("POST", "user-banks/([^/]+)/unlink", true, ex -> {
            JsonObject b = MoneyEndpoints.userBank(ex.user, ex.group(1));
            if (b == null) return Reply.error(404, "Bank account not found.");
            if (!b.has("mandate")) return Reply.error(400, "This bank account is not linked.");
            b.remove("mandate");
            return Reply.ok(null, "Bank account unlinked.");
        });
        // A mandate starts "requested", and its setup names the account the confirmation fee is
        // paid into ("initiated") and its fee in kobo.
        s.route("POST", "user-banks/([^/]+)/mandate", true, ex -> {
            JsonObject b = MoneyEndpoints.userBank(ex.user, ex.group(1));
            if (b == null) return Reply.error(404, "Bank account not found.");
            if (code(b) == null) return Reply.error(400, "This bank can't be linked for direct debit.");
            JsonObject requested = mandate(b, "requested");
            // A new mandate carries the account holder's phone and address; a renewal sends none.
            for (String f : new String[] {"phone_number", "address", "state", "city"}) {
                if (!ex.param(f).isEmpty()) requested.getAsJsonObject("context").addProperty(f, ex.param(f));
            }
            b.add("mandate", requested);
            JsonObject m = new JsonObject();
            m.addProperty("name", "stand-in");
            m.addProperty("mandate_flow", "native");
            return Reply.ok(m, "Mandate requested.");
        });
        s.route("POST", "user-banks/([^/]+)/mandate/setup", true, ex -> {
            JsonObject b = MoneyEndpoints.userBank(ex.user, ex.group(1));
            if (b == null) return Reply.error(404, "Bank account not found.");
            if (!b.has("mandate")) return Reply.error(400, "Request a mandate first.");
            JsonObject m = mandate(b, "initiated");
            for (Map.Entry<String, com.google.gson.JsonElement> e : b.getAsJsonObject("mandate").getAsJsonObject("context").entrySet()) {
                if (!m.getAsJsonObject("context").has(e.getKey())) m.getAsJsonObject("context").add(e.getKey(), e.getValue());
            }
            b.add("mandate", m);
            JsonObject d = new JsonObject();
            d.addProperty("id", b.get("id").getAsString());
            d.addProperty("bank_name", "Stand-in Mandates Bank");
            d.addProperty("account_number", "9900000001");
            d.addProperty("account_name", "Mandate Collections");
            d.addProperty("fee", "5000");
            d.addProperty("external_url", "");
            d.addProperty("status", "initiated");
            return Reply.ok(d, "Mandate set up.");
        });
    }

    private static JsonObject mandate(JsonObject bank, String status) {
        JsonObject m = new JsonObject();
        m.addProperty("created_on", Store.now());
        m.addProperty("status", status);
        m.addProperty("message", "Direct debit " + status + ".");
        JsonObject c = new JsonObject();
        c.addProperty("account_name", "Mandate Collections");
        c.addProperty("account_number", "9900000001");
        c.addProperty("bank_name", "Stand-in Mandates Bank");
        c.addProperty("fee", "5000");
        c.addProperty("bank_code", code(bank));
        m.add("context", c);
        return m;
    }

    /** An account's id: its bank's name in lower case, words joined by hyphens. */
    static String id(String bankName) {
        return bankName.toLowerCase().replaceAll("[^a-z0-9]+", "-");
    }

    private static String code(JsonObject bank) {
        for (String[] b : MoneyEndpoints.BANKS) if (b[1].equals(bank.get("bank_name").getAsString())) return b[0];
        return null;
    }

    private static JsonObject bank(JsonObject b, boolean first) {
        JsonObject out = b.deepCopy();
        String code = code(b);
        out.addProperty("bank_code", code);
        out.addProperty("is_linkable", code != null);
        out.addProperty("is_default", first);
        out.addProperty("is_linked", false);
        return out;
    }

    private static JsonObject account(Store.User u, String id) {
        for (JsonObject a : accounts(u)) if (a.get("id").getAsString().equals(id)) return a;
        return null;
    }

    static List<JsonObject> accounts(Store.User u) {
        Map<String, JsonObject> byBank = new LinkedHashMap<>();
        for (JsonObject b : MoneyEndpoints.live(u.banks)) {
            JsonObject a = group(byBank, b.get("bank_name").getAsString());
            JsonArray banks = a.getAsJsonObject("channels").getAsJsonObject("NGN").getAsJsonArray("banks");
            banks.add(bank(b, banks.size() == 0));
        }
        for (JsonObject c : MoneyEndpoints.live(u.cards)) {
            JsonObject card = c.deepCopy();
            card.addProperty("currency", "NGN");
            group(byBank, c.get("bank").getAsString()).getAsJsonObject("channels").getAsJsonObject("NGN").getAsJsonArray("cards").add(card);
        }
        List<JsonObject> out = new ArrayList<>(byBank.values());
        boolean known = byBank.containsKey(u.defaultPaymentAccount);
        for (int i = 0; i < out.size(); i++) {
            JsonObject a = out.get(i);
            boolean linkable = false;
            for (com.google.gson.JsonElement e : a.getAsJsonObject("channels").getAsJsonObject("NGN").getAsJsonArray("banks")) {
                JsonObject b = e.getAsJsonObject();
                linkable |= b.get("is_linkable").getAsBoolean() && !b.has("mandate");
            }
            a.addProperty("is_linkable", linkable);
            a.addProperty("is_default", known ? a.get("id").getAsString().equals(u.defaultPaymentAccount) : i == 0);
        }
        return out;
    }

    /** An account whose banks and cards were all deleted: deleted, with nothing left in its channels. */
    private static JsonObject emptied(Store.User u, String id) {
        List<String> names = new ArrayList<>();
        for (JsonObject b : u.banks) names.add(b.get("bank_name").getAsString());
        for (JsonObject c : u.cards) names.add(c.get("bank").getAsString());
        for (String name : names) {
            if (!id(name).equals(id)) continue;
            JsonObject a = group(new LinkedHashMap<>(), name);
            a.addProperty("is_deleted", true);
            a.addProperty("is_linkable", false);
            a.addProperty("is_default", false);
            return a;
        }
        return null;
    }

    private static JsonObject group(Map<String, JsonObject> byBank, String bankName) {
        String id = id(bankName);
        JsonObject a = byBank.get(id);
        if (a != null) return a;
        a = new JsonObject();
        a.addProperty("id", id);
        a.addProperty("name", bankName);
        String code = null;
        for (String[] b : MoneyEndpoints.BANKS) if (b[1].equals(bankName)) code = b[0];
        a.addProperty("source_bank_code", code);
        a.addProperty("is_bank_supported", code != null);
        a.addProperty("is_active", true);
        a.addProperty("is_deleted", false);
        JsonObject channels = new JsonObject();
        for (String currency : new String[] {"NGN", "USD"}) {
            JsonObject ch = new JsonObject();
            ch.addProperty("is_active", currency.equals("NGN"));
            ch.add("cards", new JsonArray());
            ch.add("banks", new JsonArray());
            channels.add(currency, ch);
        }
        a.add("channels", channels);
        byBank.put(id, a);
        return a;
    }
}
