// Stand-in server: plans, top-ups, transfers, withdrawals, cards, banks and transactions, moving real balances.
// A payment (card link, bank transfer) counts as paid only once a test marks its reference paid.
package stubs.server;

import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class MoneyEndpoints {
    private MoneyEndpoints() {
    }

    /** Code, name, acronym and swift code; all are commercial banks, so direct debit can link each. */
    static final String[][] BANKS = {
        {"044", "Access Bank", "ACCESS", "ABNGNGLA"}, {"058", "Guaranty Trust Bank", "GTB", "GTBINGLA"},
        {"011", "First Bank of Nigeria", "FBN", "FBNINGLA"}, {"033", "United Bank For Africa", "UBA", "UNAFNGLA"},
        {"057", "Zenith Bank", "ZENITH", "ZEIBNGLA"}, {"232", "Sterling Bank", "STERLING", "NAMENGLA"}
    };

    static void register(StandInServer s) {
        Store st = s.store;

        // Savings plans.
        s.route("GET", "plans/regular", true, ex -> page(ex, live(ex.user.plans)));
        s.route("GET", "plans/regular/([^/]+)", true, ex -> {
            JsonObject p = plan(ex.user, ex.group(1));
            return p == null ? Reply.error(404, "Plan not found.") : Reply.ok(p);
        });
        s.route("POST", "misc/validation/plan-name", true, ex -> {
            String name = ex.param("name").trim();
            if (name.isEmpty()) return Reply.error(400, "Enter a plan name.");
            for (JsonObject p : live(ex.user.plans)) {
                if (p.get("name").getAsString().equalsIgnoreCase(name)) return Reply.error(400, "You already have a plan with this name.");
            }
            return Reply.ok(null, "Plan name is available.");
        });
        s.route("POST", "plans/regular", true, ex -> {
            String name = ex.param("plan_name").trim();
            if (name.isEmpty()) return Reply.error(400, "Enter a plan name.");
            if (!isAmount(ex.param("periodic_amount"))) return Reply.error(400, "Enter a valid amount.");
            JsonObject p = newPlan(ex.user, name, ex);
            ex.user.plans.add(p);
            return new Reply(201, Reply.ok(p, "Plan created.").body);
        });
        s.route("PUT", "plans/regular/([^/]+)", true, ex -> {
            JsonObject p = plan(ex.user, ex.group(1));
            if (p == null) return Reply.error(404, "Plan not found.");
            if (!ex.param("plan_name").isEmpty()) p.addProperty("name", ex.param("plan_name"));
            if (!ex.param("periodic_amount").isEmpty()) p.addProperty("amount", ex.param("periodic_amount"));
            if (!ex.param("goal_amount").isEmpty()) p.addProperty("goal_amount", ex.param("goal_amount"));
            if (!ex.param("frequency").isEmpty()) p.add("frequency", frequency(ex.param("frequency")));
            if (!ex.param("frequency").isEmpty()) p.add("recurrence", recurrence(ex.param("frequency"), ex.param("bysetpos")));
            if (!ex.param("debit_card_id").isEmpty()) p.addProperty("debit_card", ex.param("debit_card_id"));
            if (!ex.param("status").isEmpty()) p.add("status", status(ex.param("status")));
            return Reply.ok(p, "Plan updated.");
        });
        s.route("DELETE", "plans/([^/]+)", true, ex -> {
            JsonObject p = plan(ex.user, ex.group(1));
            if (p == null) return Reply.error(404, "Plan not found.");
            // The plan's money moves to the naira stash (the first wallet), as the app's delete dialog says.
            BigDecimal balance = new BigDecimal(p.get("available_balance").getAsString());
            if (balance.signum() > 0) {
                JsonObject stash = ex.user.wallets.get(0);
                Store.addTo(p, "available_balance", balance.negate());
                Store.addTo(p, "book_balance", balance.negate());
                Store.earn(stash, balance);
                ex.user.transactions.add(0, planTransaction(ex.group(1), "debit", "Transfer", balance, p, null));
                ex.user.transactions.add(0, planTransaction(stash.get("id").getAsString(), "credit", "Transfer", balance, stash, null));
            }
            p.addProperty("is_deleted", true);
            return Reply.ok(null, "Plan deleted.");
        });
        s.route("GET", "plans/([^/]+)/transactions", true, ex -> {
            JsonObject p = account(ex.user, ex.group(1));
            if (p == null) return Reply.error(404, "Plan not found.");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : ex.user.transactions) if (ex.group(1).equals(t.get("plan_id").getAsString())) list.add(t);
            return page(ex, list);
        });
        s.route("GET", "plans/transactions/([^/]+)", true, ex -> {
            for (JsonObject t : ex.user.transactions) {
                if (ex.group(1).equals(t.get("transaction_reference").getAsString())) return Reply.ok(t);
            }
            return Reply.error(404, "Transaction not found.");
        });

        // Money in: a saved card, or a payment reference marked paid.
        s.route("POST", "plans/([^/]+)/topup", true, ex -> {
            JsonObject target = account(ex.user, ex.group(1));
            if (target == null) return Reply.error(404, "Plan not found.");
            if (!isAmount(ex.param("amount"))) return Reply.error(400, "Enter a valid amount.");
            BigDecimal amount = new BigDecimal(ex.param("amount"));
            String cardId = ex.param("card_id");
            String reference = ex.param("payment_reference");
            if (!cardId.isEmpty()) {
                if (card(ex.user, cardId) == null) return Reply.error(400, "Card not found.");
            } else if (reference.isEmpty() || !st.paidReferences.remove(reference)) {
                return Reply.error(400, "Payment not received.");
            }
            Store.earn(target, amount);
            Store.addTo(target, "principal", amount);
            // A circle plan's saving is its circle's too.
            for (List<GroupsEndpoints.Member> members : st.circleMembers.values()) {
                for (GroupsEndpoints.Member m : members) if (m.plan == target) Store.addTo(m.group, "balance", amount);
            }
            ex.user.transactions.add(0, planTransaction(ex.group(1), "credit", "Top up", amount, target, reference));
            return Reply.ok(target, "Top up successful.");
        });
        s.route("POST", "plans/([^/]+)/transfer", true, ex -> {
            JsonObject source = account(ex.user, ex.group(1));
            if (source == null) return Reply.error(404, "Plan not found.");
            // A move from a plan's top-up sheet sends the kobo amount grouped ("200,000").
            String raw = ex.param("amount").replace(",", "");
            if (!isAmount(raw)) return Reply.error(400, "Enter a valid amount.");
            if (ex.user.pin != null && !ex.param("pin").isEmpty() && !ex.user.pin.equals(ex.param("pin"))) {
                return Reply.error(400, "Incorrect PIN.");
            }
            BigDecimal amount = new BigDecimal(raw);
            if (!ex.param("receiver_email").isEmpty()) return XferEndpoints.toUser(st, ex, source, amount);
            JsonObject dest = ex.param("destination_plan_id").isEmpty() ? null : account(ex.user, ex.param("destination_plan_id"));
            if (dest == null && ex.param("bank_id").isEmpty() && ex.param("account_number").isEmpty()) {
                return Reply.error(400, "Choose where the money goes.");
            }
            if (!Store.spend(source, amount)) return Reply.error(400, "Insufficient balance.");
            ex.user.transactions.add(0, planTransaction(ex.group(1), "debit", "Transfer", amount, source, null));
            if (dest != null) {
                // Dollars sold into a naira account go at the sell price, naira into a dollar account at the buy price.
                if (currency(source).equals("USD") && currency(dest).equals("NGN")) amount = RatesEndpoints.toKobo(amount, RatesEndpoints.RAW_SELL_PRICE);
                if (currency(source).equals("NGN") && currency(dest).equals("USD")) amount = RatesEndpoints.toCents(amount);
                Store.earn(dest, amount);
                ex.user.transactions.add(0, planTransaction(dest.get("id").getAsString(), "credit", "Transfer", amount, dest, null));
            }
            return Reply.ok(null, "Transfer successful.");
        });

        // Money out to a bank.
        s.route("POST", "withdrawals/([^/]+)/intents", true, ex -> {
            JsonObject source = account(ex.user, ex.group(1));
            if (source == null) return Reply.error(404, "Plan not found.");
            if (!isAmount(ex.param("amount"))) return Reply.error(400, "Enter a valid amount.");
            if (ex.user.pin == null || !ex.user.pin.equals(ex.param("pin"))) return Reply.error(400, "Incorrect PIN.");
            JsonObject bank = userBank(ex.user, ex.param("bank_id"));
            if (bank == null) return Reply.error(400, "Choose a bank account.");
            BigDecimal amount = new BigDecimal(ex.param("amount"));
            if (!Store.spend(source, amount)) return Reply.error(400, "Insufficient balance.");
            JsonObject withdrawal = planTransaction(ex.group(1), "debit", "Withdrawal", amount, source, ex.param("token"));
            withdrawal.addProperty("bank_name", bank.get("bank_name").getAsString());
            withdrawal.addProperty("bank_account_number", bank.get("account_number").getAsString());
            // The account it went to, as the recent-bank list reads it.
            withdrawal.addProperty("account_name", bank.get("account_name").getAsString());
            withdrawal.addProperty("account_number", bank.get("account_number").getAsString());
            if (bank.has("bank_code")) withdrawal.addProperty("bank_code", bank.get("bank_code").getAsString());
            ex.user.transactions.add(0, withdrawal);
            Map<String, Object> intent = new LinkedHashMap<>();
            intent.put("id", UUID.randomUUID().toString());
            intent.put("amount", amount.doubleValue());
            intent.put("currency", currency(source));
            intent.put("fee", 0.0);
            intent.put("status", "successful");
            intent.put("checks", new ArrayList<>());
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("id", bank.get("id").getAsInt());
            b.put("bank_name", bank.get("bank_name").getAsString());
            b.put("account_name", bank.get("account_name").getAsString());
            b.put("account_number", bank.get("account_number").getAsString());
            intent.put("bank", b);
            intent.put("target_fulfillment_timestamp", Store.now());
            intent.put("retries_left", 0);
            intent.put("is_retryable", false);
            // The stash lists its withdrawals, latest first.
            if (source.has("withdrawal_intents")) {
                com.google.gson.JsonArray intents = new com.google.gson.JsonArray();
                intents.add(Reply.GSON.toJsonTree(intent));
                intents.addAll(source.getAsJsonArray("withdrawal_intents"));
                source.add("withdrawal_intents", intents);
            }
            return Reply.ok(intent, "Withdrawal successful.");
        });
        s.route("POST", "withdrawals/([^/]+)/intents/([^/]+)/cancel", true, ex -> {
            JsonObject intent = intent(ex.user, ex.group(1), ex.group(2));
            if (intent == null) return Reply.error(404, "Withdrawal not found.");
            String status = intent.get("status").getAsString();
            if (!status.equals("initiated") && !status.equals("failed")) return Reply.error(400, "This withdrawal can no longer be cancelled.");
            if (status.equals("initiated")) {
                Store.addTo(wallet(ex.user, ex.group(1)), "available_balance", intent.get("amount").getAsBigDecimal());
            }
            intent.addProperty("status", "cancelled");
            return Reply.ok(intent, "Withdrawal cancelled.");
        });
        s.route("GET", "payment/withdrawal-fee", true, ex -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("fee_in_kobo", "0");
            m.put("amount_in_kobo", ex.param("amount"));
            return Reply.ok(m);
        });

        // Stash.
        s.route("GET", "stash/([^/]+)/transactions", true, ex -> {
            JsonObject w = wallet(ex.user, ex.group(1));
            if (w == null) return Reply.error(404, "Stash not found.");
            List<JsonObject> list = new ArrayList<>();
            // A withdrawal names the stash by its id without hyphens (as the app sends it).
            String id = w.get("id").getAsString().replace("-", "");
            for (JsonObject t : ex.user.transactions) {
                if (id.equals(t.get("plan_id").getAsString().replace("-", ""))) list.add(walletTransaction(ex.user, w, t));
            }
            return page(ex, list);
        });
        s.route("GET", "users/([^/]+)/balance-summary", true, ex -> {
            if (Endpoints.own(ex) == null) return Reply.error(404, "User not found.");
            return Reply.ok(balanceSummary(ex.user));
        });
        s.route("GET", "users/([^/]+)/portfolio", true, ex -> {
            if (Endpoints.own(ex) == null) return Reply.error(404, "User not found.");
            return Reply.ok(portfolio(ex.user));
        });

        // Bank transfers into the account: not paid until a test marks the reference paid.
        s.route("POST", "payment/transfers/initialize", true, ex -> {
            if (!isAmount(ex.param("amount"))) return Reply.error(400, "Enter a valid amount.");
            String reference = ex.param("custom_reference").isEmpty() ? "trf-" + UUID.randomUUID() : ex.param("custom_reference");
            st.transfers.put(reference, ex.param("amount"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("transaction_reference", reference);
            m.put("gateway", "stand-in");
            return Reply.ok(m);
        });
        s.route("GET", "payment/transfers/details", true, ex -> {
            String reference = ex.param("transaction_reference");
            String amount = st.transfers.get(reference);
            if (amount == null) return Reply.error(404, "Transfer not found.");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("account_duration_seconds", 1800);
            m.put("account_name", "Stand-in Collections");
            m.put("account_number", "0000000000");
            m.put("amount", Double.parseDouble(amount));
            m.put("bank_name", "Stand-in Bank");
            m.put("fee", 0.0);
            m.put("payment_reference", reference);
            m.put("request_time", Store.now());
            m.put("total_payable", Double.parseDouble(amount));
            m.put("transaction_reference", reference);
            m.put("ussd_payment", null);
            m.put("channel", "bank_transfer");
            return Reply.ok(m);
        });
        s.route("GET", "payment/transfers/status", true, ex -> {
            String reference = ex.param("transaction_reference");
            if (!st.transfers.containsKey(reference)) return Reply.error(404, "Transfer not found.");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("payment_reference", reference);
            m.put("payment_status", st.paidReferences.contains(reference) ? "PAID" : "PENDING");
            m.put("transaction_reference", reference);
            return Reply.ok(m);
        });
        s.route("POST", "payment/card/initialize", true, ex -> {
            if (!isAmount(ex.param("amount"))) return Reply.error(400, "Enter a valid amount.");
            String reference = "card-" + UUID.randomUUID();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("access_code", "ac-" + reference);
            m.put("authorization_url", null);
            m.put("reference", reference);
            m.put("gateway", st.cardGateway);
            // A charge the test approved on Flutterwave is paid.
            if (st.cardGateway.equals("flutterwave")) st.paidReferences.add(reference);
            return Reply.ok(m);
        });

        // Cards: linked only through a paid reference.
        s.route("GET", "cards", true, ex -> page(ex, live(ex.user.cards)));
        s.route("GET", "cards/([^/]+)", true, ex -> {
            JsonObject c = card(ex.user, ex.group(1));
            return c == null ? Reply.error(404, "Card not found.") : Reply.ok(c);
        });
        s.route("POST", "cards", true, ex -> {
            String reference = ex.param("reference");
            if (reference.isEmpty() || !st.paidReferences.remove(reference)) return Reply.error(400, "The card was not charged.");
            JsonObject c = new JsonObject();
            // Card ids carry no hyphens (the plan screens strip them from a plan's debit_card).
            c.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
            c.addProperty("email", ex.user.email);
            c.addProperty("first_name", ex.user.firstName);
            c.addProperty("last_name", ex.user.lastName);
            c.addProperty("number", "408408******4081");
            c.addProperty("expiry_month", "12");
            c.addProperty("expiry_year", "2030");
            c.addProperty("ctype", "visa");
            c.addProperty("bank", "Stand-in Bank");
            c.addProperty("is_deleted", false);
            c.addProperty("created_on", Store.now());
            c.addProperty("status_string", "Active");
            c.addProperty("expires_in_days", "1500");
            c.addProperty("created_human_date", "today");
            c.addProperty("is_default", ex.user.cards.isEmpty());
            ex.user.cards.add(c);
            return new Reply(201, Reply.ok(c, "Card added.").body);
        });

        // Banks.
        s.route("GET", "banks", true, ex -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] b : BANKS) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", list.size() + 1);
                m.put("bank_code", b[0]);
                m.put("name", b[1]);
                m.put("acronym", b[2]);
                m.put("swift_code", b[3]);
                m.put("is_linkable", true);
                list.add(m);
            }
            return Reply.ok(list);
        });
        s.route("GET", "banks/resolve", true, ex -> {
            if (!ex.param("account_number").matches("\\d{10}")) return Reply.error(400, "Enter a 10-digit account number.");
            if (bankName(ex.param("bank_code")) == null) return Reply.error(400, "Choose a bank.");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("account_number", ex.param("account_number"));
            m.put("account_name", (ex.user.firstName + " " + ex.user.lastName).trim());
            return Reply.ok(m);
        });
        s.route("GET", "user-banks", true, ex -> page(ex, live(ex.user.banks)));
        s.route("POST", "user-banks", true, ex -> {
            String name = bankName(ex.param("bank_code"));
            if (name == null) return Reply.error(400, "Choose a bank.");
            if (!ex.param("account_number").matches("\\d{10}")) return Reply.error(400, "Enter a 10-digit account number.");
            // An account the user has saved already comes back as it is.
            for (JsonObject saved : live(ex.user.banks)) {
                if (saved.get("account_number").getAsString().equals(ex.param("account_number"))
                        && saved.has("bank_code") && saved.get("bank_code").getAsString().equals(ex.param("bank_code"))) return Reply.ok(saved, "Bank account added.");
            }
            JsonObject b = new JsonObject();
            b.addProperty("id", ex.user.banks.size() + 1);
            b.addProperty("email", ex.user.email);
            b.addProperty("bank_name", name);
            b.addProperty("account_name", ex.param("account_name"));
            b.addProperty("account_number", ex.param("account_number"));
            b.addProperty("created_on", Store.now());
            b.addProperty("created_human_date", "today");
            b.addProperty("bank_type_id", 1);
            b.addProperty("bank_code", ex.param("bank_code"));
            b.addProperty("status", 1);
            b.addProperty("is_deleted", false);
            // A dollar (domiciliary) account names the intermediary bank its dollars pass through.
            if ("USD".equals(ex.param("currency"))) {
                JsonObject intermediary = new JsonObject();
                for (String f : new String[] {"name", "address", "swift_code", "aba_number", "account_number"}) {
                    String value = ex.param("intermediary_bank_" + f).trim();
                    if (value.isEmpty()) return Reply.error(400, "Enter the intermediary bank's details.");
                    intermediary.addProperty(f.equals("name") ? "bank_name" : f, value);
                }
                b.addProperty("currency", "USD");
                b.addProperty("bank_id", ex.param("bank_id"));
                b.add("intermediary_bank", intermediary);
            }
            ex.user.banks.add(b);
            return new Reply(201, Reply.ok(b, "Bank account added.").body);
        });
    }

    static boolean isAmount(String s) {
        try {
            return new BigDecimal(s).signum() > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    static List<JsonObject> live(List<JsonObject> items) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items) if (!o.has("is_deleted") || !o.get("is_deleted").getAsBoolean()) out.add(o);
        return out;
    }

    /** One page of 20, with the pagination block. */
    static Reply page(Exchange ex, List<?> items) {
        int page = ex.param("page").isEmpty() ? 1 : Math.max(1, Integer.parseInt(ex.param("page")));
        int from = Math.min(items.size(), (page - 1) * 20);
        int to = Math.min(items.size(), from + 20);
        Reply r = Reply.ok(new ArrayList<>(items.subList(from, to)));
        JsonObject pagination = new JsonObject();
        pagination.addProperty("count", items.size());
        pagination.addProperty("current_page", page);
        pagination.addProperty("total_pages", Math.max(1, (items.size() + 19) / 20));
        pagination.addProperty("next", to < items.size() ? page + 1 : null);
        pagination.addProperty("previous", page > 1 ? page - 1 : null);
        r.body.getAsJsonObject().add("pagination", pagination);
        return r;
    }

    static JsonObject plan(Store.User u, String id) {
        for (JsonObject p : live(u.plans)) if (p.get("id").getAsString().equals(id)) return p;
        return null;
    }

    static JsonObject wallet(Store.User u, String id) {
        // The app may name a stash by its id without hyphens (a plan transfer strips them).
        for (JsonObject w : u.wallets) if (w.get("id").getAsString().replace("-", "").equals(id.replace("-", ""))) return w;
        return null;
    }

    /** A plan or a stash wallet: both hold money. */
    static JsonObject account(Store.User u, String id) {
        JsonObject p = plan(u, id);
        if (p == null) p = FundsEndpoints.investment(u, id);
        if (p == null) p = UsdEndpoints.plan(u, id);
        if (p == null) p = BloomEndpoints.note(u, id);
        if (p == null) for (JsonObject q : u.podPlans) if (q.get("id").getAsString().equals(id)) p = q;
        if (p == null) for (JsonObject q : u.circlePlans) if (q.get("id").getAsString().equals(id)) p = q;
        return p != null ? p : wallet(u, id);
    }

    static JsonObject intent(Store.User u, String walletId, String intentId) {
        JsonObject w = wallet(u, walletId);
        if (w == null) return null;
        for (com.google.gson.JsonElement e : w.getAsJsonArray("withdrawal_intents")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(intentId)) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonObject card(Store.User u, String id) {
        for (JsonObject c : live(u.cards)) if (c.get("id").getAsString().equals(id)) return c;
        return null;
    }

    static JsonObject userBank(Store.User u, String id) {
        for (JsonObject b : live(u.banks)) if (b.get("id").getAsString().equals(id)) return b;
        return null;
    }

    static String bankName(String code) {
        for (String[] b : BANKS) if (b[0].equals(code)) return b[1];
        return null;
    }

    static String currency(JsonObject account) {
        return account.has("currency") ? account.get("currency").getAsString() : "NGN";
    }

    static JsonObject status(String value) {
        String v = value.isEmpty() ? "Active" : Character.toUpperCase(value.charAt(0)) + value.substring(1).toLowerCase();
        JsonObject s = new JsonObject();
        s.addProperty("id", v.equals("Active") ? 1 : 2);
        s.addProperty("name", v);
        s.addProperty("description", v);
        s.addProperty("value", v);
        return s;
    }

    static JsonObject frequency(String value) {
        String v = value.isEmpty() ? "monthly" : value.toLowerCase();
        JsonObject f = new JsonObject();
        int days = v.startsWith("daily") ? 1 : v.startsWith("weekly") ? 7 : 30;
        f.addProperty("id", days);
        f.addProperty("name", Character.toUpperCase(v.charAt(0)) + v.substring(1));
        f.addProperty("value", days);
        f.addProperty("days", days);
        return f;
    }

    /** A plan's recurrence as the app reads it: frequency by its code (monthly 1, weekly 2, daily 3), bysetpos the day. */
    static JsonObject recurrence(String frequency, String bysetpos) {
        String v = frequency.toLowerCase();
        JsonObject r = new JsonObject();
        r.addProperty("frequency", v.startsWith("daily") ? 3 : v.startsWith("weekly") ? 2 : 1);
        r.addProperty("bysetpos", bysetpos.isEmpty() ? null : Integer.valueOf(bysetpos));
        r.addProperty("text", frequency);
        return r;
    }

    static JsonObject newPlan(Store.User u, String name, Exchange ex) {
        JsonObject p = new JsonObject();
        p.addProperty("id", UUID.randomUUID().toString());
        p.addProperty("name", name);
        p.addProperty("description", ex.param("plan_description"));
        p.addProperty("email", u.email);
        p.addProperty("amount", ex.param("periodic_amount"));
        p.addProperty("goal_amount", ex.param("goal_amount").isEmpty() ? "0" : ex.param("goal_amount"));
        p.add("frequency", frequency(ex.param("frequency")));
        p.add("recurrence", recurrence(ex.param("frequency"), ex.param("bysetpos")));
        p.addProperty("start_date", ex.param("start_date").isEmpty() ? null : ex.param("start_date"));
        p.add("last_charge_date", null);
        p.addProperty("next_charge_date", ex.param("start_date").isEmpty() ? null : ex.param("start_date"));
        p.add("status", status(ex.param("is_active").equals("false") ? "paused" : "active"));
        p.addProperty("locked", !ex.param("withdrawal_date").isEmpty());
        p.addProperty("is_a_goal", Boolean.parseBoolean(ex.param("is_a_goal")));
        p.addProperty("is_goal_achieved", false);
        p.addProperty("interest_rate", ex.param("is_interest_enabled").equals("false") ? 0f : 0.1f);
        p.addProperty("withdrawal_date", ex.param("withdrawal_date").isEmpty() ? null : ex.param("withdrawal_date"));
        p.addProperty("principal", "0.00");
        p.addProperty("available_balance", "0.00");
        p.addProperty("book_balance", "0.00");
        p.addProperty("book_returns", "0.00");
        p.addProperty("available_returns", "0.00");
        p.addProperty("created_on", Store.now());
        p.addProperty("owner_id", u.id);
        p.addProperty("created_human_date", "today");
        p.addProperty("is_interest_free", ex.param("is_interest_enabled").equals("false"));
        p.addProperty("owner_name", (u.firstName + " " + u.lastName).trim());
        p.addProperty("days_to_maturity", 0);
        p.addProperty("is_deleted", false);
        p.addProperty("is_archived", false);
        p.addProperty("debit_card", ex.param("debit_card_id").isEmpty() ? null : ex.param("debit_card_id"));
        p.addProperty("is_auto_rollover", false);
        p.addProperty("created_relative_date", "today");
        p.addProperty("triggers_balance", 0.0);
        return p;
    }

    static JsonObject planTransaction(String planId, String entry, String kind, BigDecimal amount, JsonObject account, String reference) {
        JsonObject t = new JsonObject();
        t.addProperty("id", UUID.randomUUID().toString());
        t.addProperty("transaction_date", Store.now());
        t.addProperty("transaction_human_date", "today");
        t.addProperty("amount_string", amount.toPlainString());
        t.addProperty("new_balance_string", account.get("available_balance").getAsString());
        t.addProperty("transaction_entry", entry);
        t.addProperty("transaction_reference", reference == null || reference.isEmpty() ? "ref-" + UUID.randomUUID() : reference);
        t.addProperty("transaction_status", "successful");
        t.addProperty("transaction_type_string", kind);
        t.add("sender_avatar", null);
        t.addProperty("plan_id", planId);
        t.add("session_id", null);
        t.add("fee_in_kobo", null);
        return t;
    }

    /** A plan transaction in the shape of the stash's Transaction model. */
    static JsonObject walletTransaction(Store.User u, JsonObject wallet, JsonObject t) {
        JsonObject w = new JsonObject();
        w.addProperty("id", t.get("id").getAsString());
        w.addProperty("plan_name", wallet.get("name").getAsString());
        w.addProperty("email", u.email);
        w.addProperty("status", "successful");
        w.addProperty("amount", t.get("amount_string").getAsString());
        w.addProperty("date", t.get("transaction_date").getAsString());
        w.addProperty("type", t.get("transaction_entry").getAsString());
        w.addProperty("transaction_date", t.get("transaction_date").getAsString());
        w.addProperty("created_on", t.get("transaction_date").getAsString());
        w.addProperty("reference", t.get("transaction_reference").getAsString());
        w.addProperty("new_balance", t.get("new_balance_string").getAsString());
        w.addProperty("fee_in_kobo", 0.0);
        w.addProperty("plan_is_wallet", true);
        w.addProperty("description", t.get("transaction_type_string").getAsString());
        w.addProperty("reciever_email", u.email);
        w.addProperty("sender_email", u.email);
        w.addProperty("sender_plan_is_wallet", true);
        w.addProperty("reciever_plan_is_wallet", true);
        for (String k : new String[] {"bank_name", "account_name", "account_number", "bank_code"}) {
            if (t.has(k)) w.add(k, t.get(k));
        }
        return w;
    }

    static Map<String, Object> balanceSummary(Store.User u) {
        BigDecimal savings = balanceOf(u.plans);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("regular", planSummary(!live(u.plans).isEmpty(), savings));
        s.put("circle", planSummary(false, BigDecimal.ZERO));
        s.put("emergency", planSummary(false, BigDecimal.ZERO));
        s.put("duo", planSummary(false, BigDecimal.ZERO));
        m.put("savings", s);
        Map<String, Object> i = new LinkedHashMap<>();
        i.put("naira_funds", planSummary(HistoryEndpoints.hasFundPlan(u, false), HistoryEndpoints.fundBalance(u, false)));
        i.put("dollar_funds", planSummary(HistoryEndpoints.hasFundPlan(u, true), HistoryEndpoints.fundBalance(u, true)));
        i.put("usd_index", planSummary(!live(u.usdPlans).isEmpty(), balanceOf(u.usdPlans)));
        i.put("bloom_note", planSummary(!live(u.bloomNotes).isEmpty(), balanceOf(u.bloomNotes)));
        m.put("investments", i);
        Map<String, Object> total = new LinkedHashMap<>();
        total.put("savings", savings.toPlainString());
        total.put("investments", "0.00");
        total.put("naira_investments", "0.00");
        total.put("usd_investments", "0.00");
        m.put("total_balance_in_kobo", total);
        Map<String, Object> rates = new LinkedHashMap<>();
        rates.put("buy_price", "0");
        rates.put("sell_price", "0");
        m.put("balance_rates", rates);
        return m;
    }

    /** The user's balances as the Home and Portfolio pages show them: plans, stashes, their total. */
    static Map<String, Object> portfolio(Store.User u) {
        BigDecimal savings = balanceOf(u.plans);
        BigDecimal stash = BigDecimal.ZERO;
        BigDecimal dollarStash = BigDecimal.ZERO;
        for (JsonObject w : u.wallets) {
            BigDecimal b = new BigDecimal(w.get("available_balance").getAsString());
            if ("USD".equals(w.get("currency").getAsString())) dollarStash = dollarStash.add(b);
            else stash = stash.add(b);
        }
        BigDecimal naira = savings.add(stash);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_id", u.id);
        m.put("current_balance", naira.toPlainString());
        m.put("eurobond_investment_balance", "0.00");
        m.put("usd_index_investment_balance", "0.00");
        m.put("investment_balance", "0.00");
        m.put("total_investment_balance", "0.00");
        m.put("lifetime_returns", "0.00");
        m.put("total_mutual_fund_dividend", "0.00");
        m.put("savings_balance", savings.toPlainString());
        m.put("stash_balance", stash.toPlainString());
        m.put("dollar_stash_balance", dollarStash.toPlainString());
        m.put("total_account_balance", naira.toPlainString());
        m.put("total_naira_balance", naira.toPlainString());
        m.put("total_usd_balance", dollarStash.toPlainString());
        m.put("total_returns", "0.00");
        m.put("total_savings", savings.toPlainString());
        m.put("total_savings_balance", savings.toPlainString());
        m.put("total_stash_balance", stash.toPlainString());
        Map<String, Object> change = new LinkedHashMap<>();
        change.put("is_positive", "1");
        change.put("percentage_change", "0.00");
        change.put("net_cash_flow", "0.00");
        m.put("change", change);
        return m;
    }

    /** The sum of the available balances of the plans that are not deleted. */
    private static BigDecimal balanceOf(List<JsonObject> plans) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject p : live(plans)) sum = sum.add(new BigDecimal(p.get("available_balance").getAsString()));
        return sum;
    }

    private static Map<String, Object> planSummary(boolean exists, BigDecimal balance) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("plan_exist", exists);
        m.put("plan_balance", balance.toPlainString());
        return m;
    }

}
