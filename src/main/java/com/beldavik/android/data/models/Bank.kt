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
) {
    // What the newer add-bank flow reads of a bank: its id, the swift code a dollar account needs and
    // whether direct debit can link it. Gson fills them; the bank table does not keep them.
    @JsonField("id") val id: Int? = null
    @JsonField("swift_code") val swiftCode: String? = null
    @JsonField("is_linkable") val isLinkable: Boolean = false
}
