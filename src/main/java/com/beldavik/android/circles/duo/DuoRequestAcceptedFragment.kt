/*
 * Shows a confirmation screen whose continue button always finishes the host activity. With no
 * "circleInvite" extra in the host intent, continue first opens DuoRequestActivity when that
 * intent has "onboarding" set to true. With an invite, the screen shows the owner's and invitee's
 * avatars, logs an acceptance event, and continue opens CirclePlanDetailActivity instead.
 */
package com.beldavik.android.circles.duo

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.beldavik.android.R
import com.beldavik.android.circles.details.CirclePlanDetailActivity
import androidx.core.content.IntentCompat
import app.format.loadImage
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentDuoRequestAcceptedBinding
import com.beldavik.android.data.models.DuoInvite

@AndroidEntryPoint
class DuoRequestAcceptedFragment : Hilt_DuoRequestAcceptedFragment(R.layout.fragment_duo_request_accepted) {

    private var _binding: FragmentDuoRequestAcceptedBinding? = null
    private val binding get() = _binding!!

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentDuoRequestAcceptedBinding.bind(view)

        binding.btnContinue.setOnClickListener {
            val activity = activity
            // A missing activity or a missing extra both give false.
            val onboarding = activity?.intent?.getBooleanExtra("onboarding", false) ?: false

            if (onboarding) {
                Intent(context, DuoRequestActivity::class.java).also {
                    startActivity(it)
                }
            }
            // Called after startActivity, so the new screen opens and this activity is removed
            // from the back stack.
            activity?.finish()
        }

        val invite = activity?.intent?.let { IntentCompat.getParcelableExtra(it, "circleInvite", DuoInvite::class.java) }
        invite?.let {
            beldavikEvent.duoRequestAccepted()

            binding.avatarGroup.visibility = View.VISIBLE
            binding.tvTitle.text = "Love mode \nactivated!"
            binding.tvMessage.text = "You just unlocked a rich future with @${invite.ownerUsername}"
            binding.ivSenderAvatar.loadImage(invite.ownerAvatar)
            binding.ivReceiverAvatar.loadImage(invite.inviteeAvatar)

            // Replaces the listener set above, so with an invite the onboarding branch never runs.
            binding.btnContinue.setOnClickListener {
                Intent(requireContext(), CirclePlanDetailActivity::class.java).also {
                    // requireArguments throws IllegalStateException if the fragment was created
                    // without an arguments bundle.
                    it.putExtras(requireArguments())
                    startActivity(it)
                }
                activity?.finish()
            }
        }
    }
}
