// Stand-in for the Intercom Android SDK's UserAttributes (io.intercom.android:intercom-sdk).
package io.intercom.android.sdk;

public class UserAttributes {
    public final String name;
    public final String email;
    public final String phone;
    public final String userId;

    UserAttributes(Builder builder) {
        name = builder.name;
        email = builder.email;
        phone = builder.phone;
        userId = builder.userId;
    }

    public static class Builder {
        String name;
        String email;
        String phone;
        String userId;

        public Builder withName(String name) { this.name = name; return this; }
        public Builder withEmail(String email) { this.email = email; return this; }
        public Builder withPhone(String phone) { this.phone = phone; return this; }
        public Builder withUserId(String userId) { this.userId = userId; return this; }
        public UserAttributes build() { return new UserAttributes(this); }
    }
}
