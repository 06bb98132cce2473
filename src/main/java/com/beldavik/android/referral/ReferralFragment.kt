/*
 * Shows the user's invite code, a promo header and share or copy actions for referrals. It reads a
 * ReferralViewModel scoped to the activity, so its results LiveData is shared with other fragments
 * in the same activity. The header and body come from the "referral" remote config value, parsed
 * as JSON into ReferralMessage; any failure is logged and leaves the layout's own text. The
 * binding exists only between onViewCreated and onDestroyView, and every listener is attached in
 * that window.
 */
package com.beldavik.android.referral

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.data.models.Referral
import com.beldavik.android.data.models.ReferralMessage
import com.beldavik.android.referral.viewmodels.ReferralViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import app.binding.WaiverActionsBinding
import com.google.gson.Gson as JsonParser
import logging.Logger
import app.util.copyToClipboard
import app.util.navigateSafely as navigateTo
import app.util.shareText

@AndroidEntryPoint
class ReferralFragment : Hilt_ReferralFragment(R.layout.fragment_referral) {
  private val viewModel by activityViewModels<ReferralViewModel>()

  private var _binding: WaiverActionsBinding? = null
  /**
   * Throws if read after onDestroyView has cleared _binding, so callbacks that may run later must
   * check for a view first.
   */
  private val binding
      get() = _binding!!

  override fun onDestroyView() {
      super.onDestroyView()
      // Dropping the binding after the view is destroyed stops the fragment from holding a dead
      // view hierarchy.
      _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)

      _binding = WaiverActionsBinding.bind(view)

      // A null resource or null data is ignored; each non-null data value re-binds the text and
      // replaces the click listeners.
      viewModel.results.observe(viewLifecycleOwner) { resource ->
          resource?.data?.let(::bindReferral)
      }

      FirebaseRemoteConfig.getInstance().let { firebaseRemoteConfig ->
          try {
              val json = firebaseRemoteConfig.getString("referral")

              // Malformed JSON throws and is caught below, so the screen still opens with the
              // default header and body.
              val message = JsonParser().fromJson(json, ReferralMessage::class.java)

              binding.header.text = message.title
              binding.body.text = message.message
          } catch (e: Exception) {
              Logger.error(e)
          }
      }

      binding.whatAreWaiverButton.setOnClickListener {
          findNavController().navigateTo(R.id.action_ambassadorsFragment_to_what_are_waivers_dialog)
      }
  }

  private fun bindReferral(referral: Referral) {
      // Returns without binding when there is no view; the view's context is captured for the
      // click handlers.
      view?.let { view ->
          beldavikEvent.setHasReferredSomeoneProperty(referral.currentSignupCount > 0)

          // The code is uppercased both here and when copied, so the clipboard text matches what
          // is shown.
          binding.appCompatTextView.text = referral.inviteCode.uppercase()
          binding.appCompatTextView.setOnClickListener {
              beldavikEvent.trackReferralCodeCopied()

              view.context.copyToClipboard(referral.inviteCode.uppercase(), "Referral code")
          }

          binding.button.setOnClickListener {
              beldavikEvent.trackReferralCodeShared()

              // Joined with one space, giving the fixed sentence, then the invite URL, then " to
              // get started.".
              val chunks = listOf(
                  "I save and invest safely on Nestwell, enjoying the best returns. Join me now! Click",
                  referral.inviteUrl.plus(" to get started.")
              ).joinToString(" ")

              shareText(view.context, chunks, chunks)
          }

          binding.moreButton.setOnClickListener {
              findNavController().navigateTo(R.id.action_ambassadorsFragment_to_ambassadorsPerformanceFragment)
          }
      }
  }
}
