/*
 * Adds nothing to BaseLargeStreaksWidgetReceiver and gives it a concrete class here.
 */
package com.beldavik.android.widget

import ym.BaseLargeStreaksWidgetReceiver

class LargeStreaksWidgetReceiver : BaseLargeStreaksWidgetReceiver() {

}
