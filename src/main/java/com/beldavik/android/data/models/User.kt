package com.beldavik.android.data.models

import app.format.capitalizeWords
import ln.c_2

/**
 * Name fields are private, so callers read them only through the getters below, which turn a null
 * or placeholder name into an empty string.
 */
data class User(
    @field: c_2("email") val email: String,
    @field: c_2("id") val userID: String,
    @field: c_2("fullname") private val _fullName: String?,
    @field: c_2("first_name") private val _firstName: String?,
    @field: c_2("last_name") private val _lastName: String?,
    @field: c_2("username") val username: String?,
    @field: c_2("gender") val gender: String?,
    @field: c_2("phone_number") val phoneNumber: String?,
    @field: c_2("date_of_birth") val dateOfBirth: String?,
    @field: c_2("default_plan_id") val defaultPlanID: String?,
    @field: c_2("risk_apetite") val riskAppetite: Int,
    @field: c_2("postal_address") val postalAddress: String?,
    @field: c_2("bvn") val bvn: String?,
    @field: c_2("pin_hash") val pinHash: String?,
    @field: c_2("is_twofactor_enabled") val isTwoFactorEnabled: Boolean,
    @field: c_2("has_security_questions") val hasSecurityQuestions: Boolean,
    @field: c_2("is_private") val isPrivate: Boolean,
    @field: c_2("is_nok_set") val isNokSet: Boolean,
    @field: c_2("is_username_set") val isUsernameSet: Boolean,
    @field: c_2("is_new_account") val isNewAccount: Boolean,
    @field: c_2("is_bvn_set") val isBvnSet: Boolean,
    @field: c_2("is_bvn_verified") val isBvnVerified: Boolean,
    @field: c_2("profile_progress") val profileProgress: Int,
    @field: c_2("scores") val scores: Scores,
    @field: c_2("emergency") val emergency: Emergency,
    @field: c_2("is_new_user") val isNewUser: Boolean?,
    @field: c_2("is_halal_account") val isHalalAccount: Boolean,
    @field: c_2("wflag_check") val wFlagCheck: Boolean,
    @field: c_2("is_account_disabled") val isAccountDisabled: Boolean,
    @field: c_2("review_period") val reviewPeriod: Int,
    @field: c_2("has_available_birthday_fee_waiver") val hasAvailableBirthdayFeeWaiver: Boolean,
    @field: c_2("is_bloom_user") val isBloomUser: Boolean,
    @field: c_2("pre_hni_status") val preBloom: PreBloom?
) {

    // A missing name or the "None" placeholder yields an empty string.
    fun getFirstName() =
        if (_firstName != null && _firstName != "None") capitalizeWords(_firstName) else ""

    // "None None" is the full-name placeholder, matched exactly and case-sensitively before
    // capitalizing. Any other value, even a partial "None", is still capitalized and returned.
    fun getFullName() =
        if (_fullName != null && _fullName != "None None") capitalizeWords(_fullName) else ""

    // Uses the same rule as the first name: null or exactly "None" gives an empty string.
    fun getLastName() = if (_lastName != null && _lastName != "None") capitalizeWords(_lastName) else ""
}
