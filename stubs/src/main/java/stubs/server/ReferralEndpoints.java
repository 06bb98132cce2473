// Stand-in server: referrals, ambassadors and contact invites (the phone numbers a user invited).
package stubs.server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ReferralEndpoints {
    private ReferralEndpoints() {
    }

    /** Naira earned for each user who signed up with the ambassador's code. */
    static final double REWARD = 1000;

    static void register(StandInServer s) {
        // A phone contact invited to the app (by WhatsApp or SMS), recorded once per number.
        s.route("POST", "misc/create-invite-record", true, ex -> {
            String phone = ex.param("phone_number");
            if (phone.isBlank()) return Reply.error(400, "phone_number is required.");
            if (!ex.user.invitedPhones.contains(phone)) ex.user.invitedPhones.add(phone);
            return Reply.ok(null, "Invite recorded.");
        });
        // The ambassador's profile: own referral code and link, and a reward for each user who signed up with it.
        s.route("GET", "ambassadors/profile", true, ex -> {
            if (!ex.user.email.equalsIgnoreCase(ex.param("email"))) return Reply.error(404, "Ambassador not found.");
            int referred = EngageEndpoints.referred(s.store, ex.user).size();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("referral_code", ex.user.ownInviteCode);
            m.put("invite_link", "https://cwry.se/invite/" + ex.user.ownInviteCode);
            m.put("reward_balance", REWARD * referred);
            m.put("referral_count", String.valueOf(referred));
            m.put("referral_target", "10");
            m.put("total_earnings", String.valueOf(REWARD * referred));
            m.put("pending_payout", String.valueOf(REWARD * referred));
            m.put("title", "Ambassador");
            m.put("description", "Refer ten savers a month to move up a tier.");
            m.put("rating", 0);
            m.put("is_premium", ex.user.bloom);
            m.put("date", LocalDate.now().toString());
            return Reply.ok(m);
        });
    }

    /** Test hook: the numbers this user has invited, in order. */
    public static List<String> invitedPhones(StandInServer s, String email) {
        return new ArrayList<>(s.store.userByEmail(email).invitedPhones);
    }
}
