/*
 * Lets the user choose one portfolio option, ranked by risk, and move on to the breakdown step of
 * the creation flow. The view binding exists only between onViewCreated and onDestroyView. Two
 * observers on activity-scoped view models feed one adapter. Account data sets the hint text and
 * the adapter's selected risk. The option list fills the adapter and switches between the loading
 * view and the list. The continue button saves the adapter's selection in the shared view model
 * before navigating.
 */
package com.beldavik.android.jalrotia.creation

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.binding.RecommendedIndexBinding
import app.util.buildClickableText as createClickableSpan
import app.util.navigateSafely as navigateTo
import app.util.showErrorSnackbarForFragment
import com.beldavik.android.R
import com.beldavik.android.mutualfunds.regularportfolio.riskinfo.MutualFundRiskAssessmentActivity
import com.beldavik.android.jalrotia.creation.viewmodels.CreateJalroTiaViewModel
import com.beldavik.android.user.viewmodels.AccountViewModel
import dagger.hilt.android.AndroidEntryPoint
import portfolio.ui.RiskLevelAdapter

@AndroidEntryPoint
class CreateJalroTiaPriorityFragment : Hilt_CreateJalroTiaPriorityFragment(R.layout.fragment_create_usd_asset_priority) {
    private var _binding: RecommendedIndexBinding? = null
    private val createJalroTiaViewModel by activityViewModels<CreateJalroTiaViewModel>()
    private val accountViewModel by activityViewModels<AccountViewModel>()

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    /**
     * Throws if read outside the view's lifetime; observers use viewLifecycleOwner so they stop
     * before onDestroyView clears the field.
     */
    private val binding get() = _binding!!

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        _binding = RecommendedIndexBinding.bind(view)
        val selectedIndex = createJalroTiaViewModel.selectedIndexData.value
        // Seeds the adapter with the risk of a previously chosen option, for example when coming
        // back from the breakdown step, or 0 when nothing was chosen yet.
        val adapter = RiskLevelAdapter(selectedIndex?.risk ?: 0)
        binding.indexRecycler.adapter = adapter

        // Without this movement method the clickable span would show but ignore taps.
        binding.recommendedText.movementMethod = LinkMovementMethod.getInstance()
        accountViewModel.userAccounts.observe(viewLifecycleOwner) { user ->
            if (user != null) {
                // A riskAppetite of 0 gets a tappable link to the risk assessment screen, tagged
                // with a "type" extra. Any other value gets a plain sentence with an empty link
                // part and a no-op action.
                binding.recommendedText.text = if (user.riskAppetite == 0) {
                    createClickableSpan(
                        requireContext(),
                        "Not sure what to pick?",
                        "Tap here"
                    ) {
                        startActivity(
                            Intent(context, MutualFundRiskAssessmentActivity::class.java).apply {
                                putExtra("type", "jalroTia")
                            })
                    }
                } else {
                    createClickableSpan(
                        requireContext(),
                        "Recommended portfolio is based on your risk profile.",
                        "",
                        {})
                }

                // Replaces the seed risk from above each time account data arrives, even when the
                // value is 0.
                adapter.updateSelectedRisk(user.riskAppetite)
            }
        }
        createJalroTiaViewModel.userAccountsOrIndexes().observe(viewLifecycleOwner) {
            if (it != null) {
                val indexes = it.data
                if (indexes != null) {
                    // Sorted ascending by risk, so risks [3, 1, 2] are shown as [1, 2, 3]. A null
                    // result or null data leaves the current list and visibility unchanged.
                    adapter.submitList(indexes.sortedBy { idx -> idx.risk })
                    // An empty list keeps the loading layout showing and hides the recycler.
                    binding.loadingLayout.isVisible = indexes.isEmpty()
                    binding.indexRecycler.isVisible = indexes.isNotEmpty()
                }
            }
        }
        binding.continueButton.setOnClickListener {
            val selected = adapter.findSelectedItem()
            if (selected != null) {
                // Stored before navigating so the breakdown screen can read it from the
                // activity-scoped view model.
                createJalroTiaViewModel.setSelectedIndex(selected)
                navigateTo(
                    findNavController(),
                    R.id.action_createJalroTiaPriorityFragment_to_createJalroTiaBreakdownFragment
                )
            } else {
                showErrorSnackbarForFragment(
                    this,
                    "Please choose a portfolio option",
                    binding.continueButton
                )
            }
        }
    }
}
