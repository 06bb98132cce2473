/*
 * Shows one risk-assessment question, picked by the navigation index from the activity-scoped view
 * model's question list, as either a tappable answer list or a free-text field. Both paths store
 * the answer in the view model's answers map under the question's category, then call goToNext.
 * goToNext either opens this same screen with the next index or, on the last question, observes
 * the assessment result. A loading result shows a blocking progress dialog, data opens the
 * evaluated-profile activity, and errors show a snackbar or a dialog sheet.
 */
package com.beldavik.android.mutualfunds.regularportfolio.riskinfo

import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.args.mutualfund.MutualFundRiskQuestionFragmentArgs
import app.binding.InputQuestionBinding
import app.risk.RiskAnswerAdapter
import app.util.AppHelper
import app.util.navigateTo
import app.util.showNoInternetSheet as showDialogState
import app.util.showErrorSnackbarForFragment
import com.beldavik.android.R
import com.beldavik.android.data.models.RiskAppetite
import com.beldavik.android.data.network.models.RiskAnswer
import com.beldavik.android.data.network.models.RiskQuestionResponse
import com.beldavik.android.mutualfunds.regularportfolio.riskinfo.viewmodels.RiskInfoViewModel
import resource.DataResource
import resource.ErrorState
import resource.LoadingState
import resource.DialogState
import resource.Resource

class MutualFundRiskQuestionFragment : Hilt_MutualFundRiskQuestionFragment(R.layout.fragment_mutual_fund_risk_question),
    RiskAnswerAdapter.OnRiskAnswerListener {

    /**
     * Activity scope lets every chained instance of this screen share the same riskQuestions and
     * answers.
     */
    private val viewModel: RiskInfoViewModel by activityViewModels()
    private val navArgs: MutualFundRiskQuestionFragmentArgs by navArgs()
    /**
     * Nullable so the view reference can be dropped in onDestroyView; requireBinding throws if it
     * is read after that.
     */
    private var binding: InputQuestionBinding? = null
    private lateinit var buildDialog: AlertDialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = InputQuestionBinding.bind(view)
        buildDialog = AppHelper.showAlert(
            activity = requireActivity(),
            message = "Computing your risk score..."
        )
        // Not cancelable, so the user cannot dismiss it while the assessment runs; only
        // setProgressVisible(false) or onDestroyView hides it.
        buildDialog.setCancelable(false)
        // The index must lie inside riskQuestions, or this throws IndexOutOfBoundsException.
        bindQuestion(viewModel.riskQuestions[navArgs.index])
    }

    private fun bindQuestion(question: RiskQuestionResponse) {
        val binding = requireBinding()
        binding.questionLabel.text = question.question

        val caption = question.caption
        // A null or empty caption hides the subtext; otherwise each caption entry gets its own
        // line, so ["a", "b"] shows two lines.
        if (caption.isNullOrEmpty()) binding.subText.visibility = View.GONE
        else {
            binding.subText.text = caption.joinToString("\n")
            binding.subText.visibility = View.VISIBLE
        }

        val answers = question.answers
        // No predefined answers means the question takes free text; otherwise the list adapter
        // handles the choice.
        if (answers.isNullOrEmpty()) {
            // Render the text input form
            binding.inputFieldGroup.visibility = View.VISIBLE
            binding.optionsList.visibility = View.GONE
            binding.etInputLayout.hint = question.category

            // Clears any validation error as soon as the user edits the field.
            binding.etInput.doAfterTextChanged { requireBinding().etInputLayout.error = null }

            // Set the field's input type based on the question category
            when (question.category.trim().toString().lowercase()) {
                "age" -> {
                    binding.etInput.inputType = InputType.TYPE_CLASS_NUMBER
                    val filters = binding.etInput.filters
                    // Appends to the existing filters rather than replacing them, capping input at
                    // three digits (for example 120).
                    binding.etInput.filters = filters + InputFilter.LengthFilter(3)
                }
            }

            binding.buttonNext.setOnClickListener {
                // Only emptiness is checked, so whitespace-only input passes.
                if (requireBinding().etInput.text.toString().isEmpty()) {
                    requireBinding().etInputLayout.error = "Please enter a valid input"
                    return@setOnClickListener
                }
                // Is where we add the answer for the text input
                val question = viewModel.riskQuestions[navArgs.index]
                viewModel.answers[question.category] = RiskAnswer(
                    answer = requireBinding().etInput.text.toString()
                )
                goToNext()
            }
        } else {
            binding.inputFieldGroup.visibility = View.GONE
            binding.optionsList.visibility = View.VISIBLE
            val adapter = RiskAnswerAdapter()
            adapter.listener = this
            // Taps in the list come back through onRiskAnswerSelected via this listener.
            adapter.submitList(answers)
            binding.optionsList.adapter = adapter
        }
    }

    private fun setProgressVisible(visible: Boolean) {
        if (visible) buildDialog.show() else buildDialog.dismiss()
    }

    override fun onRiskAnswerSelected(answer: RiskAnswer) {
        val question = viewModel.riskQuestions[navArgs.index]
        viewModel.answers[question.category] = answer
        goToNext()
    }

    private fun requireBinding(): InputQuestionBinding = binding!!

    override fun onDestroyView() {
        // The guard covers a view destroyed before onViewCreated assigned the dialog.
        if (::buildDialog.isInitialized) buildDialog.dismiss()
        binding = null
        super.onDestroyView()
    }

    private fun goToNext() {
        // With 5 questions, index 4 triggers the assessment and indices 0 to 3 move on.
        if (navArgs.index == viewModel.riskQuestions.size - 1) {
            // Observed with viewLifecycleOwner, so results stop arriving once this view is
            // destroyed.
            viewModel.assessRisk().observe(viewLifecycleOwner) { result ->
                when (result as Resource<RiskAppetite>) {
                    is LoadingState -> setProgressVisible(true)

                    is DataResource -> {
                        setProgressVisible(false)
                        // A null payload only hides the progress dialog.
                        result.data?.let { showVerdict(it) }
                    }

                    is ErrorState -> {
                        setProgressVisible(false)
                        requireBinding().apply {
                            showErrorSnackbarForFragment(
                                fragment = this@MutualFundRiskQuestionFragment,
                                message = result.message,
                                int = buttonNext
                            )
                        }
                    }

                    is DialogState -> {
                        setProgressVisible(false)
                        showDialogState(
                            fragmentManager = childFragmentManager
                        )
                    }
                }
            }
        } else {
            // Each answer pushes a new instance of this same destination onto the back stack.
            findNavController().navigateTo(
                MutualFundRiskQuestionFragmentDirections
                    .actionRiskProfileQuestionFragmentSelf(
                        index = navArgs.index + 1
                    )
            )
        }
    }

    private fun showVerdict(appetite: RiskAppetite) {
        eventTracker.trackAssessmentCompleted()
        val riskIntent = Intent(context, MutualFundRiskProfileEvaluatedActivity::class.java)
        riskIntent.apply {
            // Copies the extras that started the current activity before adding the verdict keys,
            // so the new activity receives both.
            activity?.intent?.extras?.let { putExtras(it) }
            putExtra("verdictTitle", appetite.verdictTitle)
            putExtra("verdictMessage", appetite.verdictMessage)
            putExtra("riskAppetite", appetite.riskAppetite)
        }
        startActivity(riskIntent)
        // Finishing the host activity removes the question flow, so back does not return to it.
        requireActivity().finish()
    }

}
