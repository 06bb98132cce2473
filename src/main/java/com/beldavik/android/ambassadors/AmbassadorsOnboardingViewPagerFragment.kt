/*
 * Builds one onboarding page, choosing its image, heading and description by the section number
 * stored in its arguments. newInstance sets that number. The when below handles only 1 to 4.
 */
package com.beldavik.android.ambassadors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.beldavik.android.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentAmbassadorsOnboardingViewPagerBinding

@AndroidEntryPoint
class AmbassadorsOnboardingViewPagerFragment : Hilt_AmbassadorsOnboardingViewPagerFragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A fragment created without arguments, for example through its no-argument constructor
        // alone, shows the first page.
        val sectionNumber = arguments?.getInt(ARG_SECTION_NUMBER) ?: 1

        // attachToParent is false because the caller of onCreateView attaches the returned root
        // itself.
        val binding = FragmentAmbassadorsOnboardingViewPagerBinding.inflate(inflater, container,false)

        // Numbers outside 1 to 4 match no branch, so the image and texts stay as the inflated
        // layout defines them.
        when (sectionNumber) {
            1 -> {
                binding.imageView.setImageResource(R.drawable.wads)
                binding.imageView.layoutParams.width = 0
                binding.imageView.layoutParams.height = 0
                binding.tvHeading.text = "Welcome to the Ambassadors Program"
                binding.tvDescription.text = "Become a member of the ambassadors program and earn juicy rewards."
            }
            2 -> {

                binding.imageView.setImageResource(R.drawable.reward)
                binding.tvHeading.text = "Earn referral \nrewards"
                binding.tvDescription.text = "Enjoy juicy rewards for every referred user that saves on Beldavik, rewards are remitted to your Stash monthly."
            }
            3 -> {
                binding.imageView.setImageResource(R.drawable.ambassador_card)
                binding.tvHeading.text = "Ambassador \nCards"
                binding.tvDescription.text = "Exclusive cards that idenfies you as part of the ambassadors program and grants you access to events."
            }
            4 -> {

                binding.imageView.setImageResource(R.drawable.megaphone)
                binding.tvHeading.text = "Unique referral \nlinks"
                binding.tvDescription.text = "Every ambassador can  set a referral code that is  unique to them  to make it feel personal."
            }
        }
        return binding.root
    }

    companion object {
        private const val ARG_SECTION_NUMBER = "section_number"

        /**
         * The number travels in the arguments Bundle rather than a field because the framework
         * restores a fragment's arguments on recreation but not its fields.
         */
        fun newInstance(sectionNumber: Int): AmbassadorsOnboardingViewPagerFragment {
            return AmbassadorsOnboardingViewPagerFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_SECTION_NUMBER, sectionNumber)
                }
            }
        }
    }
}
