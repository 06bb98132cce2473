/*
 * Shows a static information screen whose continue button moves the user on to the next step of
 * the navigation graph.
 */
package com.beldavik.android.user.profile

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.binding.ContinueScreenBinding
import com.beldavik.android.R
import dagger.hilt.android.AndroidEntryPoint
import app.util.navigateSafely as navigate

@AndroidEntryPoint
class DisableAccountInfoFragment :
    Fragment(R.layout.fragment_disable_account_info) {

    private var binding: ContinueScreenBinding? = null

    override fun onDestroyView() {
        // Dropping the binding lets the destroyed view be collected while the fragment instance
        // stays alive.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ContinueScreenBinding.bind(view)

        // Each tap runs the navigate helper with this screen's own navigation action.
        binding!!.continueButton.setOnClickListener {
            navigate(findNavController(), R.id.action_disableAccountInfoFragment_to_alvaRiaReasonFragment)
        }
    }

}
