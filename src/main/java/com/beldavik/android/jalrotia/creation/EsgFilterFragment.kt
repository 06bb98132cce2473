/*
 * Lets the user pick one of two faith-based value filters and stores it in the activity-scoped
 * view model before moving on to the projection screen. The binding is set in onViewCreated and
 * cleared in onDestroyView. Tapping either description checks its matching radio button. The
 * continue button checks that some option is selected.
 */
package com.beldavik.android.jalrotia.creation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.binding.ReligionFilterBinding
import app.util.navigateSafely
import app.util.showErrorSnackbarForFragment
import com.beldavik.android.R
import com.beldavik.android.jalrotia.creation.viewmodels.CreateJalroTiaViewModel

class EsgFilterFragment : Hilt_EsgFilterFragment(R.layout.fragment_esg_filter) {
    private val viewModel by activityViewModels<CreateJalroTiaViewModel>()
    /**
     * Throws if read before onViewCreated or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!
    private var _binding: ReligionFilterBinding? = null

    private fun checkFirstFaithOption(v: View) {
        binding.shariaBtn.isChecked = true
    }

    private fun checkSecondFaithOption(v: View) {
        binding.catholicBtn.isChecked = true
    }

    private fun onContinueClicked(v: View) {
        // -1 is the RadioGroup value for "nothing checked", so the error shows and navigation does
        // not happen.
        if (binding.radioGroup.checkedRadioButtonId == -1) {
            showErrorSnackbarForFragment("Please select an option", binding.continueBtn)
        } else {
            // Maps the checked button id to the filter string the view model stores; any other id
            // stores null.
            viewModel.setEsgFilter(
                when (binding.radioGroup.checkedRadioButtonId) {
                    R.id.catholic_btn -> {
                        "FAITH_CATHOLIC_VALUES"
                    }
                    R.id.sharia_btn ->  {
                        "FAITH_SHARIAH_VALUES"
                    }
                    else -> null
                }
            )
            // Runs only after the filter has been written, so the next screen shares the updated
            // view model state.
            findNavController().navigateSafely(R.id.action_esgFilterFragment_to_createJalroTiaProjectionFragment)
        }
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment holds no reference to the destroyed view hierarchy.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = ReligionFilterBinding.bind(view)
        binding.shariaDescription.setOnClickListener(::checkFirstFaithOption)
        binding.catholicDescription.setOnClickListener(::checkSecondFaithOption)
        binding.continueBtn.setOnClickListener(::onContinueClicked)
    }
}
