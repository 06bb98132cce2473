package zh

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import ei.PlanViewModel

/** The screen a plan creation flow reports to: its payment and card sheets, and what follows a created plan. */
interface ManagedPortfolioView {
    fun getLifecycleOwner(): LifecycleOwner

    fun getDialogFragmentManager(): FragmentManager

    fun showPaymentMessage(message: String?)

    fun showPaymentProgress(status: Boolean, message: String?)

    fun showCardError(message: String?)

    fun showCardProgress(status: Boolean, message: String?)

    fun dismissPaymentDialog()

    fun dismissCardDialog()

    fun onContinueClicked()

    fun getPlanViewModel(): PlanViewModel
}
