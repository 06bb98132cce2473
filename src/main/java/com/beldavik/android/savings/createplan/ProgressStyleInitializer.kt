/*
 * Configures the progress shown on a busy button. The label becomes Fetching... and the spinner
 * uses the white color resolved from the button's own context.
 */
package com.beldavik.android.savings.createplan

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat

import com.beldavik.android.R
import com.github.razir.progressbutton.ProgressParams

internal class ProgressStyleInitializer(
    private val button: AppCompatButton
) : Function1<ProgressParams, Unit> {
    override fun invoke(p1: ProgressParams) {
        p1.apply {
            buttonText = "Fetching..."

            progressColor = ContextCompat.getColor(button.context, R.color.colorWhite)
        }
    }
}
