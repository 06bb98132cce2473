// Stand-in server: the processing fee of a payment (the payment sheet of plan creation asks it first).
package stubs.server;

import java.util.LinkedHashMap;
import java.util.Map;

final class OnboardEndpoints {
    private OnboardEndpoints() {}

    static void register(StandInServer s) {
        // Amounts in kobo. Cards pay 1.5% (at most ₦2,000); stash and bank transfer pay nothing.
        s.route("POST", "payment/new-processing-fees", true, ex -> {
            if (!MoneyEndpoints.isAmount(ex.param("amount"))) return Reply.error(400, "Enter a valid amount.");
            double amount = Double.parseDouble(ex.param("amount"));
            boolean card = ex.param("payment_type").toLowerCase().contains("card");
            double fee = card ? Math.min(amount * 0.015, 200000) : 0;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("amount", String.format("%.2f", amount + fee));
            m.put("fee", String.format("%.2f", fee));
            m.put("denomination", ex.param("denomination").isEmpty() ? "kobo" : ex.param("denomination"));
            m.put("percentage", card ? "1.5" : "0");
            m.put("fee_waiver_percentage", 0.0);
            m.put("cap", 200000.0);
            return Reply.ok(m);
        });
    }
}
