package zh

import analytics.AnalyticsTracker
import androidx.core.os.bundleOf
import com.beldavik.android.data.models.NestAccount

/**
 * A plan creation flow's steps as its screen reports them: the start and the end of a Nest's creation are logged
 * once a flow; the screen's amount and call-to-action callbacks are kept until reset.
 */
class ManagedPortfolioPresenter(private val view: ManagedPortfolioView, private val analytics: AnalyticsTracker) {
    private var creationStarted = false
    var onAmountSelected: ((Int) -> Unit)? = null
        private set
    var onCtaClicked: (() -> Unit)? = null
        private set

    /** After the screen is recreated its flow has already started. */
    fun restoreState() {
        creationStarted = true
    }

    fun setOnAmountSelected(onAmountSelected: (Int) -> Unit) {
        this.onAmountSelected = onAmountSelected
    }

    fun setOnCtaClicked(onCtaClicked: () -> Unit) {
        this.onCtaClicked = onCtaClicked
    }

    fun reset() {
        creationStarted = false
        onAmountSelected = null
        onCtaClicked = null
    }

    fun onNestCreationStarted(entrySource: String?, nestType: String?) {
        if (creationStarted) return
        creationStarted = true
        analytics.logAnalyticsEvent("NEST_CREATION_STARTED", bundleOf("entry_source" to entrySource, "nest_type" to nestType))
    }

    fun onNestCreated(entrySource: String?, nest: NestAccount?, nestType: String?) {
        analytics.logAnalyticsEvent(
            "NEST_CREATED",
            bundleOf("entry_source" to entrySource, "nest_type" to nestType, "plan_id" to nest?.planId)
        )
    }
}
