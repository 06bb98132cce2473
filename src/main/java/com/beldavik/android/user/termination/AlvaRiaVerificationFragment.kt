/*
 * Collects the account password and, after a confirmation dialog, asks the activity-scoped view
 * model to terminate the account with it. The view model returns an observable stream of Resource
 * states, which the shared stateObserver feeds into handleUiState. That method toggles the
 * button's progress display and then navigates to the success screen, shows an error snackbar or
 * opens the no-internet sheet. The binding exists only between onViewCreated and onDestroyView, so
 * requireBinding must not be used outside that window.
 */
package com.beldavik.android.user.termination

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.user.termination.viewmodels.AlvaRiaViewModel
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import dagger.hilt.android.AndroidEntryPoint
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import app.util.hideView
import app.util.navigateSafely
import app.util.setViewAlpha as setAlpha
import app.util.showNoInternetSheet as showDialog
import app.util.showErrorSnackbarForFragment
import app.binding.PasswordBinding

@AndroidEntryPoint
class AlvaRiaVerificationFragment :
  Hilt_AlvaRiaVerificationFragment(R.layout.fragment_terminate_account_verification) {

  private var binding: PasswordBinding? = null
  private val requireBinding
    get() = checkNotNull(binding)

  /**
   * One observer instance is reused for every terminate request, so all requests route through
   * handleUiState.
   */
  private val stateObserver = Observer<Resource<*>> { handleUiState(it) }

  private val viewModel by activityViewModels<AlvaRiaViewModel>()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding = PasswordBinding.bind(view)

    requireBinding.password.addTextChangedListener(
      object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
          // Clears the required-password error as soon as the user edits the field.
          requireBinding.passwordLayout.error = null
        }

        override fun beforeTextChanged(
          charSequence: CharSequence?,
          start: Int,
          before: Int,
          count: Int,
        ) {
          // nothing here
        }

        override fun onTextChanged(
          charSequence: CharSequence,
          start: Int,
          before: Int,
          count: Int,
        ) {
          // nothing here
        }
      },
    )

    requireBinding.continueButton.setBackgroundColor(
      ContextCompat.getColor(requireContext(), R.color.colorTextBlue),
    )
    requireBinding.continueButton.text = "Disable Account"
    requireBinding.continueButton.setOnClickListener { onDisableClicked(it) }
  }

  private fun onDisableClicked(view: View) {
    val password = requireBinding.password.text.toString()
    // A whitespace-only entry counts as empty, but a non-blank password is passed on untrimmed.
    if (password.isBlank()) {
      requireBinding.passwordLayout.error = "Password is required"
    } else {
      AlertDialogBuilder(requireContext())
        .setTitle("Are you sure?")
        .setMessage(
          "Disabling your account will lock you out of the Northbay ecosystem.\n" +
            "\n" +
            "To re-enable your account, you have to contact support."
        )
        .setPositiveButton("Yes, Disable") { di, i -> confirmDisable(password, di, i) }
        .setNegativeButton("Don't Disable") { di, i -> cancelDisable(di, i) }
        .show()
    }
  }

  private fun confirmDisable(password: String, di: DialogInterface, i: Int) {
    // Each confirmation starts a new request and observes it with the view lifecycle, so updates
    // stop when the view is destroyed.
    viewModel.terminateWithPassword(password).observe(viewLifecycleOwner, stateObserver)
  }

  private fun cancelDisable(dialogInterface: DialogInterface, i: Int) {
    // Do nothing
  }
  private fun handleUiState(state: Resource<*>) {
    // Resource states other than these four subtypes fall through with no UI change.
    when {
      state is LoadingState -> setLoading(true)
      state is DataResource<*> -> {
        setLoading(false)
        // On success it moves to the success screen, which reads isDelete from the same
        // activity-scoped view model.
        findNavController()
          .navigateSafely(R.id.action_alvaRiaVerificationFragment_to_alvaRiaSuccessFragment)
      }

      state is ErrorState -> {
        setLoading(false)
        showErrorSnackbarForFragment(
          this,
          message = state.message,
          requireBinding.continueButton,
        )
      }

      state is DialogState -> {
        setLoading(false)
        // A DialogState opens the no-internet sheet in the child fragment manager instead of
        // showing a snackbar.
        showDialog(childFragmentManager)
      }
    }
  }

  private fun setLoading(loading: Boolean) {
    val button =
      requireBinding.continueButton

    // While loading, the button shows a progress label chosen by isDelete, for example
    // "Closing..." when isDelete is true; when loading ends, the label is restored to the matching
    // account action text.
    if (loading) {
      button.hideView()
      button.showProgress {
        buttonText =
          if (viewModel.isDelete) {
            "Closing..."
          } else {
            "Disabling"
          }
        progressColor = (ContextCompat.getColor(requireContext(), R.color.colorTextWhite))
      }
    } else {
      button.setAlpha()
      button.hideProgress(if (viewModel.isDelete) "Delete Account" else "Disable Account")
    }
  }

  override fun onDestroyView() {
    binding = null
    super.onDestroyView()
  }
}
