package com.beldavik.android.workers

import app.util.UserSessionHelper

/** Records when a prompt was shown, under its key (StreaksPromptActivity reads it with getLong). */
fun UserSessionHelper.markPromptShown(key: String) = putLong(key, System.currentTimeMillis())
