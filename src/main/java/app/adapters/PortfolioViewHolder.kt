/*
 * Binds one managed portfolio investment to a card: a risk label, a balance whose rounded part is
 * drawn at half size, and a horizontal carousel of its held assets. The carousel adapter lives as
 * long as the holder and is refilled on each bind. Its RecyclerView draws item views from the pool
 * given at construction.
 */
package app.adapters

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ManagedPortfolioItemBinding
import com.beldavik.android.R
import com.beldavik.android.data.models.ManagedPortfolioInvestment
import com.beldavik.android.data.models.PurchasedFund
import app.badge.ItemSpacingDecoration
import app.format.formatCurrency
import app.format.formatRounded
import app.mutualfunds.adapter.CarouselStyle
import app.mutualfunds.adapter.PurchasedFundAdapter

class PortfolioViewHolder(private val binding: ManagedPortfolioItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

    /**
     * Created once per holder and reused, so each bind replaces its list and its click listener.
     */
    private val fundAdapter = PurchasedFundAdapter(CarouselStyle.SMALL_HORIZONTAL)

    constructor(parent: ViewGroup, viewPool: RecyclerView.RecycledViewPool) : this(
            ManagedPortfolioItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
            ).also {
                it.holdingsRv.setRecycledViewPool(viewPool)
            }
    )

    fun bind(investment: ManagedPortfolioInvestment, listener: PortfolioListener) = with(binding) {
        // Levels 1 to 3 map to labels; any other value clears the text.
        risk.text = when (investment.holdings.managedPortfolio.riskLevel) {
            1 -> "Conservative"
            2 -> "Balanced"
            3 -> "Growth"
            else -> ""
        }

        balance.text = SpannableStringBuilder().apply {
            append(root.context.getString(R.string.naira_sign))
            append(investment.description.formatCurrency())
            val relativeSizeSpan = RelativeSizeSpan(0.5f)
            // Marks where the rounded part begins so that only it gets the half-size span. E.g. if
            // the sign and currency text take 8 characters and the rounded part 3, the span covers
            // 8 to 11.
            val start = length
            append(investment.description.formatRounded())
            setSpan(relativeSizeSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }.let {
            SpannedString(it)
        }

        fundAdapter.also { adapter ->
            adapter.setClickListener {
                onFundSelected(listener, investment, it)
            }
            holdingsRv.adapter = adapter
            // Checked because the holder is rebound many times, and each add would stack another
            // spacing decoration.
            if (holdingsRv.itemDecorationCount == 0) holdingsRv.addItemDecoration(ItemSpacingDecoration(-15))
            adapter.submitList(investment.holdings.assets)
        }
        root.setOnClickListener {
            onInvestmentClicked(listener, investment)
        }
    }

    fun onRecycled() {
    }

    private fun onFundSelected(listener: PortfolioListener, investment: ManagedPortfolioInvestment, fund: PurchasedFund) {
        listener.onInvestmentClicked(investment)
    }

    private fun onInvestmentClicked(listener: PortfolioListener, investment: ManagedPortfolioInvestment) {
        listener.onInvestmentClicked(investment)
    }
}
