/*
 * Shows a withdrawal intent's checks as rows, one per WithdrawalIntentCheck in the list passed in
 * at construction. Each row's icon, animation, text style and colours come from the check's
 * status, compared case-insensitively: "running" shows an animation and blue text, "completed"
 * shows a tinted check icon and a struck-through name, and any other status shows a dot icon.
 */
package app.transfer

import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.WithdrawalIntentCheckBinding
import com.beldavik.android.R
import com.beldavik.android.data.models.WithdrawalIntentCheck
import java.util.Locale

/**
 * The adapter reads checks directly for the count and for each bind and keeps no copy of its own.
 */
class WithdrawalIntentChecksAdapter constructor(private val checks: List<WithdrawalIntentCheck>) :
    RecyclerView.Adapter<WithdrawalIntentChecksAdapter.WithdrawalIntentCheckViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): WithdrawalIntentChecksAdapter.WithdrawalIntentCheckViewHolder {
        return WithdrawalIntentCheckViewHolder(parent)
    }

    override fun getItemCount(): Int = checks.size

    override fun onBindViewHolder(
        holder: WithdrawalIntentChecksAdapter.WithdrawalIntentCheckViewHolder,
        position: Int
    ) {
        holder.bind(checks[position])
    }

    class WithdrawalIntentCheckViewHolder(private val withdrawalIntentCheckBinding: WithdrawalIntentCheckBinding) :
        RecyclerView.ViewHolder(withdrawalIntentCheckBinding.root) {

        constructor(parent: ViewGroup) : this(
            WithdrawalIntentCheckBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        fun bind(item: WithdrawalIntentCheck) {
            // Lowercasing with Locale.ROOT makes "RUNNING" and "Running" both match, whatever the
            // device's locale case rules are.
            val status = item.status.lowercase(Locale.ROOT)
            // The icon and the animation view never show together: running rows show only the
            // animation, and every other row shows only the icon.
            withdrawalIntentCheckBinding.checkIcon.visibility =
                when (status) {
                    "running" -> View.GONE
                    else -> View.VISIBLE
                }
            withdrawalIntentCheckBinding.checkIcon.setImageResource(
                when (status) {
                    "completed" -> R.drawable.white_check
                    else -> R.drawable.ic_dot
                }
            )
            // The tint is set for every status because a recycled holder would otherwise keep the
            // tint of the row it showed before.
            withdrawalIntentCheckBinding.checkIcon.imageTintList =
                ContextCompat.getColorStateList(
                    withdrawalIntentCheckBinding.root.context,
                    when (status) {
                        "completed" -> R.color.colorTextDark70
                        else -> R.color.colorLightNavy
                    }
                )
            withdrawalIntentCheckBinding.checkLottie.visibility =
                when (status) {
                    "running" -> View.VISIBLE
                    else -> View.GONE
                }
            withdrawalIntentCheckBinding.checkText.text =
                when (status) {
                    "completed" -> {
                        // Completed checks are shown struck through
                        val builder = SpannableStringBuilder()
                        // The builder is new, so start is 0 and the strikethrough covers exactly
                        // the name.
                        val start = builder.length
                        builder.append(item.name)
                        // INCLUSIVE_EXCLUSIVE only matters for text inserted later; the result is
                        // then frozen into an immutable SpannedString.
                        builder.setSpan(
                            StrikethroughSpan(),
                            start,
                            builder.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        SpannedString(builder)
                    }
                    else -> item.name
                }
            // Example: "Completed" gives the white_check icon tinted colorTextDark70 and a
            // struck-through name in colorTextDark70, and "failed" gives a visible ic_dot tinted
            // colorLightNavy with plain dark text.
            withdrawalIntentCheckBinding.checkText.setTextColor(
                ContextCompat.getColor(
                    withdrawalIntentCheckBinding.root.context,
                    when (status) {
                        "running" -> R.color.colorTextBlue
                        else -> R.color.colorTextDark70
                    }
                )
            )
        }
    }
}
