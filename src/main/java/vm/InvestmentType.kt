package vm

/**
 * The kinds of custom investment a plan belongs to; passed to the transaction details as "planType".
 */
enum class InvestmentType(private val displayName: String) {
    EMBED_EUROBOND("Eurobond"),
    DOLLAR_PLACEMENTS("Dollar Fixed Placement"),
    NAIRA_PLACEMENTS("Naira Fixed Placement");

    fun displayName() = displayName
}
