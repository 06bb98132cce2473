/*
 * Shows one recommended monthly amount for a duo plan and lets the user either accept it or go on
 * to choose a different amount. The amount is read in onViewCreated from the "minimum_amount"
 * remote config JSON under "duo_recommended_amount". Accepting opens the monthly automation sheet,
 * and its onFrequencySelected callback writes byDay and the amount into the activity-scoped
 * DuoCreationViewModel before navigating to the summary.
 */
package com.beldavik.android.duo.create.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.duo.viewmodels.DuoCreationViewModel
import com.beldavik.android.user.automation.ChooseMonthlyAutomationDialogFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import app.binding.RecommendedPlanBinding
import app.format.formatCurrency
import app.format.removeTrailingZeros
import com.google.gson.Gson as JsonParser
import listener.FrequencyListener
import logging.Logger
import app.util.PlanFrequency as Frequency
import app.util.navigateSafely

@AndroidEntryPoint
class DuoGoldenAmountFragment : Hilt_DuoGoldenAmountFragment(R.layout.fragment_duo_golden_amount),
    FrequencyListener {

    private var binding: RecommendedPlanBinding? = null
    /**
     * Non-null view of binding, usable only between onViewCreated and onDestroyView, because it
     * throws once binding has been cleared.
     */
    private val mBinding get() = binding!!
    /**
     * Scoped to the activity, so values written here are shared with the other duo creation
     * fragments that obtain the same view model.
     */
    private val viewModel by activityViewModels<DuoCreationViewModel>()

    /**
     * Recommended amount taken from remote config, or 0.0 when the entry is missing or unreadable.
     * It is set in onViewCreated and read again when a frequency is chosen.
     */
    private var amount: Double = 0.0

    private fun showAutomationDialog(view: View) {
        ChooseMonthlyAutomationDialogFragment
            .show(
                childFragmentManager, viewModel.byDay, frequencyListener = this
            )
    }

    private fun openRequestAmount(view: View) {
        findNavController().navigateSafely(R.id.action_duoGoldenAmountFragment_to_duoRequestAmountFragment)
    }

    override fun onFrequencySelected(frequency: Frequency, byDay: Int) {
        viewModel.byDay = byDay
        // The stored amount is divided by 100 before being passed on as a string, so a config
        // value of 5000.0 becomes "50.0".
        viewModel.setPeriodicAmount((amount / 100).toString())
        findNavController().navigateSafely(R.id.action_duoGoldenAmountFragment_to_duoSummaryFragment)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = RecommendedPlanBinding.bind(view)

        // Runs only on recreation: a sheet restored by childFragmentManager is reattached to this
        // new fragment instance so that its choice still reaches onFrequencySelected.
        savedInstanceState?.let {
            val bottomSheet = ChooseMonthlyAutomationDialogFragment
                .find(childFragmentManager)

            bottomSheet?.apply {
                setFrequencyListener(this@DuoGoldenAmountFragment)
            }
        }

        // A parse or cast failure is logged and gives null, and a missing key also gives null;
        // either case ends up as 0.0 below.
        val duo = try {
            val string = FirebaseRemoteConfig.getInstance().getString("minimum_amount")
            (JsonParser().fromJson(string, Map::class.java) as Map<String, Double>)["duo_recommended_amount"]

        } catch (e: Exception) {
            Logger.logException(e)
            null
        }

        amount = duo ?: 0.0

        mBinding.amount.text = amount.formatCurrency().removeTrailingZeros()

        if (viewModel.partner?.firstName.isNullOrEmpty().not()) {
            mBinding.header.text =
                "How much would you like to save monthly with ${viewModel.partner?.firstName}?"
        }

        mBinding.chooseButton.setOnClickListener {
            showAutomationDialog(it)
        }

        mBinding.differentAmountButton.setOnClickListener {
            openRequestAmount(it)
        }
    }
}
