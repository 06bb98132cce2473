package app.risk

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.RiskQuestionItemBinding
import com.beldavik.android.data.network.models.RiskAnswer

/**
 * ListAdapter for [RiskAnswer] items
 */
class RiskAnswerAdapter : ListAdapter<RiskAnswer, RiskAnswerAdapter.RiskAnswerViewHolder>(
    RiskAnswerDiffCallback()
) {
    /**
     * Read at bind time. A listener set later only reaches rows bound after that, and while it is
     * null taps do nothing.
     */
    var listener: OnRiskAnswerListener? = null

    /**
     * Create the viewholder for a risk answer
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RiskAnswerViewHolder {
        // Every view type yields the same holder.
        return when (viewType) {
            else -> RiskAnswerViewHolder.create(parent)
        }
    }

    /**
     * Bind risk answer to the appropriate viewholder
     */
    override fun onBindViewHolder(holder: RiskAnswerViewHolder, position: Int) {
        val item = getItem(position)
        // The click lambda keeps this listener, so replacing it does not affect already bound rows
        // until they are rebound.
        holder.bind(item, listener)
    }

    /**
     * ViewHolder for normal risk answer item
     */
    class RiskAnswerViewHolder(private val binding: RiskQuestionItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Bind [result] to view
         *
         * @param result [RiskAnswer] containing data relevant for the view
         * @param listener [OnRiskAnswerListener] for handling callbacks
         */
        fun bind(result: RiskAnswer, listener: OnRiskAnswerListener?) {

            binding.text.setText(result.answer)

            // Set on every bind so a recycled holder never reports the answer it showed before.
            binding.root.setOnClickListener {
                listener?.onRiskAnswerSelected(result)
            }
        }

        companion object {
            /**
             * Inflates Risk Answer View Holder from layout
             *
             * @param parent [ViewGroup] layout reference
             *
             * @return [RiskAnswerViewHolder] with [RiskQuestionItemBinding]
             */
            fun create(parent: ViewGroup): RiskAnswerViewHolder {
                // attachToRoot is false because RecyclerView attaches the view itself. The parent
                // only supplies layout params.
                val binding = RiskQuestionItemBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                return RiskAnswerViewHolder(binding)
            }
        }
    }

    /**
     * Listener callback for responding to user selection of risk answer
     */
    interface OnRiskAnswerListener {
        /**
         * Handle answer selection
         *
         * @param answer [RiskAnswer] selected by the user
         */
        fun onRiskAnswerSelected(answer: RiskAnswer)
    }
}
