package app.adapters

import com.beldavik.android.data.models.ManagedPortfolioInvestment

/** What a managed portfolio row reports: the card (or one of its funds) was tapped. */
interface PortfolioListener {
    fun onInvestmentClicked(investment: ManagedPortfolioInvestment)
}
