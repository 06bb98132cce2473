/*
 * Holds one next-of-kin record that Gson maps from the snake_case JSON keys in the annotations;
 * every field is nullable, so callers must handle any key the payload leaves out.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class NextOfKin(
    @field:SerializedName("bank_account") val bankAccount: String?,
    @field:SerializedName("bank_name") val bankName: String?,
    @field:SerializedName("email") val email: String?,
    @field:SerializedName("first_name") val firstName: String?,
    @field:SerializedName("gender") val gender: String?,
    @field:SerializedName("id") val id: Int?,
    @field:SerializedName("last_name") val lastName: String?,
    @field:SerializedName("owner_email") val ownerEmail: String?,
    @field:SerializedName("phone_number") val phoneNumber: String?,
    @field:SerializedName("relationship") val relationship: String?
)
