// Stand-in for the app's servers (dashboard api v2/v2.1/v3, auth api, blog): one loopback HTTP server that
// keeps its state in memory and answers the app's endpoints. All hosts map to it, told apart by path prefix.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {
    /** Host prefixes (see NetworkModule), longest first; what follows one is the endpoint path. */
    static final String[] PREFIXES = {
        "blog/wp-json/wp/v2/", "api/v2.1/", "api/v2/", "api/v3/", "api/"
    };

    private static final class Route {
        final String method;
        final Pattern pattern;
        final boolean signedIn;
        final Function<Exchange, Reply> handler;

        Route(String method, String regex, boolean signedIn, Function<Exchange, Reply> handler) {
            this.method = method;
            this.pattern = Pattern.compile(regex);
            this.signedIn = signedIn;
            this.handler = handler;
        }
    }

    final Store store = new Store();
    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;

    public StandInServer() {
        AuthEndpoints.register(this);
        Endpoints.register(this);
        MoneyEndpoints.register(this);
        FundsEndpoints.register(this);
        ProfileEndpoints.register(this);
        SettingsEndpoints.register(this);
        SavingsEndpoints.register(this);
        BanksEndpoints.register(this);
        GroupsEndpoints.register(this);
        EngageEndpoints.register(this);
        ShellEndpoints.register(this);
        PaymentEndpoints.register(this);
        HoldingsEndpoints.register(this);
        HistoryEndpoints.register(this);
        PlaylistsEndpoints.register(this);
        ReferralEndpoints.register(this);
        CustomPlansEndpoints.register(this);
        IdentityEndpoints.register(this);
        RatesEndpoints.register(this);
        InvEndpoints.register(this);
        StocksEndpoints.register(this);
        BloomEndpoints.register(this);
        RolloverEndpoints.register(this);
        NokEndpoints.register(this);
        MpEndpoints.register(this);
        TransferEndpoints.register(this);
        FundPlansEndpoints.register(this);
        FxdEndpoints.register(this);
        XferEndpoints.register(this);
        EoyEndpoints.register(this);
        OinvEndpoints.register(this);
        StrkEndpoints.register(this);
        KycEndpoints.register(this);
        ExploreEndpoints.register(this);
        UsdEndpoints.register(this);
        PlansEndpoints.register(this);
        FundsXEndpoints.register(this);
        CircEndpoints.register(this);
        SignupEndpoints.register(this);
        MiscEndpoints.register(this);
        PortEndpoints.register(this);
        NestEndpoints.register(this);
    }

    /** Adds an endpoint: path is a regex on the path after the host prefix, without its trailing "/". */
    void route(String method, String regex, boolean signedIn, Function<Exchange, Reply> handler) {
        routes.add(new Route(method, regex, signedIn, handler));
    }

    public synchronized StandInServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL to give the app as the system property api.base.url. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The last one-time code sent to this e-mail (sign-up, reset), as the user would read it in a mail box. */
    public String lastCodeSentTo(String email) {
        synchronized (store) {
            return store.outbox.get(email.trim().toLowerCase());
        }
    }

    /** The data of the last push sent to this device (x-phone-id), as its message receiver would get it; null if none. */
    public java.util.Map<String, String> lastPushTo(String device) {
        synchronized (store) {
            return store.pushes.get(device);
        }
    }

    /** The PIN the account with this e-mail has set (null if none), as the server holds it. */
    public String pinOf(String email) {
        synchronized (store) {
            return store.userByEmail(email).pin;
        }
    }

    /** The account held under this e-mail, as the server would send it (null if none): a test's read-only view. */
    public java.util.Map<String, Object> userByEmail(String email) {
        synchronized (store) {
            Store.User u = store.userByEmail(email);
            return u == null ? null : u.toJson();
        }
    }

    /** Whether the account with this e-mail has asked for its deletion (closed itself). */
    public boolean isDeletionRequested(String email) {
        synchronized (store) {
            return store.userByEmail(email).deletionRequested;
        }
    }

    /** The broker books a Eurobond plan for this user, as a test's own call; returns the plan's id. */
    public String bookEurobond(String email, String name, String currentValue) {
        synchronized (store) {
            return CustomPlansEndpoints.bookEurobond(store.userByEmail(email), name, currentValue).get("eurobond_id").getAsString();
        }
    }

    /** The desk books a fixed placement ("NGN" or "USD") for this user, as a test's own call; returns its id. */
    public String bookFixedPlacement(String email, String name, String currentValue, String currency) {
        synchronized (store) {
            return CustomPlansEndpoints.bookFixedPlacement(store.userByEmail(email), name, currentValue, currency)
                    .get("fixed_placement_id").getAsString();
        }
    }

    /** A custom investment's status ("active", "cancelled", "stopped"): a test's read-only view. */
    public String customInvestmentStatus(String email, String id) {
        synchronized (store) {
            Store.User u = store.userByEmail(email);
            com.google.gson.JsonObject p = CustomPlansEndpoints.find(u.eurobonds, "eurobond_id", id);
            if (p == null) p = CustomPlansEndpoints.find(u.fixedPlacements, "fixed_placement_id", id);
            return p == null ? null : p.get("status").getAsString();
        }
    }

    /** Marks a payment reference (card charge or bank transfer) as paid, as a test's own call. */
    public void markPaid(String reference) {
        synchronized (store) {
            store.paidReferences.add(reference);
        }
    }

    /**
     * The bank sends back the latest payout from this user's stash in this currency, as a test's own call: the
     * withdrawal turns "failed" (retryable) and its amount goes back to the stash.
     */
    public void failLatestWithdrawal(String email, String currency) {
        synchronized (store) {
            for (com.google.gson.JsonObject w : store.userByEmail(email).wallets) {
                com.google.gson.JsonArray intents = w.getAsJsonArray("withdrawal_intents");
                if (!w.get("currency").getAsString().equals(currency) || intents.size() == 0) continue;
                com.google.gson.JsonObject intent = intents.get(0).getAsJsonObject();
                intent.addProperty("status", "failed");
                intent.addProperty("is_retryable", true);
                intent.addProperty("retries_left", 2);
                Store.addTo(w, "available_balance", intent.get("amount").getAsBigDecimal());
            }
        }
    }

    private void handle(HttpExchange http) throws IOException {
        Reply reply;
        try {
            String full = http.getRequestURI().getPath().replaceFirst("^/+", "");
            String prefix = "";
            for (String p : PREFIXES) {
                int at = full.indexOf(p);
                if (at >= 0 && full.substring(0, at).matches("([A-Za-z0-9_.-]+/)?")) {
                    prefix = full.substring(0, at + p.length());
                    break;
                }
            }
            String path = full.substring(prefix.length()).replaceFirst("/+$", "");
            String body;
            try (InputStream in = http.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            String auth = http.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
            Exchange ex = new Exchange(http.getRequestMethod(), prefix, path, http.getRequestURI().getRawQuery(),
                    http.getRequestHeaders().getFirst("Content-Type"), body, token);
            ex.device = http.getRequestHeaders().getFirst("x-phone-id");
            reply = dispatch(ex);
        } catch (RuntimeException e) {
            reply = Reply.error(500, String.valueOf(e));
        }
        byte[] out = (reply.html != null ? reply.html : Reply.GSON.toJson(reply.body)).getBytes(StandardCharsets.UTF_8);
        http.getResponseHeaders().set("Content-Type", reply.html != null ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        http.sendResponseHeaders(reply.status, out.length);
        try (OutputStream os = http.getResponseBody()) {
            os.write(out);
        }
    }

    private Reply dispatch(Exchange ex) {
        boolean pathKnown = false;
        for (Route r : routes) {
            Matcher m = r.pattern.matcher(ex.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!r.method.equals(ex.method)) continue;
            ex.match = m;
            synchronized (store) {
                if (r.signedIn) {
                    ex.user = ex.token == null ? null : store.accessTokens.get(ex.token);
                    if (ex.user == null) return Reply.error(401, "Authentication credentials were not provided.");
                }
                return r.handler.apply(ex);
            }
        }
        return pathKnown ? Reply.error(405, "Method not allowed.") : Reply.error(404, "Not found: " + ex.path);
    }

    /** Starts the server on the port given (default 8080) and runs until stopped. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StandInServer s = new StandInServer().start(port);
        System.out.println("Stand-in server on " + s.baseUrl());
    }
}
