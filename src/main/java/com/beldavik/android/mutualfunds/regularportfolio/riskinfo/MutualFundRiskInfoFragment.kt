/*
 * Start screen of the risk flow. Tapping the button asks the shared view model for the assessment
 * and observes the result with the fragment itself as the observer. onChanged switches the button
 * between loading and idle. When data arrives, it stores the questions, clears earlier answers and
 * moves to the question screen. Errors show a snackbar, and a DialogState shows the no-internet
 * sheet.
 */
package com.beldavik.android.mutualfunds.regularportfolio.riskinfo

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.binding.RiskInfoStartBinding
import com.beldavik.android.R
import com.beldavik.android.data.network.models.RiskQuestionResponse
import com.beldavik.android.mutualfunds.regularportfolio.riskinfo.viewmodels.RiskInfoViewModel
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import app.util.AppHelper
import app.util.navigateSafely
import app.util.showNoInternetSheet as showDialog
import app.util.showErrorSnackbar as showErrorMessage

@AndroidEntryPoint
class MutualFundRiskInfoFragment : Hilt_MutualFundRiskInfoFragment(R.layout.fragment_mutual_fund_risk_info),
    Observer<Resource<*>> {

    private var _binding: RiskInfoStartBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that window throws
     * through the !!.
     */
    private val binding get() = _binding!!
    /**
     * Shared with the host activity, which reads riskQuestions to size its progress bar.
     */
    private val viewModel: RiskInfoViewModel by activityViewModels()

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = RiskInfoStartBinding.bind(view)
        // Registers the button with the progress-button helpers that setLoading uses later.
        bindProgressButton(binding.startButton)
        binding.startButton.attachTextChangeAnimator()
        binding.startButton.setOnClickListener { onStartClicked(it) }
    }

    /**
     * Each tap calls getRiskAssessment again and observes the result with the view lifecycle, so
     * delivery stops once the view is destroyed.
     */
    private fun onStartClicked(view: View) {
        (viewModel.getRiskAssessment() as LiveData<Resource<*>>).observe(viewLifecycleOwner, this)
    }

    /**
     * Only these four Resource subtypes are handled; any other value leaves the button unchanged.
     */
    override fun onChanged(value: Resource<*>) {
        when {
            value is LoadingState -> {
                setLoading(true)
            }
            value is DataResource -> {
                setLoading(false)
                // A null list keeps any earlier questions; navigation happens only when questions exist.
                val questions = value.data as List<RiskQuestionResponse>?
                questions?.let { results ->
                    viewModel.riskQuestions = results
                    // Answers are reset only when a new list arrives, so answers to an earlier
                    // list do not carry over.
                    viewModel.answers = mutableMapOf()
                    Timber.i("Questions are ${results.size} in total")
                }
                // The check uses the stored list, not this response. A null payload with earlier
                // questions still navigates, while an empty list from the server stops here.
                if (!viewModel.riskQuestions.isNullOrEmpty()) {
                    findNavController().navigateSafely(R.id.action_mutualFundsRiskInfoFragment_to_mutualFundRiskQuestionFragment)
                }
            }
            value is ErrorState -> {
                setLoading(false)
                showErrorMessage(this, value.message)
            }
            value is DialogState -> {
                setLoading(false)
                // The sheet goes on the child fragment manager, so it is tied to this fragment.
                showDialog(childFragmentManager)
            }
        }
    }

    /**
     * True shows the "Please wait..." progress and disables the button so repeat taps are blocked;
     * false restores the label and enables the button again.
     */
    private fun setLoading(loading: Boolean) {
        if (loading) {
            binding.startButton.showProgress {
                buttonText = "Please wait..."
                progressColor = ContextCompat.getColor(requireContext(), R.color.colorWhite)
            }
            AppHelper.disableViewDimmed(binding.startButton)
        } else {
            binding.startButton.hideProgress("PROCEED")
            AppHelper.enableView(binding.startButton)
        }
    }

}
