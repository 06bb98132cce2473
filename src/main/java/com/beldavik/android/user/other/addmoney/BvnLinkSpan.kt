/*
 * Clickable text span that, when tapped, opens BvnActivity through the given fragment, with extras
 * marking the add-money flow as the entry point and the step as skippable.
 */
package com.beldavik.android.user.other.addmoney

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.beldavik.android.user.bvn.BvnActivity

class BvnLinkSpan(
    private val underline: Boolean,
    private val fragment: ChoosePaymentOptionDialogFragment,
    private val textView: TextView
) : ClickableSpan() {
    override fun onClick(widget: View) {
        fragment.startActivity(
            Intent(
                textView.context,
                BvnActivity::class.java
            ).apply {
                putExtra("entryPoint", "add_money_flow")
                putExtra("skippable", true)
            }
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // The default ClickableSpan styling turns underlining on, so this override runs after it
        // to let the caller's flag decide the underline.
        ds.isUnderlineText = underline
    }
}
