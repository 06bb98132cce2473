/*
 * Displays the saved Next of Kin from the activity-shared view model and, when an email exists,
 * looks it up for a profile avatar. A data result for that lookup replaces the initials badge with
 * the loaded image. The change button records an event and navigates back to the landing screen to
 * edit.
 */
package com.beldavik.android.user.nok

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import app.binding.NextOfKinBinding
import app.format.initials
import app.format.loadImage
import app.util.navigateSafely as navigateTo
import app.util.observeOnce
import com.beldavik.android.R
import com.beldavik.android.data.models.NextOfKin
import com.beldavik.android.user.viewmodels.NextOfKinViewModel
import resource.DataResource
import resource.Resource

@AndroidEntryPoint
class NokDetailsFragment : Hilt_NokDetailsFragment(R.layout.fragment_nok_details) {

    /**
     * Shares the activity's instance, so it reads the same results that chose this start screen.
     */
    private val viewModel by activityViewModels<NextOfKinViewModel>()

    private var binding: NextOfKinBinding? = null
    private val requireBinding get() = binding!!

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = NextOfKinBinding.bind(view)
        observeNextOfKin()
        requireBinding.changeNextOfKin.setOnClickListener { onEditClicked(it) }
    }

    private fun observeNextOfKin() {
        viewModel.nextOfKinResults.observeOnce(viewLifecycleOwner) { result ->
            onNextOfKinChanged(result)
        }
    }

    private fun onNextOfKinChanged(result: Resource<NextOfKin>) {

        // Null data leaves every field as the layout defines it.
        result.data?.let { nextOfKin ->
            requireBinding.fullName.text = "${nextOfKin.firstName} ${nextOfKin.lastName}"
            requireBinding.email.text = nextOfKin.email
            requireBinding.phoneNumber.text = nextOfKin.phoneNumber
            requireBinding.relationship.text = nextOfKin.relationship
            requireBinding.gender.text = nextOfKin.gender
            // Initials come from the same joined "first last" string shown as the full name.
            requireBinding.accountAbbrv.text = "${nextOfKin.firstName} ${nextOfKin.lastName}".initials

            // Without an email there is no lookup, so the initials badge stays.
            nextOfKin.email?.let { observeAvatar(it) }
        }
    }

    private fun observeAvatar(email: String) {
        // A new LiveData from each call is observed for the whole view lifetime, not just once.
        viewModel.checkNextOfKinExists(email).observe(viewLifecycleOwner) { avatarResult ->

            if (avatarResult is DataResource) {
                requireBinding.cwIcon.visibility = View.VISIBLE
                requireBinding.accountAbbrv.visibility = View.GONE

                // ic_avatar2 is passed with the avatar value, which may be null.
                requireBinding.profileImage
                    .loadImage(avatarResult.data?.avatar, R.drawable.ic_avatar2)
            }
        }
    }

    private fun onEditClicked(view: View) {
        // The event is tracked before navigating, so it is recorded even if navigation is skipped.
        eventTracker.trackNokChange()
        findNavController().navigateTo(R.id.action_nokDetailsFragment_to_nokLandingFragment)
    }
}
