// Stand-in server: the state it keeps in memory (users, tokens, one-time codes, wallets, plans, cards, banks,
// transactions).
package stubs.server;

import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

final class Store {
    static final class User {
        /** Hex without hyphens: the app stores users/id's user_id without them and reads users/{id} by it. */
        final String id = UUID.randomUUID().toString().replace("-", "");
        String email;
        String password;
        String firstName;
        String lastName;
        String phoneNumber;
        String username;
        String inviteCode;
        String pin;
        /** The answers to the account's two security questions (null until set). */
        String securityAnswerOne;
        String securityAnswerTwo;
        boolean halal;
        boolean bvnVerified;
        boolean deletionRequested;
        boolean newAccount = true;
        /** The device the account first logged in from; the only approved one. */
        String primaryDevice;
        /** Other devices a login approval (code from the primary device) has approved. */
        final java.util.Set<String> approvedDevices = new java.util.HashSet<>();
        final List<JsonObject> wallets = new ArrayList<>();
        final List<JsonObject> plans = new ArrayList<>();
        final List<JsonObject> cards = new ArrayList<>();
        final List<JsonObject> banks = new ArrayList<>();
        final List<JsonObject> transactions = new ArrayList<>();
        /** The risk appetite the questionnaire set (0 until taken), the investment plans in funds and managed portfolios. */
        int riskAppetite;
        final List<JsonObject> investments = new ArrayList<>();
        final List<JsonObject> managedPortfolios = new ArrayList<>();
        String postalAddress;
        boolean isPrivate;
        String avatarUrl;
        String avatarReference;
        String avatarLocalUri;
        /** The code a PIN reset sent to the account's e-mail, until used. */
        String pinResetCode;
        /** A BVN being verified, the code sent for it, and the BVN once verified. */
        String pendingBvn;
        String bvnCode;
        String bvn;
        /** The next of kin as the app reads it from users/{id}/nok (null until added). */
        Map<String, Object> nextOfKin;
        /** The ids of the two security questions picked (with the answers above). */
        String securityQuestionOne;
        String securityQuestionTwo;
        /** Authenticator two-factor: null until turned on or off (the PIN stands for it till then). */
        Boolean twoFactor;
        String authenticatorKey;
        boolean disabled;
        String disableReason;
        /** Statements and investment letters requested (kind, name, dates). */
        final List<JsonObject> statements = new ArrayList<>();
        /** The code this user invites others with (others give it as invite_code when signing up). */
        final String ownInviteCode = id.substring(0, 8);
        /** Trigger connections (a public trigger saving into one of the user's plans). */
        final List<JsonObject> triggerConnections = new ArrayList<>();
        /** Service agreements published to this account: {id, accepted, service_agreement}. */
        final List<Map<String, Object>> serviceAgreements = new ArrayList<>();
        /** In-app notifications, newest first, as users/{id}/notifications lists them. */
        final List<Map<String, Object>> notifications = new ArrayList<>();
        /** What the app's workers registered: "push <device_id>", "fcm <device id>", "customer_io", "geo" to their values. */
        final Map<String, String> registrations = new LinkedHashMap<>();
        /** Upgraded to the premium tier (Bloom), with the relationship manager assigned (null if none). */
        boolean bloom;
        Map<String, Object> relationshipManager;
        /** Share-offer subscriptions, newest first. */
        final List<JsonObject> stockOfferOrders = new ArrayList<>();
        /** The payment account the user made default; unset, the first account is. */
        String defaultPaymentAccount;
        /** The phone numbers this user invited to the app. */
        final List<String> invitedPhones = new ArrayList<>();
        /** The app's custom-event batches (CustomEventWorker), as posted. */
        final List<JsonObject> customEvents = new ArrayList<>();
        /** Custom investments booked for the user: Eurobond plans and fixed placements. */
        final List<JsonObject> eurobonds = new ArrayList<>();
        final List<JsonObject> fixedPlacements = new ArrayList<>();
        /** The NIN verified on this account (null until then). */
        String nin;
        /** KYC answers by question id. */
        final Map<String, String> kycAnswers = new LinkedHashMap<>();
        /** The user's own plans inside pods: money moves in and out of them like any plan. */
        final List<JsonObject> podPlans = new ArrayList<>();
        /** The user's circle plans: money moves in and out of them like any plan. */
        final List<JsonObject> circlePlans = new ArrayList<>();
        /** Shares held by stock symbol, and stock orders, newest first. */
        final Map<String, Double> stockHoldings = new LinkedHashMap<>();
        final List<JsonObject> stockOrders = new ArrayList<>();
        /** Bloom notes (High Yield investments). */
        final List<JsonObject> bloomNotes = new ArrayList<>();
        /** The monthly expense and salary (kobo) the emergency fund was last saved with; null until then. */
        String monthlyExpense, monthlySalary;
        /** Buy and sell requests on the user's fund plans (FundPlansEndpoints.transaction). */
        final List<JsonObject> fundTransactions = new ArrayList<>();
        /** Accounts linked on trigger sources (by logging in there), and the open login links (code to source id). */
        final List<JsonObject> triggerProfiles = new ArrayList<>();
        final Map<String, String> triggerLogins = new LinkedHashMap<>();
        /** The date of birth on file (yyyy-MM-dd), null until an identity check gives one. */
        String dateOfBirth;
        /** USD index plans (Global Portfolio). */
        final List<JsonObject> usdPlans = new ArrayList<>();
        /** The feature flags served (app.util.FeatureFlags): 1 the USD index (Global Portfolio), 3 Bloom notes. */
        final List<Integer> flags = new ArrayList<>(List.of(1, 3));

        Map<String, Object> toJson() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("email", email);
            m.put("fullname", (firstName + " " + lastName).trim());
            m.put("first_name", firstName);
            m.put("last_name", lastName);
            m.put("username", username);
            m.put("gender", null);
            m.put("phone_number", phoneNumber);
            m.put("date_of_birth", null);
            m.put("default_plan_id", plans.isEmpty() ? null : plans.get(0).get("id").getAsString());
            m.put("risk_apetite", riskAppetite);
            m.put("postal_address", postalAddress);
            m.put("bvn", bvn);
            m.put("pin_hash", pin == null ? null : ProfileEndpoints.pinHash(pin, id));
            m.put("is_twofactor_enabled", twoFactor != null ? twoFactor : pin != null);
            m.put("has_security_questions", securityAnswerOne != null);
            m.put("is_private", isPrivate);
            m.put("is_nok_set", nextOfKin != null);
            m.put("is_username_set", username != null && !username.isEmpty());
            m.put("is_new_account", newAccount);
            m.put("is_bvn_set", bvnVerified);
            m.put("is_bvn_verified", bvnVerified);
            m.put("profile_progress", 0);
            Map<String, Object> scores = new LinkedHashMap<>();
            scores.put("fraud_score", 0);
            scores.put("saving_score", 0);
            scores.put("financial_score", 0);
            scores.put("financial_score_title", "");
            scores.put("financial_score_message", "");
            m.put("scores", scores);
            Map<String, Object> emergency = new LinkedHashMap<>();
            emergency.put("has_emergency_plan", BanksEndpoints.emergency(this) != null);
            emergency.put("monthly_expense", null);
            emergency.put("monthly_salary", null);
            m.put("emergency", emergency);
            m.put("is_new_user", newAccount);
            m.put("is_halal_account", halal);
            m.put("wflag_check", false);
            m.put("is_account_disabled", disabled);
            m.put("review_period", 0);
            m.put("has_available_birthday_fee_waiver", false);
            m.put("is_bloom_user", bloom);
            m.put("pre_hni_status", null);
            m.put("nin", nin);
            emergency.put("monthly_expense", monthlyExpense);
            emergency.put("monthly_salary", monthlySalary);
            m.put("date_of_birth", dateOfBirth);
            m.put("has_available_birthday_fee_waiver", ExploreEndpoints.hasBirthdayWaiver(this));
            return m;
        }
    }

    final Map<String, User> usersById = new LinkedHashMap<>();
    /** The circles (their groups) created on this server, which GroupsEndpoints keeps. */
    final List<JsonObject> circleGroups = new ArrayList<>();
    /** Each circle's members, by the circle's id. */
    final Map<String, List<GroupsEndpoints.Member>> circleMembers = new LinkedHashMap<>();
    final Map<String, User> usersByEmail = new LinkedHashMap<>();
    final Map<String, User> accessTokens = new LinkedHashMap<>();
    final Map<String, User> refreshTokens = new LinkedHashMap<>();
    /** Sign-up codes by e-mail; verified e-mails map to "". */
    final Map<String, String> signupOtps = new LinkedHashMap<>();
    /** Payment references a test has marked paid (card charges, bank transfers); each is spent once. */
    final java.util.Set<String> paidReferences = new java.util.HashSet<>();
    /** The gateway card charges go through; Flutterwave's are paid only once a test approves them. */
    String cardGateway = "paystack";
    /** Bank transfers started, by reference: the amount expected. */
    final Map<String, String> transfers = new LinkedHashMap<>();
    /** Password-reset codes by e-mail, until used. */
    final Map<String, String> resetCodes = new LinkedHashMap<>();
    /** The last code "sent" to each e-mail, for a test to read, as a mail box would. */
    final Map<String, String> outbox = new LinkedHashMap<>();
    /** The last push sent to each device (x-phone-id): its data fields, as the app's message receiver reads them. */
    final Map<String, Map<String, String>> pushes = new LinkedHashMap<>();
    /** Push events the app reported, as "<event> <delivery id>", in order. */
    final List<String> pushEvents = new ArrayList<>();

    /** A login waiting for approval: the account, the device asking and the code pushed to the primary device. */
    static final class Approval {
        final String id = "approval-" + UUID.randomUUID();
        User user;
        String device;
        String code;
    }

    final Map<String, Approval> approvals = new LinkedHashMap<>();

    static String now() {
        return Instant.now().toString();
    }

    static String code() {
        return String.valueOf(ThreadLocalRandom.current().nextInt(100000, 1000000));
    }

    synchronized User createUser(String email, String password, String firstName, String lastName,
                                 String phone, String username, String inviteCode, boolean halal) {
        User u = new User();
        u.email = email.trim().toLowerCase();
        u.password = password;
        u.firstName = firstName;
        u.lastName = lastName;
        u.phoneNumber = phone;
        u.username = username;
        u.inviteCode = inviteCode;
        u.halal = halal;
        u.wallets.add(wallet("Naira Stash", "NGN"));
        u.wallets.add(wallet("Dollar Stash", "USD"));
        // The naira stash's personal account, for money sent in by bank transfer.
        RatesEndpoints.addCashAccount(u);
        usersById.put(u.id, u);
        usersByEmail.put(u.email, u);
        return u;
    }

    private static JsonObject wallet(String name, String currency) {
        JsonObject w = new JsonObject();
        w.addProperty("id", UUID.randomUUID().toString());
        w.addProperty("name", name);
        w.addProperty("principal", "0.00");
        w.addProperty("book_balance", "0.00");
        w.addProperty("available_balance", "0.00");
        w.addProperty("interest_rate", "10.00");
        w.addProperty("currency", currency);
        w.add("virtual_numbers", new com.google.gson.JsonArray());
        w.addProperty("warning_threshold_flag", false);
        w.add("withdrawal_intents", new com.google.gson.JsonArray());
        w.addProperty("intent_threshold", 0);
        return w;
    }

    User userByEmail(String email) {
        return email == null ? null : usersByEmail.get(email.trim().toLowerCase());
    }

    synchronized String[] issueTokens(User u) {
        String access = "acc-" + UUID.randomUUID();
        String refresh = "ref-" + UUID.randomUUID();
        accessTokens.put(access, u);
        refreshTokens.put(refresh, u);
        return new String[] {access, refresh};
    }

    /** Adds amount (may be negative) to a balance held as a decimal string; returns false if it would go below 0. */
    static boolean addTo(JsonObject o, String field, BigDecimal amount) {
        BigDecimal current = new BigDecimal(o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "0");
        BigDecimal next = current.add(amount);
        if (next.signum() < 0) return false;
        o.addProperty(field, next.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        return true;
    }

    /** Takes an amount out of an account's available and book balances; false, touching neither, when available falls short. */
    static boolean spend(JsonObject account, BigDecimal amount) {
        if (!addTo(account, "available_balance", amount.negate())) return false;
        addTo(account, "book_balance", amount.negate());
        return true;
    }

    /** Pays an amount into an account's available and book balances. */
    static void earn(JsonObject account, BigDecimal amount) {
        addTo(account, "available_balance", amount);
        addTo(account, "book_balance", amount);
    }

    static JsonObject transaction(String kind, String description, BigDecimal amount, String target) {
        JsonObject t = new JsonObject();
        t.addProperty("id", UUID.randomUUID().toString());
        t.addProperty("type", kind);
        t.addProperty("description", description);
        t.addProperty("amount", amount.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        t.addProperty("target", target);
        t.addProperty("status", "successful");
        t.addProperty("created", now());
        return t;
    }
}
