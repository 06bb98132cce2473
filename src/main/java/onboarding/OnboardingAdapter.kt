/*
 * Shows a fixed list of onboarding pages, one DuoOnboardingItem per row. onCreateViewHolder
 * inflates the row through the secondary constructor. onBindViewHolder passes the item at that
 * position to bind, which sets the texts, the optional header icon and an illustration chosen by
 * pos. The list is taken once at construction and is never changed here.
 */
package onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemDuoOnboardingBinding
import app.format.loadDrawable
import com.beldavik.android.R

class OnboardingAdapter(
    private val duoOnBoardingItemList: List<DuoOnboardingItem>
) : RecyclerView.Adapter<OnboardingAdapter.OnboardingViewHolder>() {
    override fun getItemCount(): Int = duoOnBoardingItemList.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OnboardingViewHolder(parent)
    /**
     * position always comes from RecyclerView within getItemCount, so the list index stays in
     * range.
     */
    override fun onBindViewHolder(holder: OnboardingViewHolder, position: Int) = holder.bind(duoOnBoardingItemList[position])

    class OnboardingViewHolder(private val binding: ItemDuoOnboardingBinding) : RecyclerView.ViewHolder(binding.root) {
        constructor(parent: ViewGroup) : this(ItemDuoOnboardingBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        fun bind(duoOnboardingItem: DuoOnboardingItem) {
            binding.run {
                header.text = duoOnboardingItem.title
                subText.text = duoOnboardingItem.subText
                // The icon goes on the start side, which is left in left-to-right layouts. Passing
                // null clears an icon left behind by a recycled row.
                header.setCompoundDrawablesRelativeWithIntrinsicBounds(null, if (duoOnboardingItem.showDuoIcon) {
                    ContextCompat.getDrawable(root.context, R.drawable.ic_duo_grey)
                } else null, null, null)
                // Only pos decides the picture, not the adapter position. pos 0 and pos 1 each
                // have their own drawable, and every other value, including negative ones, gets
                // the else drawable.
                imageView.loadDrawable(
                    ContextCompat.getDrawable(
                        root.context,
                        when(duoOnboardingItem.pos) {
                            0 -> R.drawable.ic_duo_onboarding_one
                            1 -> R.drawable.ic_duo_onboarding_three
                            else -> R.drawable.ic_duo_onboarding_two
                        }
                    )
                )
            }
        }
    }

}
