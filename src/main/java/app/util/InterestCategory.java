/*
 * Maps each interest category to its lowercase key: SPORTS gives "sports" and OTHERS gives
 * "others".
 */
package app.util;

public enum InterestCategory {
    SPORTS,
    OTHERS;

    public final String getKey() {
        switch (this) {
            case SPORTS:
                return "sports";
            case OTHERS:
                return "others";
        }
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
