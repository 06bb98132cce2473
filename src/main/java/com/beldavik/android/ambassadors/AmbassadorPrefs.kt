package com.beldavik.android.ambassadors

import android.content.Context
import androidx.fragment.app.Fragment
import com.beldavik.android.data.models.SessionManager

/** The ambassador screens' flags, kept in the session preferences. */
class AmbassadorPrefs(private val session: SessionManager) {
    fun setAmbassadorsOnboardingDone() = session.saveString("ambassadorIsOnboarded", "true")

    fun setHasReferrals(hasReferrals: Boolean) = session.saveString("has_referrals", hasReferrals.toString())

    fun onReferralCodeCopied() = session.saveString("referral_code_copied", "true")
}

fun Context.getAppPrefs() = AmbassadorPrefs(SessionManager(this))

fun Fragment.getUserPrefs() = requireContext().getAppPrefs()
