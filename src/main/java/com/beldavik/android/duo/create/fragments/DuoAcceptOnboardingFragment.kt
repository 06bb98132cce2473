/*
 * Shows an incoming Money Duo invite, read from the host activity's intent under "circleInvite".
 * The header and subtitle use the first word of the owner's name and the monthly amount, the two
 * avatars are loaded, and two buttons lead to the summary and info screens. The view binding is
 * held only between onViewCreated and onDestroyView.
 */
package com.beldavik.android.duo.create.fragments

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.navigation.fragment.findNavController
import app.binding.HowItWorksBinding
import com.beldavik.android.R
import com.beldavik.android.data.models.DuoInvite
import dagger.hilt.android.AndroidEntryPoint
import app.format.formatMoney
import app.format.loadImage as loadUrlImage
import app.format.removeTrailingZeros
import app.util.navigateSafely as navigateTo

@AndroidEntryPoint
class DuoAcceptOnboardingFragment :
    Hilt_DuoAcceptOnboardingFragment(R.layout.fragment_duo_accept_onboarding) {

    private var binding: HowItWorksBinding? = null
    /**
     * Throws if used before onViewCreated or after onDestroyView, since the binding is nulled
     * there.
     */
    private val _binding get() = binding!!

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = HowItWorksBinding.bind(view)

        // Reads from the activity's intent rather than fragment arguments, so the bundle passed on
        // navigation is not used here.
        val invite = activity?.intent?.let {
            IntentCompat.getParcelableExtra(it, "circleInvite", DuoInvite::class.java)
        }
        // Without an invite the texts keep their layout defaults and neither button gets a click
        // listener.
        invite?.let {
            // Takes the text before the first space, e.g. "Ada Obi" gives "Ada"; a name with no
            // spaces is used whole.
            _binding.headerText.text = "${invite.ownerFullName.split(" ")[0]} sent you a Money Duo request"
            _binding.subText.text = buildSpannedString {
                append("${invite.ownerFullName.split(" ")[0]} will like to save ")
                bold {
                    color(ContextCompat.getColor(requireContext(), R.color.colorTextDark)) {
                        // The amount divided by 100 is shown bold and in the dark text colour,
                        // followed by a trailing space before the plain text resumes.
                        append("₦ ${(invite.periodicAmount / 100).formatMoney().removeTrailingZeros()} ")
                    }
                }
                append("with you, monthly. You can choose to save a different amount.")
            }
            // Both avatars fall back to the same drawable when their image cannot be loaded.
            _binding.userAvatar1.loadUrlImage(invite.ownerAvatar, R.drawable.ic_avatar2)
            _binding.userAvatar2.loadUrlImage(invite.inviteeAvatar, R.drawable.ic_avatar2)


            _binding.button.setOnClickListener {
                findNavController().navigateTo(
                    R.id.action_duoAcceptOnboardingFragment_to_duoAcceptSummaryFragment
                )
            }

            _binding.howItWorks.setOnClickListener {
                findNavController().navigateTo(
                    R.id.action_duoAcceptOnboardingFragment_to_duoInfoFragment
                )
            }
        }
    }

}
