/*
 * Lets the user make this device the primary one by verifying their security-question answers.
 * onCreate reads the intent extras. They decide whether the intro dialog, the answer dialog or a
 * direct submit follows a button tap. Every path that submits ends in submitSecurityAnswers, which
 * observes the view model's states and updates the button, the answer dialog and the navigation to
 * match. The answer dialog reports back through onAnswersSubmitted. Back presses do nothing here.
 */
package com.beldavik.android.auth.registration

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.beldavik.android.user.other.base.BaseActivity
import app.binding.SetPrimaryDeviceBinding
import app.util.AppHelper
import app.util.showNoInternetSheet as dismissLoadingDialog
import app.util.hideView
import app.util.setViewAlpha
import app.util.showErrorSnackbar
import app.util.showErrorSnackbarForFragment
import com.beldavik.android.R
import com.beldavik.android.auth.onboarding.OnboardingActivity
import com.beldavik.android.auth.viewmodels.AuthApprovalViewModel
import com.beldavik.android.user.HomeActivity
import com.beldavik.android.user.settings.securityquestion.AnswerSecurityQuestionsDialogFragment
import com.beldavik.android.user.settings.securityquestion.SecurityQuestionIntroDialogFragment
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import dagger.hilt.android.AndroidEntryPoint
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState

/**
 * Implements the answer listener so the answer dialog can hand its two answers back to this
 * activity.
 */
@AndroidEntryPoint
class SetPrimaryDeviceActivity : BaseActivity(),
  AnswerSecurityQuestionsDialogFragment.AnswerListener {

  private val authViewModel: AuthApprovalViewModel by viewModels()

  lateinit var binding: SetPrimaryDeviceBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = SetPrimaryDeviceBinding.inflate(layoutInflater)
    setContentView(binding.root)
    // After recreation, a restored answer dialog is re-linked to this activity so that answers
    // entered in it still reach onAnswersSubmitted.
    if (savedInstanceState != null) {
      AnswerSecurityQuestionsDialogFragment.findFragment(supportFragmentManager)?.listener = this
    }
    binding.deviceName.text = "${Build.MODEL} • This device"
    val answer1 = intent.getStringExtra("answer1")
    val answer2 = intent.getStringExtra("answer2")
    // Both answers must be non-null and non-empty; for example, "a" and "" gives false, so
    // confirmSq stays visible and the button opens the answer dialog.
    val hasAnswers = !answer1.isNullOrEmpty() && !answer2.isNullOrEmpty()
    binding.confirmSq.visibility = if (hasAnswers) View.GONE else View.VISIBLE
    val hasSq = intent.getBooleanExtra("hasSq", false)
    // This check also runs on recreation, so the intro dialog can be requested again whenever
    // savedInstanceState is present.
    if (!hasSq) {
      SecurityQuestionIntroDialogFragment.show(
        supportFragmentManager,
        setPD = true
      )
    }
    // The tap is handled in one of three ways: no questions set opens the intro, questions set but
    // no answers opens the answer dialog, and both answers present submits them directly.
    binding.button.setOnClickListener {
      if (!intent.getBooleanExtra("hasSq", false)) {
        SecurityQuestionIntroDialogFragment.show(
          supportFragmentManager,
          setPD = true
        )
      } else if (!hasAnswers && intent.getBooleanExtra("hasSq", false)) {
        AnswerSecurityQuestionsDialogFragment.show(
          supportFragmentManager,
          cta = "Verify",
          answerSecurityQuestionListener = this
        )
      } else {
        // The orEmpty calls never change the value here, because hasAnswers already guarantees
        // both extras are non-empty.
        submitSecurityAnswers(
          intent.getStringExtra("answer1").orEmpty(),
          intent.getStringExtra("answer2").orEmpty()
        )
      }
    }

    // The callback is enabled and its body is empty, so it consumes every back press.
    onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
      override fun handleOnBackPressed() {
        // Back navigation is blocked on this screen
      }
    })
  }

  private fun submitSecurityAnswers(answer1: String, answer2: String) {
    // The primary flag is set on the view model before the answers are submitted.
    authViewModel.setPrimary(true)
    val approvalObserver = authViewModel.submitAnswers(answer1, answer2)
    approvalObserver.observe(this) {
      when (it) {
        is LoadingState -> {
          showProgress(true)
          AnswerSecurityQuestionsDialogFragment.findFragment(supportFragmentManager)?.setButtonLoading(true, "Please wait...")
        }
        is DataResource -> {
          showProgress(false)
          // needsOnboarding picks OnboardingActivity or HomeActivity as the next screen; both
          // receive goHome set to true.
          startActivity(
            Intent(this, if (customDataSource.needsOnboarding()) OnboardingActivity::class.java else HomeActivity::class.java)
              .putExtra(
                "goHome",
                true
              ))
          // Finishing removes this screen from the back stack after success.
          finish()
        }
        is ErrorState -> {
          showProgress(false)
          showErrorSnackbar(it.message)
          // An open answer dialog also gets its button reset to "Verify" and shows the error
          // itself.
          AnswerSecurityQuestionsDialogFragment.findFragment(supportFragmentManager)?.let { frag ->
            frag.setButtonLoading(false, "Verify")
            frag.showErrorSnackbarForFragment(it.message)

          }
        }
        is DialogState -> {
          showProgress(false)
          // The no-internet sheet is shown on the activity and inside the answer dialog, if one
          // is showing.
          dismissLoadingDialog(supportFragmentManager)
          // Resets an open answer dialog's button and shows the sheet in the dialog's child
          // manager too.
          AnswerSecurityQuestionsDialogFragment.findFragment(supportFragmentManager)?.let { frag ->
            frag.setButtonLoading(false, "Verify")
            dismissLoadingDialog(frag.childFragmentManager)
          }
        }
      }
    }
  }

  /**
   * Switches the window layout flags and the button between its loading state, with "Please
   * wait..." and a white spinner, and its idle "Confirm" state.
   */
  private fun showProgress(loading: Boolean) {
    if (loading) {
      AppHelper.setLayoutNoLimits(this)
    } else {
      AppHelper.clearLayoutNoLimits(this)
    }
    val btn = binding.button
    if (loading) {
      btn.hideView()
      btn.showProgress {
        buttonText = "Please wait..."
        progressColor = ContextCompat.getColor(this@SetPrimaryDeviceActivity, R.color.colorWhite)
      }
    } else {
      btn.setViewAlpha()
      btn.hideProgress("Confirm")
    }
  }

  /**
   * Called by the answer dialog; it runs the same submission path as the direct-submit branch.
   */
  override fun onAnswersSubmitted(answer1: String, answer2: String) {
    submitSecurityAnswers(answer1, answer2)
  }
}
