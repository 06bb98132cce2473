/*
 * Final two-factor setup screen. When its view is created it saves an email through
 * customDataSource using that source's auth value, and its continue button finishes the host
 * activity, which closes the whole setup flow.
 */
package com.beldavik.android.user.settings.twofactor

import android.os.Bundle
import android.view.View
import com.beldavik.android.R
import dagger.hilt.android.AndroidEntryPoint
import app.binding.HeaderContinueBinding

@AndroidEntryPoint
class TwoFactorSetupCompleteFragment : Hilt_TwoFactorSetupCompleteFragment(R.layout.fragment_two_factor_setup_complete) {

    private var binding: HeaderContinueBinding? = null
    private val getBinding get() = binding!!

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = HeaderContinueBinding.bind(view)
        getBinding.continueButton.setOnClickListener(::onDoneClicked)

        // This runs again whenever the view is recreated, not only when the screen is first
        // reached.
        customDataSource.saveEmail(customDataSource.auth)
    }

    private fun onDoneClicked(view: View) {
        requireActivity().finish()
    }
}
