/*
 * One questionnaire step per instance: the fragment re-enters itself through a self action with
 * the "question" index raised by one. It reads the question and its first three options from the
 * shared view model and writes the chosen option's value into the shared answers array at that
 * index. Continue stays inactive until an option is chosen. At index 3 it sends the four answers
 * to calculateRiskScore, shows a progress dialog and observes the verdict. On success it starts
 * the result activity with the host's extras plus the verdict, and finishes the host.
 */
package com.beldavik.android.mutualfunds.riskinfo

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.beldavik.android.R
import com.beldavik.android.mutualfunds.riskinfo.viewmodels.RiskInfoViewModel
import app.util.AppHelper as AppUtils
import databinding.FragmentRiskProfileQuestionBinding
import app.util.hideView as disableView
import app.util.setViewAlpha
import app.util.navigateSafely as navigate
import app.util.showNoInternetSheet as showEmptyDialog
import app.util.showErrorSnackbar as showError
import logging.Logger.log
import models.RiskOption
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import resource.DialogState as ResourceEmpty
import resource.DataResource as ResourceSuccess
import responses.RiskVerdict

class RiskProfileQuestionFragment :
    Hilt_RiskProfileQuestionFragment(R.layout.fragment_risk_profile_question_01),
    Observer<Resource<RiskVerdict>?> {

    /**
     * question is a zero-based index into both the questions list and the answers array.
     */
    private val args by navArgs<RiskProfileQuestionFragmentArgs>()

    private var viewBinding: FragmentRiskProfileQuestionBinding? = null
    private val binding: FragmentRiskProfileQuestionBinding get() = viewBinding!!

    private val viewModel by activityViewModels<RiskInfoViewModel>()

    /**
     * Created in onViewCreated, which must run before showDialog is called.
     */
    lateinit var buildDialog: AlertDialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding = FragmentRiskProfileQuestionBinding.bind(view)
        buildDialog = AppUtils.createProgressDialog(requireActivity())

        // Continue starts in the hideView state; onOptionSelected switches it back with
        // setViewAlpha.
        binding.continueButton.disableView()

        val index = args.question
        // The index must lie within the list loaded by MutualFundRiskInfoFragment, and the
        // question needs at least three options because entries 0 to 2 are read.
        val riskQuestion = viewModel.getRiskQuestion()[index]
        val riskOptions = riskQuestion.options

        log("$index position")

        binding.questionText.text = riskQuestion.questionText

        log("${index + 1} of 4}")
        binding.optionOne.text = riskOptions[0].text
        binding.optionTwo.text = riskOptions[1].text
        binding.optionThree.text = riskOptions[2].text

        // Registered before the restore below, so checking a saved option fires this listener;
        // that stores the value again and activates Continue.
        binding.radioGroup.setOnCheckedChangeListener { group: RadioGroup, checkedId: Int ->
            onOptionSelected(index, riskOptions, group, checkedId)
        }

        // Restores an earlier answer when the user comes back to this step. For example, a stored
        // 8 checks option two, while the initial 0 checks nothing.
        when (viewModel.getAnswers()[index]) {
            5 -> binding.optionOne.isChecked = true
            8 -> binding.optionTwo.isChecked = true
            12 -> binding.optionThree.isChecked = true
        }

        binding.continueButton.setOnClickListener {
            onContinueClicked(index, it)
        }
    }

    private fun onOptionSelected(
        index: Int,
        riskOptions: List<RiskOption>,
        group: RadioGroup,
        checkedId: Int
    ) {
        // Stores the chosen option's value parsed to Int, not its position.
        if (checkedId == binding.optionOne.id) {
            viewModel.getAnswers()[index] = riskOptions[0].value.toInt()
        } else if (checkedId == binding.optionTwo.id) {
            viewModel.getAnswers()[index] = riskOptions[1].value.toInt()
        } else if (checkedId == binding.optionThree.id) {
            viewModel.getAnswers()[index] = riskOptions[2].value.toInt()
        }

        binding.continueButton.setViewAlpha()
    }

    private fun onContinueClicked(index: Int, view: View) {
        // Reads answers[0] to answers[3], so the array needs at least four slots.
        if (index == 3) { // last question
            val answers = viewModel.getAnswers()

            showDialog(true)
            viewModel.calculateRiskScore(answers[0], answers[1], answers[2], answers[3])
                .observe(viewLifecycleOwner, this)
        } else {
            val bundle = Bundle()
            // The key must match the nav argument name so the next instance reads it; for example,
            // index 1 passes 2.
            bundle.putInt("question", index + 1)
            navigate(
                findNavController(),
                R.id.action_riskProfileQuestionFragment_self,
                bundle
            )
        }
    }

    /**
     * A null resource matches no branch and is ignored.
     */
    override fun onChanged(it: Resource<RiskVerdict>?) {
        if (it is LoadingState) {
            showDialog(true)
        } else if (it is ResourceSuccess) {
            showDialog(false)
            // On success with null data the dialog closes and the screen stays put.
            it.data?.let { verdict -> navigateToResult(verdict) }
        } else if (it is ErrorState) {
            showDialog(false)
            showError(it.message)
        } else if (it is ResourceEmpty) {
            showDialog(false)
            showEmptyDialog(childFragmentManager)
        }
    }

    private fun navigateToResult(verdict: RiskVerdict) {
        showDialog(false)

        f0().y1()

        val intent = Intent(context, MutualFundRiskProfileEvaluatedActivity::class.java)
        // Copies the host's extras, such as "type", so the result screen's CTA can route; the
        // verdict keys below are put afterwards and override any copies with the same names.
        activity?.intent?.extras?.let { intent.putExtras(it) }

        intent.putExtra("verdictTitle", verdict.title)
        intent.putExtra("verdictMessage", verdict.message)
        intent.putExtra("score", verdict.score)

        startActivity(intent)
        // Finishes the host too, so back from the result screen does not re-enter the
        // questionnaire.
        requireActivity().finish()
    }

    private fun showDialog(status: Boolean) {
        if (status) {
            buildDialog.show()
        } else {
            buildDialog.dismiss()
        }
    }

    /**
     * Clears the binding reference once the view is gone.
     */
    override fun onDestroyView() {
        viewBinding = null
        super.onDestroyView()
    }
}
