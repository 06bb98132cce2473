/*
 * A clickable span that, on tap, replaces the fragment's truncated about text with the full text
 * and marks it expanded, optionally underlined.
 */
package com.beldavik.android.jalrotia.details

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.beldavik.android.data.models.HoldingInfo

class ReadMoreSpan(
    private val underline: Boolean = false,
    private val holdingFragment: UsdHoldingDetailsFragment,
    private val holdingInfo: HoldingInfo
) : ClickableSpan() {

    override fun onClick(view: View) {
        holdingFragment.binding.aboutText.text = holdingInfo.about
        // Setting expanded stops later historyData updates from truncating the text again.
        holdingFragment.expanded = true
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = underline
    }
}
