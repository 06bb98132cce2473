package app.portfolio

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.PlanItemHeaderBinding
import app.util.dpToPx

/**
 *  ViewHolder for a fund name header
 */
class FundNameViewHolder(
    private val binding: PlanItemHeaderBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Secondary constructor that builds itself using [parent]
     */
    constructor(parent: ViewGroup, topMargin: Int? = null) : this(parent.inflateWithMargin(topMargin))

    /**
     * Set the fund name on the header
     */
    fun setFundName(fundName: String) {
        binding.planItemHeader.text = fundName
    }

}

/**
 * Inflate the header and, when [topMargin] is given, use it (converted with [dpToPx]) as the top margin.
 */
private fun ViewGroup.inflateWithMargin(topMargin: Int?) : PlanItemHeaderBinding {
    // Inflated against the parent, so its layout params come from that parent.
    val binding = PlanItemHeaderBinding.inflate(LayoutInflater.from(context), this, false)
    // The cast below needs a RecyclerView parent whenever topMargin is given, or it throws
    // ClassCastException.
    topMargin?.let {
        (binding.root.layoutParams as RecyclerView.LayoutParams).apply {
            // topMargin is in dp and converted to pixels. The other three margins keep their
            // inflated values.
            setMargins(leftMargin, binding.root.context.dpToPx(it.toFloat()), rightMargin, bottomMargin)
            // Assigning the params back makes the view lay out again with the new margin.
            binding.root.layoutParams = this
        }
    }

    return binding
}
