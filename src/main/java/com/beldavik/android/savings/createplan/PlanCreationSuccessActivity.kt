/*
 * Shows the screen that follows a successful plan creation and decides where the user goes next.
 * onCreate sets up the view, reattaches itself to a restored security-question dialog, clears
 * temporary preferences and starts observing the account lookup in AccountViewModel. The observer
 * turns the one button into a loading, retry or continue control according to the Resource state.
 * Continuing either opens the security-question intro dialog or goes to the plan details screens.
 * The back button replays the button's click.
 */
package com.beldavik.android.savings.createplan

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.beldavik.android.R
import com.beldavik.android.data.models.User
import com.beldavik.android.emergencyfund.EmergencyFundPlanDetailsActivity
import com.beldavik.android.mutualfunds.managedportfolio.details.ManagedPortfolioPlanDetailsActivity
import com.beldavik.android.nest.details.NestPlanDetailsActivity
import com.beldavik.android.savings.details.PlanDetailsActivity
import com.beldavik.android.user.HomeActivity
import com.beldavik.android.user.settings.securityquestion.SecurityQuestionIntroDialogFragment
import com.beldavik.android.user.viewmodels.AccountViewModel
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import dagger.hilt.android.AndroidEntryPoint
import app.binding.OnboardingSuccessBinding
import app.util.AppHelper
import app.util.showNoInternetSheet as dismissDialogs
import app.util.hideView
import app.util.setViewAlpha
import app.util.showErrorSnackbar as showErrorMessage
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource

@AndroidEntryPoint
class PlanCreationSuccessActivity : Hilt_PlanCreationSuccessActivity(),
    SecurityQuestionIntroDialogFragment.OnProceedListener {
    private val accountViewModel: AccountViewModel by viewModels()
    lateinit var binding: OnboardingSuccessBinding


    /**
     * Read from the launch intent on first access only, and false when the extra is absent; it is
     * used both for the button label and for choosing the destination screen.
     */
    private val isManagedPortfolioPlan: Boolean by lazy {
        intent.getBooleanExtra(
            "isManagedPortfolio",
            false
        )
    }

    private fun observeViewModel() {
        accountViewModel.accountLookup.observe(this, planObserver)
    }

    /**
     * HomeActivity is started first with NEW_TASK|CLEAR_TASK, so the old task is cleared and home
     * becomes its root, with an "investments" or "savings" flag set to true; the details screen is
     * then started on top, so going back from it lands on home.
     */
    private fun openPlanDetails() {
        startActivity(Intent(this, HomeActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            putExtra(
                if (isManagedPortfolioPlan) "investments" else "savings", true
            )
        })

        // The first matching flag wins, checked in order: emergency, managed portfolio, nest,
        // otherwise the generic details screen. All incoming extras are forwarded, and
        // intent.extras!! throws if the activity was started without extras.
        startActivity(
            Intent(
                this, when {
                    intent.getBooleanExtra("isEmergencyPlan", false) -> EmergencyFundPlanDetailsActivity::class.java
                    isManagedPortfolioPlan -> ManagedPortfolioPlanDetailsActivity::class.java
                    intent.getBooleanExtra("isNestPlan", false) -> NestPlanDetailsActivity::class.java
                    else -> PlanDetailsActivity::class.java
                }
            ).putExtras(
                intent.extras!!
            )
        )
    }

    /**
     * While loading, the button shows a white spinner next to the label and hideView is called on
     * it; otherwise setViewAlpha is called and hideProgress puts the label back.
     */
    private fun showProgress(isLoading: Boolean, label: String) {
        with(binding.getStartedButton) {
            if (isLoading) {
                showProgress {
                    buttonText = label
                    progressColor = ContextCompat.getColor(this@PlanCreationSuccessActivity, R.color.colorWhite)
                }
                hideView()
            } else {
                setViewAlpha()
                hideProgress(label)
            }
        }
    }

    /**
     * For DialogState and ErrorState the retry handler is installed before the when, so a tap
     * calls refreshLiveData. A DataResource replaces it with the continue handler only when the
     * user is non-null, so with a null user the previous handler stays.
     */
    private val planObserver = Observer<Resource<*>> { view ->
        if (view is DialogState || view is ErrorState) {
            binding.getStartedButton.setOnClickListener(::onRetryClick)
        }

        when (view) {
            is LoadingState -> showProgress(true, "Please wait...")

            is DataResource -> {
                val user = view.data as User?

                showProgress(
                    false, when {
                        // A user without security questions gets "SECURE MY PLAN" even on a
                        // managed portfolio; a null user fails this check and falls through to
                        // "VIEW INVESTMENT" or "VIEW SAVINGS".
                        user?.hasSecurityQuestions == false -> "SECURE MY PLAN"
                        isManagedPortfolioPlan -> "VIEW INVESTMENT"
                        else -> "VIEW SAVINGS"
                    }
                )

                val savedUser = view.data as User?
                if (savedUser != null) {
                    // Users who have security questions see the intent's "subText" extra, or the
                    // default line when that extra is missing.
                    binding.financialJourney.text = when {
                        !savedUser.hasSecurityQuestions -> "Welcome to the good side of money. Now let’s keep it safe."
                        else -> intent.getStringExtra("subText") ?: "Welcome to the good side of money."
                    }

                    binding.getStartedButton.setOnClickListener { onContinueClick(savedUser) }
                }
            }

            is ErrorState -> {
                showProgress(false, "Retry")
                view.message?.let { showErrorMessage(it) }
            }

            is DialogState -> {
                showProgress(false, "Retry")

                supportFragmentManager.dismissDialogs()
            }
        }
    }

    private fun onRetryClick(view: View) {
        accountViewModel.refreshLiveData()
    }

    /**
     * Without security questions the dialog is shown and this activity stays open; the dialog
     * calls onProceed later.
     */
    private fun onContinueClick(user: User) {
        if (!user.hasSecurityQuestions) {
            SecurityQuestionIntroDialogFragment.show(supportFragmentManager, listener = this)
        } else {
            openPlanDetails()
            finish()
        }
    }

    override fun onProceed() {
        openPlanDetails()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OnboardingSuccessBinding.inflate(layoutInflater)
        setContentView(binding.rootView)

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        binding.toolbar.navigationIcon = null

        // After recreation the fragment manager restores the dialog, but the dialog still needs
        // this new activity instance set as its listener.
        if (savedInstanceState != null) {
            SecurityQuestionIntroDialogFragment.find(supportFragmentManager)
                ?.setProceedListener(this)
        }

        AppHelper.setWindowColors(this, ContextCompat.getColor(this, R.color.colorWhite))

        preferences().resetTempState()
        preferences().clearReferral()

        // The lambda is invoked at once, and each creation picks a random entry; random() throws
        // if the array is empty.
        binding.header.text = { resources.getStringArray(R.array.success_header).random() }()

        observeViewModel()

        // Back does not simply close the screen. It performs the button's current action: retry,
        // continue or nothing if no handler is set yet.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                binding.getStartedButton.performClick()
            }
        })
    }

    /**
     * Up navigation goes through the same back callback, so it also triggers the button.
     */
    override fun onNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
