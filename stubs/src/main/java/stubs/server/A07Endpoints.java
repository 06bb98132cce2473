package stubs.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;

/** Savings (a07): what the balance summary reports of the user's mutual-fund plans. */
final class A07Endpoints {
    private A07Endpoints() {}

    /** Whether the user holds a plan in a naira fund, or in a dollar fund when [dollar]. */
    static boolean hasFundPlan(Store.User u, boolean dollar) {
        for (JsonObject p : MoneyEndpoints.live(u.investments)) {
            Object[] f = FundsEndpoints.find(p.get("fund_id").getAsString());
            if (f != null && (boolean) f[3] == dollar) return true;
        }
        return false;
    }

    /** What the user's naira (or dollar) fund plans hold, in kobo (cents). */
    static BigDecimal fundBalance(Store.User u, boolean dollar) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject p : MoneyEndpoints.live(u.investments)) {
            Object[] f = FundsEndpoints.find(p.get("fund_id").getAsString());
            if (f != null && (boolean) f[3] == dollar) sum = sum.add(new BigDecimal(p.get("available_balance").getAsString()));
        }
        return sum;
    }
}
