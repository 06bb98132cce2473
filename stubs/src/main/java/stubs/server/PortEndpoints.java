// Stand-in server: the USD (Global Portfolio) onboarding: its form options, the agreements to accept, and the documents.
package stubs.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class PortEndpoints {
    private PortEndpoints() {
    }

    /** The agreements a Global Portfolio needs: id, type, url, whether it is signed, whether it is the main one. */
    static final Object[][] AGREEMENTS = {
            {"gp-terms", "ACCOUNT_TERMS", "https://northbeam.example/global-portfolio/terms", true, true},
            {"gp-advisory", "ADVISOR_GENERAL_DISCLOSURES", "https://northbeam.example/global-portfolio/advisory.pdf", true, false},
            {"gp-privacy", "PRIVACY_POLICY", "https://northbeam.example/global-portfolio/privacy", false, false},
    };

    /** Each user's onboarding: the accepted agreement ids, and its status (none, agreements_accepted, verified). */
    private static final Map<Store.User, Map<String, Object>> ONBOARDING = new WeakHashMap<>();

    private static Map<String, Object> onboarding(Store.User u) {
        return ONBOARDING.computeIfAbsent(u, k -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("status", "none");
            m.put("accepted_agreements", new ArrayList<String>());
            return m;
        });
    }

    static void register(StandInServer s) {
        s.route("GET", "index/onboarding/constants", true, ex -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("employment_status_options", Arrays.asList("Employed", "Self-employed", "Unemployed", "Retired", "Student"));
            m.put("occupation_industry_options", Arrays.asList("Finance", "Technology", "Health", "Education", "Other"));
            m.put("occupation_title_options", Arrays.asList("Executive", "Manager", "Professional", "Other"));
            m.put("advisory_fee", "0.25%");
            return Reply.ok(m);
        });

        s.route("GET", "index/onboarding/agreements", true, ex -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Object[] a : AGREEMENTS) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("agreement_id", a[0]);
                m.put("need_signature", a[3]);
                m.put("type", a[1]);
                m.put("url", a[2]);
                m.put("display_type", ((String) a[2]).endsWith(".pdf") ? "PDF" : "WEB");
                m.put("is_default", a[4]);
                list.add(m);
            }
            return Reply.ok(list);
        });

        // Accepting the agreements: every one that needs a signature must be among agreement_ids (comma-separated).
        s.route("POST", "index/onboarding/agreements", true, ex -> {
            List<String> ids = Arrays.asList(ex.param("agreement_ids").split(","));
            for (Object[] a : AGREEMENTS) {
                if ((boolean) a[3] && !ids.contains((String) a[0])) return Reply.error(400, "Accept all the agreements to continue.");
            }
            Map<String, Object> o = onboarding(ex.user);
            o.put("accepted_agreements", new ArrayList<>(ids));
            if ("none".equals(o.get("status"))) o.put("status", "agreements_accepted");
            return Reply.ok(o, "Agreements accepted.");
        });

        // Where the documents are uploaded (the link the onboarding completes at).
        s.route("GET", "index/onboarding", true, ex -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("completion_link", "https://onboarding.atomic.example/documents/" + ex.user.id);
            return Reply.ok(m);
        });

        // The uploaded documents are handed in: the account is verified once its agreements are accepted.
        s.route("POST", "index/onboarding/documents", true, ex -> {
            Map<String, Object> o = onboarding(ex.user);
            if ("none".equals(o.get("status"))) return Reply.error(400, "Accept the agreements first.");
            o.put("status", "verified");
            return Reply.ok(o, "Your documents have been submitted.");
        });
    }

    /** Test hook: a user's Global Portfolio onboarding (status, accepted_agreements). */
    public static Map<String, Object> onboardingOf(StandInServer s, String email) {
        synchronized (s.store) {
            return new LinkedHashMap<>(onboarding(s.store.userByEmail(email)));
        }
    }
}
