package com.beldavik.android.auth.registration

import androidx.fragment.app.Fragment

/** What the sign-up ending tells its activity: the account is created, then the user is logged in. */
interface RegistrationListener {
    fun onUsernameValidated()
    fun onLoginComplete()
}

/** The activity that hosts the sign-up screens. */
fun Fragment.getListener() = requireActivity() as RegistrationListener
