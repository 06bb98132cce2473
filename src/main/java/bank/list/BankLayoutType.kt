package bank.list

/**
 * Row layout of BankListAdapter: CARD (bank_item) or LINE (line_investment_item).
 */
enum class BankLayoutType {
    CARD,
    LINE,
}
