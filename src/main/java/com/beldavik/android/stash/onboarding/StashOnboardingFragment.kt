/*
 * Shows the Stash intro screen: once the view exists it binds the layout and fills the title and
 * body from Firebase Remote Config keys, and the continue button moves on to the BVN step through
 * the navigation graph.
 */
package com.beldavik.android.stash.onboarding

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.user.other.base.BaseFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import databinding.FragmentStashOnboardingBinding
import app.util.navigateSafely as navigate

class StashOnboardingFragment : BaseFragment(R.layout.fragment_stash_onboarding) {

	private var binding: FragmentStashOnboardingBinding? = null
	/**
	 * Throws if read before onViewCreated binds the view or after onDestroyView clears it, so use
	 * it only while the view exists.
	 */
	private val getBinding get() = binding!!

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding = FragmentStashOnboardingBinding.bind(view)

		getBinding.continueButton.setOnClickListener {
			navigate(findNavController(), R.id.action_stashOnboardingFragment_to_BVNFragment)
			var bundle = Bundle()
			bundle.run {
				putString("title", getBinding.titleText.text.toString())
				putString("message", getBinding.bodyText.text.toString())
			}
		}
		val remoteConfig = FirebaseRemoteConfig.getInstance()
		getBinding.titleText.text = remoteConfig.getString("stash_intro")
		getBinding.bodyText.text = remoteConfig.getString("stash_body")

	}

	override fun onDestroyView() {
		binding = null
		super.onDestroyView()
	}
}
