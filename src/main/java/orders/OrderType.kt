/*
 * An order's type, market or limit, each with its lowercase string value.
 */
package orders

enum class OrderType(val value: String) {
    MARKET("market"),
    LIMIT("limit"),
}
