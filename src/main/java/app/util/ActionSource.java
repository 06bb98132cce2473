/*
 * Maps each action source to a lowercase string key: TOP_UP gives "top_up" and INVITE gives
 * "invite".
 */
package app.util;

public enum ActionSource {
    TOP_UP,
    INVITE;

    public final String getKey() {
        switch (this) {
            case TOP_UP:
                return "top_up";
            case INVITE:
                return "invite";
        }
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
