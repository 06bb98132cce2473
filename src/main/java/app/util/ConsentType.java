/*
 * Maps each consent type to its string key. For example, NON_CONSENT gives "nonconsent" with no
 * underscore, and NATIVE_CONSENT gives "native_consent".
 */
package app.util;

public enum ConsentType {
    NON_CONSENT,
    NATIVE_CONSENT;

    public final String getKey() {
        switch (this) {
            case NON_CONSENT:
                return "nonconsent";
            case NATIVE_CONSENT:
                return "native_consent";
        }
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
