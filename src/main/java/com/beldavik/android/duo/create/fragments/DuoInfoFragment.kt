/*
 * Shows an informational screen whose only action, the "got it" button, navigates on to the duo
 * accept summary. The binding is set in onViewCreated and cleared in onDestroyView, so mBinding
 * must not be read outside that window.
 */
package com.beldavik.android.duo.create.fragments

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import dagger.hilt.android.AndroidEntryPoint
import app.binding.GotItBulletsBinding
import app.util.navigateSafely

@AndroidEntryPoint
class DuoInfoFragment : Hilt_DuoInfoFragment(R.layout.fragment_duo_info) {

    private var binding: GotItBulletsBinding? = null
    /**
     * Throws if it is read after onDestroyView has set binding to null.
     */
    private val mBinding get() = binding!!

    private fun openAcceptSummary(view: View) {
        findNavController().navigateSafely(R.id.action_duoInfoFragment_to_duoAcceptSummaryFragment)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = GotItBulletsBinding.bind(view)

        mBinding.gotItButton.setOnClickListener {
            openAcceptSummary(it)
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
