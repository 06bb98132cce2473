/*
 * Start screen of the risk questionnaire, and it observes its own data as an Observer. Tapping the
 * start button asks the activity-scoped view model to load questions and observes the result for
 * the life of the view. On success it stores the questions and a zeroed answer array in the shared
 * view model, then navigates to the first question. Loading, error and empty states switch the
 * button's progress state, show an error snackbar or show the no-internet sheet.
 */
package com.beldavik.android.mutualfunds.riskinfo

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.mutualfunds.riskinfo.viewmodels.RiskInfoViewModel
import app.util.AppHelper as AppUtils
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import compat.getColorCompat
import databinding.FragmentMutualFundRiskInfoBinding
import app.util.navigateSafely as navigate
import app.util.showNoInternetSheet as showEmptyDialog
import app.util.showErrorSnackbar as showError
import models.RiskQuestion
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import resource.DialogState as ResourceEmpty
import resource.DataResource as ResourceSuccess

class MutualFundRiskInfoFragment :
    Hilt_MutualFundRiskInfoFragment(R.layout.fragment_mutual_fund_risk_info),
    Observer<Resource<List<RiskQuestion>>> {

    /**
     * Set in onViewCreated and cleared in onDestroyView; the binding getter throws outside that
     * window.
     */
    private var viewBinding: FragmentMutualFundRiskInfoBinding? = null
    private val binding: FragmentMutualFundRiskInfoBinding get() = viewBinding!!

    /**
     * Scoped to the activity, so RiskProfileQuestionFragment reads the same questions and answers
     * stored here.
     */
    private val viewModel by activityViewModels<RiskInfoViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding = FragmentMutualFundRiskInfoBinding.bind(view)

        // Registers the button with the progress-button library; the text animator animates the
        // swaps between "Please wait..." and "PROCEED".
        bindProgressButton(binding.mutualFundsRiskInfoStartCta)
        binding.mutualFundsRiskInfoStartCta.attachTextChangeAnimator()

        binding.mutualFundsRiskInfoStartCta.setOnClickListener(::onStartClicked)
    }

    /**
     * Observed with viewLifecycleOwner, so the observation ends when the view is destroyed.
     */
    private fun onStartClicked(view: View) {
        viewModel.loadRiskQuestions()
            .observe(viewLifecycleOwner, this)
    }

    /**
     * Picks a branch by state type; a resource of any other type changes nothing.
     */
    override fun onChanged(it: Resource<List<RiskQuestion>>) {
        if (it is LoadingState) {
            setLoading(true)
        } else if (it is ResourceSuccess) {
            setLoading(false)

            val questions = it.data
            if (questions != null) {
                viewModel.setRiskQuestion(questions)
                // One zero slot per question, for example [0, 0, 0, 0] for four questions; zero
                // matches none of the values the question screen uses to pre-check an option.
                viewModel.setAnswers(IntArray(questions.size))
            }

            // Runs even when the data is null, in which case the view model keeps whatever
            // questions it held before, but only when there are questions to show.
            if (viewModel.getRiskQuestion().isNotEmpty()) navigate(
                findNavController(),
                R.id.action_mutualFundsRiskInfoFragment_to_riskProfileQuestionFragment
            )
        } else if (it is ErrorState) {
            setLoading(false)
            showError(it.message)
        } else if (it is ResourceEmpty) {
            setLoading(false)
            showEmptyDialog(childFragmentManager)
        }
    }

    /**
     * True puts a spinner on the button and disables it dimmed so it can't be tapped again; false
     * restores the "PROCEED" label and enables it.
     */
    private fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.mutualFundsRiskInfoStartCta.showProgress {
                progressColor = requireContext().getColorCompat(R.color.colorWhite)
                buttonText = "Please wait..."
            }
            AppUtils.disableViewDimmed(binding.mutualFundsRiskInfoStartCta)
        } else {
            binding.mutualFundsRiskInfoStartCta.hideProgress("PROCEED")
            AppUtils.enableView(binding.mutualFundsRiskInfoStartCta)
        }
    }

    /**
     * Drops the view reference so the binding is not held after the view is gone.
     */
    override fun onDestroyView() {
        viewBinding = null
        super.onDestroyView()
    }
}
