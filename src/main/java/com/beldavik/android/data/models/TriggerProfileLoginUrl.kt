/*
 * Holds a login URL read from the JSON "login_url" key.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName as JsonField

data class TriggerProfileLoginUrl(@JsonField("login_url") var loginUrl: String)
