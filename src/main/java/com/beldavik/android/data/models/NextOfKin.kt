package com.beldavik.android.data.models

import ln.c_2

/**
 * Every field is nullable, so any of them may be absent and callers must handle null for each.
 */
data class NextOfKin(
    @field:c_2("bank_account") val bankAccount: String?,
    @field:c_2("bank_name") val bankName: String?,
    @field:c_2("email") val email: String?,
    @field:c_2("first_name") val firstName: String?,
    @field:c_2("gender") val gender: String?,
    @field:c_2("id") val id: Int?,
    @field:c_2("last_name") val lastName: String?,
    @field:c_2("owner_email") val ownerEmail: String?,
    @field:c_2("phone_number") val phoneNumber: String?,
    @field:c_2("relationship") val relationship: String?
)
