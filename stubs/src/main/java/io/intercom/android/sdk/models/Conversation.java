// Stand-in for the Intercom Android SDK's Conversation model (io.intercom.android:intercom-sdk).
package io.intercom.android.sdk.models;

public class Conversation {
}
