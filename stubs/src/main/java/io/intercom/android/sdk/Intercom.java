// Stand-in for the Intercom Android SDK's Intercom client (io.intercom.android:intercom-sdk): support chat
// that keeps the signed-in user in memory and opens no messenger.
package io.intercom.android.sdk;

import android.app.Application;
import io.intercom.android.sdk.identity.Registration;

public class Intercom {
    private static final Intercom CLIENT = new Intercom();

    public String userId;
    public String userHash;
    public boolean loggedIn;
    public UserAttributes attributes;
    public int presented;

    /**
     * Does nothing with the key or app id here; the Intercom SDK sets up its client from them.
     */
    public static void initialize(Application application, String apiKey, String appId) {
    }

    public static Intercom client() {
        return CLIENT;
    }

    public void loginIdentifiedUser(Registration registration) {
        userId = registration.getUserId();
        loggedIn = true;
    }

    public void loginUnidentifiedUser() {
        userId = null;
        loggedIn = true;
    }

    public void setUserHash(String hash) {
        userHash = hash;
    }

    public void updateUser(UserAttributes userAttributes) {
        attributes = userAttributes;
    }

    public void present() {
        presented++;
    }

    public void logout() {
        userId = null;
        userHash = null;
        attributes = null;
        loggedIn = false;
    }
}
