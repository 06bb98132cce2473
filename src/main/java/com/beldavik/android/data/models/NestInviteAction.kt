/*
 * Wraps one action string; with no annotation, Gson uses the key "action".
 */
package com.beldavik.android.data.models

data class NestInviteAction(
    val action: String
)
