/*
 * Base screen for creating a Managed Portfolio plan, and the view that its presenter drives. It
 * gives the presenter its lifecycle owner, fragment manager and plan view model. It forwards the
 * presenter's payment and card status calls to whichever payment or add-card dialog the fragment
 * manager currently holds. Subclasses register their amount and call-to-action callbacks through
 * the presenter. On continue, the user's profile progress picks one of two finish paths, and each
 * path closes this activity.
 */
package com.beldavik.android.mutualfunds.managedportfolio

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.beldavik.android.data.models.User
import com.beldavik.android.mutualfunds.managedportfolio.details.ManagedPortfolioPlanDetailsActivity
import com.beldavik.android.payment.cards.AddCardDialogFragment
import com.beldavik.android.savings.createplan.PlanCreationSuccessActivity
import com.beldavik.android.user.HomeActivity
import com.beldavik.android.user.other.InfoDialogFragment
import com.beldavik.android.user.other.addmoney.CreatePlanPaymentDialogFragment
import com.beldavik.android.user.other.base.BaseActivity
import ei.PlanViewModel
import res.ArrayIds
import res.DrawableIds
import res.EarningStrings
import resource.Resource
import dashboard.AutomationViewModel
import common.ViewUtils
import zh.ManagedPortfolioPresenter
import zh.ManagedPortfolioView

abstract class ManagedPortfolioBaseActivity : BaseActivity(), ManagedPortfolioView {

    /**
     * These fields hold the Lazy from viewModels rather than delegating with by, so every use
     * reads .value and the view model is resolved on first read.
     */
    private val portfolioViewModel = viewModels<AutomationViewModel>()
    private val planViewModel = viewModels<PlanViewModel>()

    /**
     * The presenter is built lazily, on first access from onCreate, a subclass setter or a view
     * callback, so the activity is already constructed when it receives this and the analytics
     * manager.
     */
    private val presenter = lazy {
        ManagedPortfolioPresenter(this, getAnalyticsManager())
    }

    override fun getLifecycleOwner(): LifecycleOwner = this

    override fun getDialogFragmentManager(): FragmentManager = supportFragmentManager

    override fun showPaymentMessage(message: String?) {
        CreatePlanPaymentDialogFragment.findFragment(supportFragmentManager)?.showError(message)
    }

    /**
     * A null message skips the update entirely, so status is never applied on its own, and a
     * missing dialog makes the call a no-op.
     */
    override fun showPaymentProgress(status: Boolean, message: String?) {
        message?.let { CreatePlanPaymentDialogFragment.findFragment(supportFragmentManager)?.setButtonState(status, it) }
    }

    override fun showCardError(message: String?) {
        AddCardDialogFragment.findFragment(supportFragmentManager)?.showPaymentError(message)
    }

    override fun showCardProgress(status: Boolean, message: String?) {
        message?.let { AddCardDialogFragment.findFragment(supportFragmentManager)?.updateSubmitButton(status, it) }
    }

    /**
     * Only the payment dialog's child fragment manager is handed on; if the dialog is not found,
     * nothing is dismissed.
     */
    override fun dismissPaymentDialog() {
        CreatePlanPaymentDialogFragment.findFragment(supportFragmentManager)
            ?.childFragmentManager
            ?.let { ViewUtils.dismissChildDialogs(it) }
    }

    override fun dismissCardDialog() {
        AddCardDialogFragment.findFragment(supportFragmentManager)
            ?.childFragmentManager
            ?.let { ViewUtils.dismissChildDialogs(it) }
    }

    override fun onContinueClicked() {
        val resource = portfolioViewModel.value.user().value as Resource<*>?
        val isProfileCompleted = (resource?.data as User?)?.let { it.profileProgress == 100 }
        when (isProfileCompleted) {
            true -> showSuccessDialog()
            else -> openPlanSuccessScreen()
        }
    }

    private fun showSuccessDialog() {
        // The button dismisses the dialog, so closing it either way leaves this screen and opens
        // the plan.
        val onAction = { navigateAfterPlanCreated() }
        InfoDialogFragment.show(
            fragmentManager = supportFragmentManager,
            imageResId = DrawableIds.ic_check_circle_24_filled_success_300,
            title = resources.getStringArray(ArrayIds.planCreatedTitles).random(),
            subText = planViewModel.value.getSubText() ?: "You successfully created a Managed Portfolio plan.",
            primaryCtaLabel = getString(EarningStrings.planCreatedAction),
            onDismiss = onAction
        )
    }

    private fun navigateAfterPlanCreated() {
        val intent = Intent(this, HomeActivity::class.java)
        // Start home as a fresh task, then open the new plan on top of it
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra("investments", true)
        startActivity(intent)
        // This start comes after the home intent, and finish comes last, so this screen is not
        // left behind the new task.
        startActivity(
            Intent(this, ManagedPortfolioPlanDetailsActivity::class.java)
                .putExtra("planID", planViewModel.value.getPlanId())
        )
        finish()
    }

    private fun openPlanSuccessScreen() {
        Intent(this, PlanCreationSuccessActivity::class.java)
            .putExtra("planID", planViewModel.value.getPlanId())
            .putExtra("subText", planViewModel.value.getSubText())
            .putExtra("isManagedPortfolio", true)
            .apply {
                // Inside apply, this is the Intent, so the qualified
                // this@ManagedPortfolioBaseActivity is needed to finish the activity.
                startActivity(this)
                this@ManagedPortfolioBaseActivity.finish()
            }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Presenter state is restored only on recreation; a first launch has a null bundle and
        // skips it.
        savedInstanceState?.let { presenter.value.restoreState() }
    }

    protected fun getPresenter(): ManagedPortfolioPresenter = presenter.value

    protected fun setOnAmountSelected(onAmountSelected: (Int) -> Unit) {
        presenter.value.setOnAmountSelected(onAmountSelected)
    }

    override fun getPlanViewModel(): PlanViewModel = planViewModel.value

    protected fun setOnCtaClicked(onCtaClicked: () -> Unit) {
        presenter.value.setOnCtaClicked(onCtaClicked)
    }

    protected fun resetPresenter() {
        presenter.value.reset()
    }

    /**
     * This getter is open so subclasses can supply a different view model.
     */
    open fun getPortfolioViewModel(): AutomationViewModel = portfolioViewModel.value

}
