/*
 * A RecyclerView adapter that shows a fixed list of plan-type onboarding items, one inflated row
 * per item. onCreateViewHolder builds a holder through its ViewGroup constructor. onBindViewHolder
 * passes the item at that position to bind, which fills in the row's images and texts.
 */
package app.plan.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.PlanTypeItemBinding

class PlanTypeOnBoardingAdapter(private val planTypeOnBoardingItemList: List<PlanTypeOnBoardingItem>) :
    RecyclerView.Adapter<PlanTypeOnBoardingAdapter.PlanTypeOnBoardingViewHolder>() {
    class PlanTypeOnBoardingViewHolder(private val binding: PlanTypeItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Inflates with attachToRoot false because RecyclerView attaches the row itself.
         */
        constructor(parent: ViewGroup) : this(
            PlanTypeItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )

        fun bind(planTypeOnBoardingItem: PlanTypeOnBoardingItem) {
            // Both image views get the same image and exactly one shows it: imageWithBgGroup when
            // isSavingsPlan is true, otherwise imageView2.
            binding.apply {
                imageView.setImageResource(planTypeOnBoardingItem.image)
                imageView2.setImageResource(planTypeOnBoardingItem.image)
                title.text = planTypeOnBoardingItem.title
                subText.text = planTypeOnBoardingItem.subText
                imageWithBgGroup.isVisible = planTypeOnBoardingItem.isSavingsPlan
                imageView2.isVisible = !planTypeOnBoardingItem.isSavingsPlan
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanTypeOnBoardingViewHolder {
        return PlanTypeOnBoardingViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return planTypeOnBoardingItemList.size
    }

    override fun onBindViewHolder(holder: PlanTypeOnBoardingViewHolder, position: Int) {
        // RecyclerView only asks for positions below getItemCount, which is the list size.
        holder.bind(planTypeOnBoardingItemList[position])
    }
}
