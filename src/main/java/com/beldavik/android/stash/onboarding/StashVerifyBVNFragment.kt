/*
 * Collects a BVN and date of birth, sends them to AccountViewModel for verification and reacts to
 * the returned state stream. Verification can finish two ways: a tapped verify button whose
 * LiveData reports success, or the view model's summary already holding an account number; both
 * lead to showVerified. That method locks the inputs and then, depending on the host activity,
 * either continues to the address step or confirms and restarts HomeActivity. The binding is valid
 * only between onViewCreated and onDestroyView.
 */
package com.beldavik.android.stash.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.savings.statement.AccountStatementActivity
import com.beldavik.android.user.HomeActivity
import com.beldavik.android.user.other.base.BaseFragment
import com.beldavik.android.user.viewmodels.AccountViewModel
import app.util.AppHelper as AppUtils
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentStashVerifyBvnBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.util.SeparatorTextWatcher as ExpiryDateTextWatcher
import app.util.navigateSafely as navigate
import app.util.showNoInternetSheet as showEmpty
import app.util.showErrorSnackbar as showError
import resource.ErrorState
import resource.LoadingState
import resource.DialogState as ResourceEmpty
import resource.DataResource as ResourceSuccess

@AndroidEntryPoint
class StashVerifyBVNFragment : Hilt_StashVerifyBVNFragment(R.layout.fragment_stash_verify_bvn) {

	private var binding: FragmentStashVerifyBvnBinding? = null
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding = FragmentStashVerifyBvnBinding.bind(view)
		binding!!.accountNumberInput.requestFocus()

		binding!!.togglePasswordButton.setOnClickListener {
			// The button's own label holds the state: "Hide" means the details are showing, so a
			// tap collapses them, and any other label expands them with a fade and a slide back to
			// rest.
			if (binding!!.togglePasswordButton.text.toString() == "Hide") {
				binding!!.togglePasswordButton.text = "Show"
				binding?.detailsContainer?.visibility = View.GONE
				binding?.detailsContainer?.animate()?.translationY(-20f)?.alpha(0f)?.setListener(null)
			} else {
				binding!!.togglePasswordButton.text = "Hide"
				binding?.detailsContainer?.alpha = 0f
				binding?.detailsContainer?.visibility = View.VISIBLE
				binding?.detailsContainer?.animate()?.alpha(1f)?.translationY(0f)?.setListener(null)
			}
		}

		// Formats the date-of-birth field as it is typed, with "/" as the separator and positions
		// 2 and 4 passed to the watcher; validateInputs later rejects text that convertDateFormat
		// cannot convert.
		binding!!.dobField.addTextChangedListener(ExpiryDateTextWatcher(binding!!.dobField, "/", intArrayOf(2, 4)))

		// Must run before setVerifying or showVerified call showProgress or hideProgress on this
		// button.
		bindProgressButton(binding!!.verifyButton)
		binding!!.verifyButton.attachTextChangeAnimator()
		binding!!.verifyButton.setOnClickListener {
			AppUtils.hideKeyboard(activity)
			if (validateInputs()) {
				// Each valid tap starts a new request and observes its LiveData for the view's
				// lifetime; the date is sent already converted by convertDateFormat.
				viewModel.verifyBvn(
					binding!!.accountNumberInput.text.toString(),
					AppUtils.convertDateFormat(binding!!.dobField.text.toString())
				)
					.observe(
						viewLifecycleOwner,
						Observer {
							when (it) {
								is LoadingState -> setVerifying(true)
								is ResourceSuccess -> showVerified()
								is ErrorState -> {
									// Error and empty states both restore the button first so the
									// user can retry.
									setVerifying(false)
									it.message?.let { message -> showError(this, message) }
								}
								is ResourceEmpty -> {
									setVerifying(false)
									showEmpty(childFragmentManager)
								}
							}
						}
					)
			}
		}

		viewModel.summary.observe(
			viewLifecycleOwner,
			Observer {
				val data = it.data
				// A summary that already carries a non-empty account number counts as verified, so
				// showVerified runs without any tap and may navigate away at once.
				if (data?.accountNumber?.isNotEmpty() == true) {
					showVerified()
				}
			}
		)
	}

	override fun onDestroyView() {
		binding = null
		super.onDestroyView()
	}

	private fun setVerifying(verifying: Boolean) {

		if (verifying) {
			binding!!.verifyButton.run {
				showProgress {
					this.buttonText = "Verifying your BVN..."
					progressColor = ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark)
				}
				AppUtils.disableViewDimmed(this)
			}
		} else {
			AppUtils.enableView(binding!!.verifyButton)
			binding!!.verifyButton.hideProgress("VERIFY")
		}
	}

	private fun showVerified() {
		binding!!.verifyButton.run {
			background = ContextCompat.getDrawable(requireContext(), R.drawable.material_button_accent)
			setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))
			hideProgress("VERIFIED")
			setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))
		}

		AppUtils.disableViewDimmed(binding!!.accountNumberInput)
		AppUtils.disableViewDimmed(binding!!.dobField)

		// Inside AccountStatementActivity the flow continues to the address step; elsewhere the
		// account data is refreshed, and OK relaunches HomeActivity as the only task with the
		// "cash" extra set to true, then finishes the current activity.
		if (activity is AccountStatementActivity) {
			navigate(findNavController(), R.id.action_stashVerifyBVNFragment_to_addressFragment)
		} else {
			viewModel.refreshLiveData()
			AlertDialogBuilder(requireContext())
				.setPositiveButton("OK") { _, _ ->
					val intent = Intent(context, HomeActivity::class.java)
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
					intent.putExtra("cash", true)
					startActivity(intent)
					activity?.finish()
				}
				.setMessage("Your Stash is ready!")
				.show()
		}
	}

	/**
	 * Scoped to this fragment, not the activity, so its state is not shared with other fragments
	 * of the flow.
	 */
	private val viewModel: AccountViewModel by viewModels(ownerProducer = { this })

	private fun validateInputs(): Boolean {
		// Checks run in order and stop at the first failure, which shows a snackbar and focuses
		// that field; a date that convertDateFormat turns into null counts as invalid.
		return when {
			binding!!.accountNumberInput.text!!.isEmpty() -> {
				showError(this, "Please enter your BVN")
				binding!!.accountNumberInput.requestFocus()
				false
			}
			AppUtils.convertDateFormat(binding!!.dobField.text.toString()) == null -> {
				showError(this, "Invalid date of birth")
				binding!!.dobField.requestFocus()
				false
			}
			else -> true
		}
	}
}
