/*
 * Shows a fund logo as a clickable badge in a RecyclerView row. It binds either a PurchasedFund
 * through the shared bind and recycle contract or a MutualFund through bindMutualFund. Each bind
 * loads the logo and replaces the root click listener, which hands the item to the listener if one
 * was given. recycle clears the image so a reused row starts empty.
 */
package app.mutualfunds.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.HomeBadgeItemBinding
import app.util.dpToPx
import app.format.loadImage
import app.format.clearImage
import app.funds.MutualFundSelectionListener
import com.beldavik.android.data.models.MutualFund
import com.beldavik.android.data.models.PurchasedFund

class HomeBadgeViewHolder(private val binding: HomeBadgeItemBinding) :
	PurchasedFundViewHolder(binding.root) {

	constructor(parent: ViewGroup, isSmall: Boolean = false) : this(
		HomeBadgeItemBinding.inflate(
			LayoutInflater.from(parent.context),
			parent,
			false
		).also {
			// When isSmall is set, the logo is sized to 20dp before the holder exists; otherwise
			// the layout's own size stands.
			if (isSmall) {
				val layoutParams = it.homeBadgeImageview.layoutParams as RecyclerView.LayoutParams
				layoutParams.height =
					dpToPx(it.root.context, 20f).toInt()
				// Width copies height so the badge stays square.
				layoutParams.width = layoutParams.height
				it.homeBadgeImageview.layoutParams = layoutParams
			}
		}
	)

	override fun bind(
		purchasedFund: PurchasedFund,
		clickListener: PurchasedFundClickListener?,
	) {
		binding.homeBadgeImageview.loadImage(url = purchasedFund.fund.logo)
		binding.root.setOnClickListener { onItemClick(clickListener, purchasedFund, it) }
	}

	override fun recycle() {
		binding.homeBadgeImageview.clearImage()
	}

	fun bindMutualFund(
		mutualFund: MutualFund,
		listener: MutualFundSelectionListener?,
	) {
		// bindMutualFund always forces a 40dp square, so a holder built small is enlarged when
		// reused here; the PurchasedFund bind never resets the size.
		val layoutParams = binding.homeBadgeImageview.layoutParams as RecyclerView.LayoutParams
		layoutParams.height = dpToPx(binding.root.context, 40f).toInt()
		layoutParams.width = layoutParams.height
		binding.homeBadgeImageview.layoutParams = layoutParams
		binding.homeBadgeImageview.loadImage(url = mutualFund.logo)
		binding.root.setOnClickListener { onMutualFundClick(listener, mutualFund, it) }
	}

	private fun onItemClick(clickListener: PurchasedFundClickListener?,
		purchasedFund: PurchasedFund,
		view: View,
	) {
		// A null listener leaves the row clickable, but the click then does nothing.
		clickListener?.onPurchasedFundClick(purchasedFund)
	}

	private fun onMutualFundClick(listener: MutualFundSelectionListener?,
		mutualFund: MutualFund,
		view: View,
	) {
		listener?.onMutualFundSelected(mutualFund)
	}
}
