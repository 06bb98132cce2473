/*
 * Watches the code field that PINFragment shows after a correct PIN, and once the text reaches six
 * characters it reports the already verified PIN with the code and closes the fragment.
 */
package com.beldavik.android.user.settings.pin

import android.text.Editable
import android.text.TextWatcher

class OtpTextWatcher(
    private val pinFragment: PINFragment,
    private val pinToSet: String
) : TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun afterTextChanged(p0: Editable?) {
        val otp = p0
        // Only a length of exactly six triggers the result, and the characters are not checked to
        // be digits.
        if (otp?.length == 6) {
            pinFragment.listener?.onPinResult(success = true, pin = pinToSet, otp = otp.toString())
            pinFragment.dismiss()
        }
    }
}
