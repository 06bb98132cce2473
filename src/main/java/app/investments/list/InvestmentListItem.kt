/*
 * Turns investment lists into one flat sequence of section headers and items for a list display,
 * each carrying a key and a view-type string. Headers use their title as key and the fixed view
 * type "header"; items use the investment id as key and the text of their asset type as view type.
 */
package app.investments.list

import app.util.PortfolioRisk
import com.beldavik.android.data.models.BloomNote
import com.beldavik.android.data.models.IInvestment
import com.beldavik.android.data.models.IndexInvestment
import com.beldavik.android.data.models.ManagedPortfolioInvestment

sealed class InvestmentListItem(val key: String, val viewType: String) {
    data class Header(val fundName: String) : InvestmentListItem(fundName, "header")
    data class Item(val item: IInvestment) :
        InvestmentListItem(item.id, item.assetType.toString())

    companion object {
        fun buildIndexItems(indexInvestmentList: List<IndexInvestment>): List<InvestmentListItem> {
            val investmentsList = mutableListOf<InvestmentListItem>()

            for ((i, it) in indexInvestmentList.withIndex()) {
                // A header goes before the first item and before each item whose risk level
                // differs from the one just before it, so only runs of equal level share a header;
                // a level that comes back after another one gets a second header.
                if (i == 0 || indexInvestmentList[i - 1].usdIndex.riskLevel != it.usdIndex.riskLevel) {
                    // With no matching risk entry or no short title the prefix is empty and the
                    // title is just "Global Portfolio"; a short title T gives "T Global
                    // Portfolio".
                    val riskPrefix =
                        PortfolioRisk.findByLevel(it.usdIndex.riskLevel)?.shortTitle?.plus(" ") ?: ""
                    val fundName = "${riskPrefix}Global Portfolio"
                    investmentsList.add(Header(fundName))
                }
                investmentsList.add(Item(it))
            }

            return investmentsList
        }

        fun buildManagedItems(managedPortfolioInvestments: List<ManagedPortfolioInvestment>): List<InvestmentListItem> {
            val investmentsList = mutableListOf<InvestmentListItem>()
            // An empty input gives an empty list with no header; buildBloomItems works the same
            // way.
            if (managedPortfolioInvestments.isNotEmpty()) {
                investmentsList.add(Header("Managed Portfolio"))
                investmentsList.addAll(managedPortfolioInvestments.map { Item(it) })
            }
            return investmentsList
        }

        fun buildBloomItems(bloomNotes: List<BloomNote>): List<InvestmentListItem> {
            val investmentsList = mutableListOf<InvestmentListItem>()
            if (bloomNotes.isNotEmpty()) {
                investmentsList.add(Header("High Yield Investment"))
                investmentsList.addAll(bloomNotes.map { Item(it) })
            }
            return investmentsList
        }
    }
}
