/*
 * Adds nothing to BaseMediumStreaksWidgetReceiver and gives it a concrete class here.
 */
package com.beldavik.android.widget

import ym.BaseMediumStreaksWidgetReceiver

class MediumStreaksWidgetReceiver : BaseMediumStreaksWidgetReceiver() {
}
