package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName as JsonField

/**
 * code maps JSON bank_code; name and acronym are non-null strings.
 */
data class Bank(
        @JsonField("bank_code")
        val code: String,
        @JsonField("name") 
        val name: String,
        @JsonField("acronym")
        val acronym: String
)
