/*
 * Confirms that a Next of Kin was added, using the first name held by the activity-shared view
 * model. Done marks the personal settings screen for reload and closes the whole activity.
 */
package com.beldavik.android.user.nok

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import app.binding.SuccessBinding
import com.beldavik.android.R
import com.beldavik.android.user.profile.PersonalSettingsFragment
import com.beldavik.android.user.viewmodels.NextOfKinViewModel

@AndroidEntryPoint
class NokAddSuccessFragment : Hilt_NokAddSuccessFragment(R.layout.fragment_nok_add_success) {
    private var binding: SuccessBinding? = null
    private val requireBinding get() = binding!!

    private val viewModel by activityViewModels<NextOfKinViewModel>()

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = SuccessBinding.bind(view)
        // For example, a shared value of "Ada" gives "You have successfully added Ada as your Next
        // of Kin."
        requireBinding.subText.text = "You have successfully added ${viewModel.nokFirstName} as your Next of Kin."
        requireBinding.btnDone.setOnClickListener { onDoneClicked(it) }
    }

    private fun onDoneClicked(view: View) {
        // Set before finishing so the settings screen knows to reload when it comes back.
        PersonalSettingsFragment.setNeedsReload(true)
        activity?.finish()
    }
}
