// Stand-in for Flutterwave's RaveNonUIManager (rave_presentation): holds the payment's settings.
package com.flutterwave.raveandroid.rave_presentation;

public class RaveNonUIManager {
    public double amount;
    public String currency;
    public String email;
    public String txRef;

    public RaveNonUIManager setAmount(double amount) { this.amount = amount; return this; }
    public RaveNonUIManager setCurrency(String currency) { this.currency = currency; return this; }
    public RaveNonUIManager setEmail(String email) { this.email = email; return this; }
    /**
     * Both keys and the staging flag are ignored in this stub.
     */
    public RaveNonUIManager setPublicKey(String publicKey) { return this; }
    public RaveNonUIManager setEncryptionKey(String encryptionKey) { return this; }
    public RaveNonUIManager setTxRef(String txRef) { this.txRef = txRef; return this; }
    public RaveNonUIManager onStagingEnv(boolean staging) { return this; }
    public RaveNonUIManager initialize() { return this; }
}
