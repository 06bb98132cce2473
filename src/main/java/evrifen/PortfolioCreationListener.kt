package evrifen

import com.beldavik.android.data.models.ManagedPortfolio

/**
 * Told when a managed portfolio row is tapped.
 */
interface PortfolioCreationListener {
    fun onPortfolioSelected(managedPortfolio: ManagedPortfolio)
}
