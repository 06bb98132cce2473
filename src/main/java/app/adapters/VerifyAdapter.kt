/*
 * Shows a fixed identity-verification card for each string submitted, reusing the matured-plan
 * item layout. The strings only set how many rows appear; their text is never shown. A tap on the
 * card goes to the optional BvnClickListener.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.MaturedPlanItemBinding
import com.beldavik.android.R

class VerifyAdapter(private val listener: BvnClickListener?) :
    ListAdapter<String, VerifyAdapter.VerifyViewHolder>(
        StringDiffCallback()
    ) {

    override fun onBindViewHolder(holder: VerifyViewHolder, position: Int) = bindItem(holder, position)

    /**
     * The item's value is not passed on; only the listener reaches the holder.
     */
    private fun bindItem(holder: VerifyViewHolder, position: Int) {
        getItem(position)?.apply {
            holder.bind(listener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = VerifyViewHolder(parent)

    class VerifyViewHolder(private val binding: MaturedPlanItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        constructor(parent: ViewGroup) : this(
            MaturedPlanItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        // Every row gets the same fixed texts, icon and card color and a 1-unit stroke, all set
        // again on each bind.
        fun bind(listener: BvnClickListener?) = with(binding) {
            title.text = "Verify your identity"

            subText.text = "Complete your BVN Verification"

            imageView.setImageDrawable(
                ContextCompat.getDrawable(
                    root.context,
                    R.drawable.ic_failed_triangle
                )
            )

            with(cardView) {
                setCardBackgroundColor(
                    ContextCompat.getColor(
                        root.context,
                        R.color.colorWhite
                    )
                )
                strokeWidth = 1

                // With a null listener the tap does nothing.
                root.setOnClickListener {
                    onVerifyClicked(listener)
                }
            }
        }

        private fun onVerifyClicked(listener: BvnClickListener?) {
            listener?.onBvnClicked()
        }
    }
}
