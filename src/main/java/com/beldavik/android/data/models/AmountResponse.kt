package com.beldavik.android.data.models

/** One amount the server gives as text, such as the emergency fund's interest rate (0.10 for 10%). */
data class AmountResponse(val value: String)
