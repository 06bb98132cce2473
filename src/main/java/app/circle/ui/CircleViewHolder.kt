/*
 * Binds one circle into a card row with a background image, the owner's avatar and name, a title
 * and an amount line. create inflates the row and, for wide layouts, fixes its width. Each bind
 * first resets the overlay and the owner text colour, because the challenges branch changes them
 * and rows are reused. Taps send the bound circle to the optional listener.
 */
package app.circle.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.CircleItemBinding
import app.util.CircleType
import app.util.dpToPx
import app.format.formatRounded
import app.format.loadImage
import com.beldavik.android.R
import com.beldavik.android.data.models.Circle
import com.beldavik.android.data.models.PlanGroup
import android.view.View

class CircleViewHolder(private val binding: CircleItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        fun create(parent: ViewGroup, wideLayout: Boolean): CircleViewHolder {
            val binding = CircleItemBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
            if (wideLayout) {
                // The width is 150 dp converted to pixels and replaces the layout's own width only
                // when wideLayout is true.
                binding.root.layoutParams.width = binding.root.context.dpToPx(150F)
            }
            return CircleViewHolder(binding)
        }
    }

    fun bind(circleResponse: Circle, listener: CircleClickListener?) {
        // groupType is converted to Int to find the circle type, which also supplies the fallback
        // images.
        val circleType = CircleType.fromCode(circleResponse.groupType.toInt())
        // With no images, or none at position 1, the first default image for the circle type is
        // used.
        val imageUrl = if (circleResponse.circleImages.isEmpty()) {
            circleType.toCircleData().images[0]
        } else {
            circleResponse.circleImages.firstOrNull { it.imagePosition == 1 }?.imageUrl
                ?: circleType.toCircleData().images[0]
        }
        binding.bgImage.loadImage(imageUrl)
        binding.ownersImage.loadImage(circleResponse.ownerAvatar, R.drawable.ic_avatar2)
        binding.ownersName.text = circleResponse.ownerName
        binding.name.text = circleResponse.name

        // Defaults are restored on every bind, so a reused row that last showed a challenges
        // circle loses its hidden overlay and dark text.
        binding.transparentView.visibility = View.VISIBLE
        binding.ownersName.setTextColor(ContextCompat.getColor(binding.root.context, R.color.colorTextWhite))
        binding.amount.text = when (circleResponse) {
            is PlanGroup -> {
                // A challenges circle hides the overlay and uses dark owner text. A periodic
                // amount of zero leaves the amount blank. Otherwise it shows the amount formatted
                // through formatted_naira, a space and the lowercased frequency, so "WEEKLY"
                // becomes "weekly".
                if (circleType == CircleType.CHALLENGES) {
                    binding.transparentView.visibility = View.GONE
                    binding.ownersName.setTextColor(ContextCompat.getColor(binding.root.context, R.color.colorTextDark))
                    if (circleResponse.periodicAmount.toDouble() == 0.0) {
                        ""
                    } else {
                        val periodString = circleResponse.groupFrequency.lowercase()
                        val amountString = binding.root.context.resources.getString(R.string.formatted_naira,
                            circleResponse.periodicAmount.formatRounded())
                        "$amountString $periodString"
                    }
                } else {
                    // Circles of any other type show the event's required amount, with no
                    // frequency.
                    binding.root.context.resources.getString(R.string.formatted_naira,
                        circleResponse.eventRequiredAmount.formatRounded())
                }
            }
        }
        // The item and listener are captured here, so a tap always reports the circle that was
        // last bound to this row.
        binding.root.setOnClickListener { onClickCircle(listener, circleResponse, it) }
    }

    private fun onClickCircle(listener: CircleClickListener?, circleResponse: Circle, v: View) {
        listener?.onCircleClick(circleResponse)
    }
}
