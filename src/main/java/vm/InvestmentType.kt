package vm

/** An investment product; key names it in the remote config's minimum amounts. */
enum class InvestmentType(val key: String) {
    DOLLAR_MANAGED_PORTFOLIO("usd_managed_portfolio"),
}
