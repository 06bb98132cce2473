/*
 * Runs the screen shown after a fund purchase. It sets a random header and an optional sub text,
 * then observes the account lookup and adapts one progress button to each state. Loading shows a
 * spinner. Loaded data picks the button label, the home button's visibility and the click action
 * from whether the user has security questions. Errors and dialog states show Retry. The home,
 * personalize and proceed paths each start HomeActivity on a cleared task and then
 * MutualFundPlanDetailsActivity with this activity's extras, and the intro dialog reports back
 * through onProceed.
 */
package com.beldavik.android.mutualfunds.regularportfolio.buyfund

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.binding.MutualFundBuyFundSuccessBinding
import app.util.hideView
import app.util.setViewAlpha as setViewElevation
import app.util.showNoInternetSheet as showDialog
import app.util.showErrorSnackbar
import com.beldavik.android.R
import com.beldavik.android.data.models.User
import com.beldavik.android.mutualfunds.regularportfolio.details.MutualFundPlanDetailsActivity
import com.beldavik.android.user.HomeActivity
import com.beldavik.android.user.settings.securityquestion.SecurityQuestionIntroDialogFragment
import com.beldavik.android.user.viewmodels.AccountViewModel
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import dagger.hilt.android.AndroidEntryPoint
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource

@AndroidEntryPoint
class MutualFundBuyFundSuccessActivity : Hilt_MutualFundBuyFundSuccessActivity(),
    SecurityQuestionIntroDialogFragment.OnProceedListener {

    private lateinit var binding: MutualFundBuyFundSuccessBinding

    private val accountViewModel by viewModels<AccountViewModel>()

    /**
     * The retry listener is set first, and then the else-if chain picks one visual state. For
     * example, a DataResource whose user has hasSecurityQuestions false shows SECURE MY
     * INVESTMENT, keeps home hidden, and makes a tap open the dialog. If hasSecurityQuestions is
     * true, it shows PERSONALIZE INVESTMENT and the home button.
     */
    private val stateObserver = Observer<Resource<*>> { state ->
        // Dialog and error states turn the button into a retry of the account request
        if (state is DialogState || state is ErrorState) {
            binding.personalizeButton.setOnClickListener {
                observeAccountState()
            }
        }
        if (state is LoadingState) {
            showProgress(isActive = true, buttonText = "Please wait...")
        }
        else if (state is DataResource<*>) {
            // A null user still ends the spinner with PERSONALIZE INVESTMENT, but it leaves the
            // click listener and the home button's visibility as they were.
            val user = state.data as User?
            showProgress(isActive = false, buttonText = if (user != null && !user.hasSecurityQuestions) "SECURE MY INVESTMENT" else "PERSONALIZE INVESTMENT")
            if (user != null) {
                binding.homeButton.isVisible = user.hasSecurityQuestions
                binding.personalizeButton.setOnClickListener { view ->
                    onSecureOrPersonalizeClick(user, view)
                }
            }
        }
        else if (state is ErrorState) {
            showProgress(isActive = false, buttonText = "Retry")
            state.message?.let { showErrorSnackbar(this, it) }
        }
        else if (state is DialogState) {
            showProgress(isActive = false, buttonText = "Retry")
            showDialog(supportFragmentManager)
        }
    }

    private fun observeAccountState() {
        // The observer is tied to this activity's lifecycle, so updates stop once the activity is
        // destroyed.
        accountViewModel.accountLookup.observe(this, stateObserver)
    }


    private fun navigateToHomeAndDetails(view: View) {
        val homeIntent = Intent(this, HomeActivity::class.java)
        // Clearing the task makes HomeActivity the new root, so the details screen started next
        // sits on top of it.
        homeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        homeIntent.putExtra("investments", true)
        startActivity(homeIntent)

        val intent = Intent(this, MutualFundPlanDetailsActivity::class.java)
        this.intent.extras?.let { intent.putExtras(it) }
        // The nudge flag is set here and in onProceed, but not on the personalize
        // path.
        preferences().putString("showAutomationNudge", "1")
        startActivity(intent)
        finish()
    }

    /**
     * When active, this shows the spinner with the given text in colorTextBlue and then calls
     * hideView on the button. When inactive, it calls setViewElevation and then restores the
     * button with the given text.
     */
    private fun showProgress(isActive: Boolean, buttonText: String) {
        binding.personalizeButton.let {button ->
            if (isActive) {
                button.showProgress {
                    this.buttonText = buttonText
                    progressColor = ContextCompat.getColor(this@MutualFundBuyFundSuccessActivity, R.color.colorTextBlue)
                }
                hideView(button)
            } else {
                setViewElevation(button)
                button.hideProgress(buttonText)
            }
        }
    }

    /**
     * Users without security questions get the intro dialog, which calls back into
     * onProceed. Everyone else goes home, then to details.
     */
    private fun onSecureOrPersonalizeClick(user: User, view: View) {

        if (!user.hasSecurityQuestions) {
            SecurityQuestionIntroDialogFragment.show(supportFragmentManager, listener = this)
        } else {
            val homeIntent = Intent(this, HomeActivity::class.java)
            homeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            homeIntent.putExtra("investments", true)
            startActivity(homeIntent)

            val intent = Intent(this, MutualFundPlanDetailsActivity::class.java)
            val extras = this.intent.extras
            if (extras != null) {
                intent.putExtras(extras)
                // shouldOpenSettings is added only when this activity was started with extras,
                // together with those extras.
                intent.putExtra("shouldOpenSettings", true)
            }
            startActivity(intent)
            finish()
        }
    }

    /**
     * The intro dialog calls this back. It opens home and then details, copying the extras and
     * setting the nudge flag.
     */
    override fun onProceed() {

        val homeIntent = Intent(this, HomeActivity::class.java)
        homeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        homeIntent.putExtra("investments", true)
        startActivity(homeIntent)

        val intent = Intent(this, MutualFundPlanDetailsActivity::class.java)
        this.intent.extras?.let { intent.putExtras(it) }
        preferences().putString("showAutomationNudge", "1")
        startActivity(intent)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MutualFundBuyFundSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // After recreation, the FragmentManager restores the dialog, so its listener is pointed at
        // this new instance. Otherwise onProceed would not reach the current activity.
        if(savedInstanceState != null) {
            val dialogFragment = SecurityQuestionIntroDialogFragment.find(supportFragmentManager)
            dialogFragment?.setProceedListener(this)
        }

        preferences().resetTempState()
        preferences().clearReferral()

        // A random entry from success_header is picked on each onCreate, so the header can change
        // after a configuration change.
        binding.header.text = resources.getStringArray(R.array.success_header).random()

        val subText = intent.getStringExtra("subText")
        if (subText != null) {
            binding.subText.text = subText
        }

        // The home button stays hidden until a loaded user with security questions makes it
        // visible.
        binding.homeButton.isVisible = false

        binding.homeButton.setOnClickListener { view ->
            navigateToHomeAndDetails(view)
        }

        observeAccountState()

        onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // When other activities lie below, back just closes this screen. As the task root,
                // it runs the home button's navigation instead.
                if(!isTaskRoot) finish() else binding.homeButton.performClick()
            }
        })
    }

    override fun onNavigateUp(): Boolean {
        // Up goes through the same back callback, and returning true reports it as handled.
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
