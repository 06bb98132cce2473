package stubs.server;

/**
 * Area home: no paths of its own. Its hook stands in for Flutterwave approving card charges: the
 * stand-in client (CardPaymentManager.approveCharges) and this server must both be told.
 */
public final class HomeEndpoints {
    private HomeEndpoints() {
    }

    /** From now on card charges start on Flutterwave, which reports each one paid. */
    public static void approveFlutterwaveCharges(StandInServer s) {
        s.store.cardGateway = "flutterwave";
    }
}
