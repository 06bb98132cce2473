/*
 * Enumerates four layout styles as bare constants, with no fields or behavior of their own.
 */
package app.funds;

public enum LayoutStyle {
    VERTICAL,
    HORIZONTAL,
    RECOMMENDED,
    LOGO
}
