/*
 * Styles the "Resend code" link and, when it is tapped, makes the activity observe a fresh
 * getAvailableBanks result with its shared observer.
 */
package com.beldavik.android.user.settings.pin

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ResendClickableSpan(private val isUnderline: Boolean, private val context: PinResetOtpActivity) : ClickableSpan() {
    override fun onClick(textView: View) {
        // Uses the activity as both lifecycle owner and observer holder.
        context.viewModel.getAvailableBanks().observe(context, context.observer)
    }

    override fun updateDrawState(textPaint: TextPaint) {
        super.updateDrawState(textPaint)
        // The constructor flag decides underlining, and PinResetOtpActivity passes false.
        textPaint.isUnderlineText = isUnderline
    }
}
