// Stand-in for Microsoft Clarity (com.microsoft.clarity:clarity), which Maven Central does not serve: keeps the
// custom user id, records nothing.
package com.microsoft.clarity;

public final class Clarity {
    private static String customUserId;

    private Clarity() {
    }

    public static boolean setCustomUserId(String id) {
        customUserId = id;
        return id != null && !id.isEmpty();
    }

    public static String getCustomUserId() {
        return customUserId;
    }
}
