// Stand-in server: the stash's transfers out (retrying a withdrawal the bank sent back) and the review hold on withdrawals.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.time.Duration;
import java.time.Instant;

public final class TransferEndpoints {
    private TransferEndpoints() {
    }

    static void register(StandInServer s) {
        s.route("POST", "withdrawals/([^/]+)/intents/([^/]+)/retry", true, ex -> {
            JsonObject intent = MoneyEndpoints.intent(ex.user, ex.group(1), ex.group(2));
            if (intent == null) return Reply.error(404, "Withdrawal not found.");
            if (!intent.get("status").getAsString().equals("failed") || !intent.get("is_retryable").getAsBoolean()) {
                return Reply.error(400, "This withdrawal can no longer be retried.");
            }
            if (ex.user.pin == null || !ex.user.pin.equals(ex.param("pin"))) return Reply.error(400, "Incorrect PIN.");
            JsonObject bank = MoneyEndpoints.userBank(ex.user, ex.param("bank_id"));
            if (bank == null) return Reply.error(400, "Choose a bank account.");
            JsonObject wallet = MoneyEndpoints.wallet(ex.user, ex.group(1));
            // The failed payout came back to the stash; the retry takes it out again.
            BigDecimal amount = intent.get("amount").getAsBigDecimal();
            if (!Store.addTo(wallet, "available_balance", amount.negate())) return Reply.error(400, "Insufficient balance.");
            JsonObject b = new JsonObject();
            b.addProperty("id", bank.get("id").getAsInt());
            b.addProperty("bank_name", bank.get("bank_name").getAsString());
            b.addProperty("account_name", bank.get("account_name").getAsString());
            b.addProperty("account_number", bank.get("account_number").getAsString());
            intent.add("bank", b);
            intent.addProperty("status", "processing");
            intent.addProperty("retries_left", intent.get("retries_left").getAsInt() - 1);
            intent.addProperty("is_retryable", false);
            return Reply.ok(intent, "Withdrawal retried.");
        });
    }

    /**
     * Test hook: the review team holds the user's latest withdrawal in this currency for some hours (its
     * checks running), as the stash shows a withdrawal awaiting review.
     */
    public static void holdLatestWithdrawal(StandInServer s, String email, String currency, int hours) {
        synchronized (s.store) {
            for (JsonObject w : s.store.userByEmail(email).wallets) {
                JsonArray intents = w.getAsJsonArray("withdrawal_intents");
                if (!w.get("currency").getAsString().equals(currency) || intents.size() == 0) continue;
                w.addProperty("intent_threshold", hours);
                JsonObject intent = intents.get(0).getAsJsonObject();
                intent.addProperty("status", "initiated");
                intent.addProperty("target_fulfillment_timestamp", Instant.now().plus(Duration.ofHours(hours)).toString());
                JsonArray checks = new JsonArray();
                String[][] steps = {{"1", "Fraud review", "running"}, {"2", "Payout to bank", "pending"}};
                for (String[] step : steps) {
                    JsonObject c = new JsonObject();
                    c.addProperty("id", Integer.parseInt(step[0]));
                    c.addProperty("name", step[1]);
                    c.addProperty("status", step[2]);
                    checks.add(c);
                }
                intent.add("checks", checks);
            }
        }
    }
}
