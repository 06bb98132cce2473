/*
 * Passes every received broadcast unchanged to a new Adjust referrer receiver, so that SDK handles
 * the install referrer.
 */
package com.beldavik.android.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.adjust.sdk.AdjustReferrerReceiver

class InstallReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        AdjustReferrerReceiver().onReceive(context, intent)
    }
}
