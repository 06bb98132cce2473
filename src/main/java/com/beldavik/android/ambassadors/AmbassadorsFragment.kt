/*
 * Shows the ambassador profile: reward amount, referral code and an invite or share button, all
 * filled from profileData of AmbassadorProfileViewModel. The fragment gets that view model from
 * its host activity's scope. Remote Config decides, once per view creation, whether the button
 * starts the contacts invite flow or a plain text share. The contacts flow runs through child
 * dialogs that call back into this fragment: the enable dialog triggers onContactEnabled2, which
 * opens the invite dialog, and its onInvitesSent opens the success dialog. The view binding exists
 * only between onViewCreated and onDestroyView.
 */
package com.beldavik.android.ambassadors

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.R.id as IdResources
import com.beldavik.android.ambassadors.viewmodels.AmbassadorProfileViewModel
import com.beldavik.android.invite.ContactInviteDialogFragment
import com.beldavik.android.invite.ContactInviteSuccessDialogFragment
import com.beldavik.android.invite.EnableContactInviteDialogFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonObject
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentAmbassadorsBinding
import logging.Logger as ErrorLogger
import models.AmbassadorProfile
import resource.Resource
import app.util.copyToClipboard
import app.format.formatAmount
import app.util.navigateSafely as navigateTo
import app.util.shareText
import java.util.Locale

@AndroidEntryPoint
class AmbassadorsFragment : Hilt_AmbassadorsFragment(R.layout.fragment_ambassadors), EnableContactInviteDialogFragment.ContactEnabledListener, ContactInviteDialogFragment.InviteListener {

    private val viewModel: AmbassadorProfileViewModel by activityViewModels()

    /**
     * Set from Remote Config in onViewCreated; stays false when the config is missing or
     * unreadable, so the button falls back to sharing.
     */
    private var isInviteLink = false

    private var _binding: FragmentAmbassadorsBinding? = null

    /**
     * Throws if called outside the onViewCreated to onDestroyView window, while _binding is null.
     */
    private fun getBinding(): FragmentAmbassadorsBinding { return _binding!! }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view be collected while the fragment instance
        // lives on, for example on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = FragmentAmbassadorsBinding.bind(view)

        val remoteConfig = FirebaseRemoteConfig.getInstance()

        // LiveData delivers only once the view lifecycle is started, which happens after this
        // method returns, so the first update already sees isInviteLink set below.
        viewModel.profileData.observe(viewLifecycleOwner, { uiState ->
            handleProfileState(uiState)
        })

        // Any failure here, such as an absent key, malformed JSON or a missing promo_cta field, is
        // logged and leaves isInviteLink false.
        try {
            val cta = remoteConfig.getString("promo2")
            val data = Gson().fromJson(cta, JsonObject::class.java)
            isInviteLink = data.get("promo_cta").asString.contains("cwry.se/invite")
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }

        try {
            getBinding().referralMessage.text = remoteConfig.getString("referral_message")
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }

    override fun onContactEnabled2() {
        ContactInviteDialogFragment.launcher.show(childFragmentManager, this)
    }

    override fun onInvitesSent() {
        ContactInviteSuccessDialogFragment.launcher.show(childFragmentManager)
    }

    private fun handleProfileState(uiState: Resource<AmbassadorProfile>?) {
        val data = uiState?.data

        // Also rejects null data, so states without a loaded profile leave the last shown values
        // in place.
        if (data is AmbassadorProfile) {
            updateProfile(profile = data)
        }
    }

    private fun updateProfile(profile: AmbassadorProfile) {
        // Skips the update when the view is already gone; rootView is kept for the clipboard and
        // share calls made later from the click listeners.
        view?.let { rootView ->
            getBinding().run {
                // label depends on whether the promo link is a contact invite link
                inviteButton.text = if (isInviteLink) "INVITE" else "SHARE"

                rewardText.text = "Get Free " + getString(R.string.formatted_naira, profile.rewardBalance.formatAmount())

                // For example, a referral count of 3 stores true and a count of 0 stores false.
                getUserPrefs().setHasReferrals(profile.referralCount.toInt() > 0)

                // wire in referral code
                referralCode.text = profile.referralCode.uppercase(Locale.ROOT)

                // Each profile update replaces the earlier listeners, so clicks always act on the
                // latest profile.
                referralCode.setOnClickListener {
                    copyReferralCode(rootView, profile)
                }

                getBinding().inviteButton.setOnClickListener {
                    onInviteClicked(rootView, profile)
                }

                getBinding().performanceLink.setOnClickListener {
                    navigateToPerformance(it)
                }
            }
        }
    }

    private fun copyReferralCode(view: View, profile: AmbassadorProfile) {
        getUserPrefs().onReferralCodeCopied()
        view.context.copyToClipboard(profile.referralCode.uppercase(Locale.ROOT), "Referral code")
    }

    private fun onInviteClicked(view: View, profile: AmbassadorProfile) {
        if (isInviteLink) {
            // ask for contacts access first when it is not granted
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                // The enable dialog reports back through onContactEnabled2, which then opens the
                // same invite dialog as the else branch.
                EnableContactInviteDialogFragment.launcher.show(childFragmentManager, this)
            } else {
                ContactInviteDialogFragment.launcher.show(childFragmentManager, this)
            }
        } else {
            // share the invite code and link
            val shareMessage = "Get a cash bonus to invest when you sign up and save on Beldavik with my invite code ${profile.referralCode.uppercase(Locale.ROOT)} or invite link ${profile.inviteLink}"
            val title = getString(R.string.invite_friends_chooser_title)
            view.context.shareText(shareMessage, title)
        }
    }

    private fun navigateToPerformance(@Suppress("UNUSED_PARAMETER") view: View) {
        navigateTo(findNavController(), IdResources.action_ambassadorsFragment_to_ambassadorsPerformanceFragment)
    }
}
