/*
 * Fills one risk card from either an Index or a ManagedPortfolio. For an Index, texts and images
 * come from PortfolioRisk.findByLevel; for a ManagedPortfolio, images are chosen by riskLevel 1 to
 * 3. Both paths show the recommended badge when the level equals recommendedRisk. They give the
 * selected card a 1dp colorTextBlue stroke and the others 0.5dp colorTextDark20. A click on an
 * unselected card restyles it at once and passes its level to onRiskSelected, which leaves the
 * caller to refresh the previously selected row.
 */
package portfolio.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.IndexItemBinding
import app.util.PortfolioRisk
import common.ViewUtils as StringUtils
import com.beldavik.android.R
import com.beldavik.android.data.models.Index
import com.beldavik.android.data.models.ManagedPortfolio
import evrifen.PortfolioCreationListener

class RiskViewHolder(private val binding: IndexItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        item: Index,
        recommendedRisk: Int,
        selectedId: Int,
        onRiskSelected: (Int) -> Unit
    ) {
        // When findByLevel yields null, the icon, title, graph and description keep whatever the
        // holder showed from its previous bind.
        PortfolioRisk.findByLevel(item.risk)?.let { risk ->
            binding.riskIcon.setImageResource(risk.iconRes)
            binding.title.text = risk.title
            binding.graph.setImageResource(risk.graphRes)
            binding.description.text = risk.description

        }
        binding.recommendedBadge.visibility =
            if (item.risk == recommendedRisk) View.VISIBLE else View.GONE
        // dpToPx converts the dp width to pixels using the card's context, so the stroke looks the
        // same across screen densities.
        binding.rootCard.strokeWidth = StringUtils.dpToPx(
            binding.root.context,
            if (item.risk == selectedId) 1f else 0.5f
        )

        binding.rootCard.strokeColor = ContextCompat.getColor(
            binding.root.context,
            if (item.risk == selectedId) R.color.colorTextBlue else R.color.colorTextDark20
        )
        binding.rootCard.invalidate()

        // The comparison uses the selectedId captured at bind time, so the card reacts to a later
        // selection made elsewhere only after it is rebound.
        binding.root.setOnClickListener {
            if (item.risk != selectedId) {
                binding.rootCard.strokeWidth =
                    StringUtils.dpToPx(binding.root.context, 1f)
                binding.rootCard.strokeColor =
                    ContextCompat.getColor(binding.root.context, R.color.colorTextBlue)
                binding.rootCard.invalidate()
                onRiskSelected(item.risk)
            }
        }
    }

    fun bindPortfolio(
        item: ManagedPortfolio,
        recommendedRisk: Int,
        selectedId: Int,
        listener: PortfolioCreationListener?,
        onRiskSelected: (Int) -> Unit
    ) {
        // Levels other than 1, 2 and 3 set neither the icon nor the graph here.
        when (item.riskLevel) {
            1 -> {
                binding.riskIcon.setImageResource(R.drawable.ic_risk_level_conservative)
                binding.graph.setImageResource(R.drawable.ic_conservative_graph)
            }
            2 -> {
                binding.riskIcon.setImageResource(R.drawable.ic_risk_level_balanced)
                binding.graph.setImageResource(R.drawable.ic_moderate_graph)
            }
            3 -> {
                binding.riskIcon.setImageResource(R.drawable.ic_risk_level_aggressive)
                binding.graph.setImageResource(R.drawable.ic_aggressive_graph)
            }
        }

        binding.title.text = item.name
        binding.description.text = item.description
        binding.recommendedBadge.visibility =
            if (item.riskLevel == recommendedRisk) View.VISIBLE else View.GONE
        binding.rootCard.strokeWidth = StringUtils.dpToPx(
            binding.root.context,
            if (item.riskLevel == selectedId) 1f else 0.5f
        )

        binding.rootCard.strokeColor = ContextCompat.getColor(
            binding.root.context,
            if (item.riskLevel == selectedId) R.color.colorTextBlue else R.color.colorTextDark20
        )
        binding.rootCard.invalidate()

        binding.root.setOnClickListener {
            // The listener hears every click, including one on the already selected card, while
            // onRiskSelected fires only when the level changes.
            listener?.onPortfolioSelected(item)
            if (item.riskLevel != selectedId) {
                binding.rootCard.strokeWidth =
                    StringUtils.dpToPx(binding.root.context, 1f)
                binding.rootCard.strokeColor =
                    ContextCompat.getColor(binding.root.context, R.color.colorTextBlue)
                binding.rootCard.invalidate()
                onRiskSelected(item.riskLevel)
            }
        }
    }
}
