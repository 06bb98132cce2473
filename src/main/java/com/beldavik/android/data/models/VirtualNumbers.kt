package com.beldavik.android.data.models

import ln.c_2

/**
 * All properties are private, so outside this class only toString, equals and hashCode use them.
 */
data class VirtualNumbers(
    @c_2("id") private val id: String,
    @c_2("account_number") private val accountNumber: String,
    @c_2("account_name") private val accountName: String,
    @c_2("bank_name") private val bankName: String,
    @c_2("bank_code") private val bankCode: String,
    @c_2("account_status") private val accountStatus: String,
    @c_2("owner_email") private val ownerEmail: String,
    @c_2("priority") private val priority: Int
)
