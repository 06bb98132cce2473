/*
 * An order's side, buy or sell, each with its lowercase string value.
 */
package orders

enum class OrderSide(val value: String) {
    BUY("buy"),
    SELL("sell"),
}
