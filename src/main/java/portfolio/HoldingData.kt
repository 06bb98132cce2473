/*
 * Holds one key and value of display text for a holding row.
 */
package portfolio

data class HoldingData(val key: String, val value: String)
