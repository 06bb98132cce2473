/*
 * Runs a bottom-sheet dialog where the user picks yes or no for withdrawal automation and then
 * submits a withdrawal for the current stash. The Yes and No clicks write to the view model's
 * automation LiveData, and its observer highlights the chosen option. The submit button will not
 * proceed until that value is set. The submit call's LiveData feeds one shared observer, which
 * drives the button's progress state and shows an error message, the sheet from
 * showNoInternetSheet, or a success alert. The binding is only non-null between onCreateView and
 * onDestroyView.
 */
package com.beldavik.android.savings.withdrawal

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Observer
import com.beldavik.android.R
import com.beldavik.android.savings.withdrawal.viewmodels.WithdrawalViewModel
import com.beldavik.android.user.other.addmoney.AddMoneySuccessFragment
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.binding.WithdrawalAutomationBinding
import dagger.hilt.android.AndroidEntryPoint
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import app.util.AppHelper
import app.util.setViewAlpha as highlight
import app.util.setViewElevation
import app.util.showNoInternetSheet as showDialog
import app.util.showErrorSnackbar as showMessage

@AndroidEntryPoint
class WithdrawalAutomationFragment : Hilt_WithdrawalAutomationFragment() {

    private var binding: WithdrawalAutomationBinding? = null

    /**
     * Scoped to the nav_graph_withdrawal back-stack entry, so the automation choice is kept as
     * long as that graph is on the back stack, not just while this sheet exists.
     */
    private val viewModel: WithdrawalViewModel by hiltNavGraphViewModels(R.id.nav_graph_withdrawal)

    /**
     * One observer handles every state. Each non-loading branch calls setLoading(false) first, so
     * the button gets its label back and is enabled again whatever the outcome.
     */
    private val observer = Observer<Resource<*>> { state ->
        when (state) {
            is LoadingState -> setLoading(true)
            is ErrorState -> {
                setLoading(false)
                showMessage(state.message)
            }
            is DataResource -> {
                // Tracked before the UI changes, once per DataResource delivered to this observer.
                beldavikEvent.trackWithdrawalComplete()
                setLoading(false)
                (activity as? AddMoneySuccessFragment.OnSuccessListener)?.onDismissFlagChanged(false)

                AlertDialogBuilder(requireContext())
                    .setTitle("Withdrawal Successful")
                    .setMessage("Your stash will be credited in a few minutes!")
                    .setPositiveButton(
                        "OK",
                        ::onSuccessConfirm
                    )
                    .setOnDismissListener(::onSuccessDismiss)
                    .show()
            }
            is DialogState -> {
                setLoading(false)
                childFragmentManager.showDialog()
            }
        }
    }

    // Closing is handled by the dismiss listener.
    private fun onSuccessConfirm(di: DialogInterface?, i: Int) {
    }

    /**
     * Temporary state is reset before the sheet itself is dismissed.
     */
    private fun onSuccessDismiss(di: DialogInterface) {
        customDataSource.resetTempState()
        dismiss()
    }

    private fun onYesClicked(view: View) {
        viewModel.automation.value = true
    }

    private fun onNoClicked(view: View) {
        viewModel.automation.value = false
    }

    private fun onSubmitClicked(view: View) {
        // Null means neither selector has been tapped yet. False is a valid choice, so only null
        // blocks submission.
        if (viewModel.automation.value == null) {
            showMessage("Please set the automation settings")
            return
        }
        submitWithdrawal()
    }

    private fun setLoading(isLoading: Boolean) {
        val btn = binding!!.withdrawalButton

        if (isLoading) {
            // While loading, the button shows a white progress indicator with the processing text.
            // On hide it gets back the fixed label MAKE WITHDRAWAL.
            btn.showProgress {
                buttonText = "Processing your withdrawal"
                progressColor = ContextCompat.getColor(
                    requireContext(),
                    R.color.colorWhite
                )
            }
            AppHelper.disableViewDimmed(btn)
        } else {
            AppHelper.enableView(btn)
            btn.hideProgress("MAKE WITHDRAWAL")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme must be set in onCreate, before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WithdrawalAutomationBinding.inflate(
            inflater, container, false
        )
        return binding!!.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so no views are held after destroy. Any later binding!! access would
        // throw.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The as? cast skips the behavior setup if the dialog is not a BottomSheetDialog.
        val bottomSheet = dialog as? BottomSheetDialog

        bottomSheet?.behavior?.apply {
            // The sheet opens fully expanded, and isHideable lets a downward drag dismiss it.
            state = BottomSheetBehavior.STATE_EXPANDED
            isHideable = true
        }


        // Tied to viewLifecycleOwner, so a recreated view gets the retained choice highlighted
        // again. Null values are ignored.
        viewModel.automation.observe(viewLifecycleOwner) {
            it?.let(::showAutomateSelection)
        }

        binding!!.yesSelector.setOnClickListener(::onYesClicked)
        binding!!.noSelector.setOnClickListener(::onNoClicked)
        binding!!.withdrawalButton.setOnClickListener(::onSubmitClicked)
    }

    private fun submitWithdrawal() {

        // Hyphens are stripped from the stash id, for example "ab-12-cd" becomes "ab12cd". Each
        // submit makes a new call and attaches the shared observer again.
        viewModel.createWithdrawal(
            customDataSource.getStashId()
                .replace("-", "")
        ).observe(
            viewLifecycleOwner,
            observer
        )
    }


    /**
     * The chosen option gets highlight while the other gets elevation 0.1. The chosen one's
     * elevation is not reset here.
     */
    private fun showAutomateSelection(autoWithdraw: Boolean) {

        if (autoWithdraw) {
            binding!!.automateYesCheck.highlight()
            binding!!.automateNoCheck.setViewElevation(.1f)
        } else {
            binding!!.automateNoCheck.highlight()
            binding!!.automateYesCheck.setViewElevation(.1f)
        }
    }
}
