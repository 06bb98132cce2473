/*
 * Holds a user profile decoded by Gson from JSON, each property bound to its JSON key by
 * @SerializedName on the backing field. The three name values are kept raw and private. The public
 * firstName, lastName and fullName getters recompute on every read: they turn null or a
 * placeholder into an empty string and otherwise pass the raw text through capitalizeWords. Nested
 * objects such as scores, emergency and preBloom are held as their own model types.
 */
package com.beldavik.android.data.models

import app.format.capitalizeWords
import com.google.gson.annotations.SerializedName

/**
 * The raw name parameters are private, so callers can reach names only through the getters below.
 * The last three parameters have defaults, so Kotlin callers may omit them.
 */
data class User(
    @field: SerializedName("email") val email: String,
    @field: SerializedName("id") val userID: String,
    @field: SerializedName("fullname") private val _fullName: String?,
    @field: SerializedName("first_name") private val _firstName: String?,
    @field: SerializedName("last_name") private val _lastName: String?,
    @field: SerializedName("username") val username: String?,
    @field: SerializedName("gender") val gender: String?,
    @field: SerializedName("phone_number") val phoneNumber: String?,
    @field: SerializedName("date_of_birth") val dateOfBirth: String?,
    @field: SerializedName("default_plan_id") val defaultPlanID: String?,
    @field: SerializedName("risk_apetite") val riskAppetite: Int,
    @field: SerializedName("postal_address") val postalAddress: String?,
    @field: SerializedName("bvn") val bvn: String?,
    @field: SerializedName("pin_hash") val pinHash: String?,
    @field: SerializedName("is_twofactor_enabled") val isTwoFactorEnabled: Boolean,
    @field: SerializedName("has_security_questions") val hasSecurityQuestions: Boolean,
    @field: SerializedName("is_private") val isPrivate: Boolean,
    @field: SerializedName("is_nok_set") val isNokSet: Boolean,
    @field: SerializedName("is_username_set") val isUsernameSet: Boolean,
    @field: SerializedName("is_new_account") val isNewAccount: Boolean,
    @field: SerializedName("is_bvn_set") val isBvnSet: Boolean,
    @field: SerializedName("is_bvn_verified") val isBvnVerified: Boolean,
    @field: SerializedName("profile_progress") val profileProgress: Int,
    @field: SerializedName("scores") val scores: Scores,
    @field: SerializedName("emergency") val emergency: Emergency,
    @field: SerializedName("is_new_user") val isNewUser: Boolean?,
    @field: SerializedName("is_halal_account") val isHalalAccount: Boolean,
    @field: SerializedName("wflag_check") val wFlagCheck: Boolean,
    @field: SerializedName("is_account_disabled") val isAccountDisabled: Boolean,
    @field: SerializedName("review_period") val reviewPeriod: Int,
    @field: SerializedName("has_available_birthday_fee_waiver") val hasAvailableBirthdayFeeWaiver: Boolean,
    @field: SerializedName("is_bloom_user") val isBloomUser: Boolean,
    @field: SerializedName("pre_hni_status") val preBloom: PreBloom?,
    @field: SerializedName("bvn_name") val bvnName: String? = null,
    @field: SerializedName("bvn_status") val bvnStatus: String? = null,
    @field: SerializedName("is_bvn_retry_allowed") val isBvnRetryAllowed: Boolean = false
) {

    // Declared in the body rather than the constructor, so it is left out of equals, hashCode,
    // toString, copy and the componentN functions. Gson still fills it from its JSON key.
    @SerializedName("top_up_amount_pill_data") val topUpAmountPillData: AmountPillData? = null

    // A missing name or the "None" placeholder yields an empty string.
    val firstName get() =
        if (_firstName != null && _firstName != "None") _firstName.capitalizeWords() else ""

    // The placeholder here is the two-word "None None", so "None None" gives "" while "None Smith"
    // is passed to capitalizeWords unchanged.
    val fullName get() =
        if (_fullName != null && _fullName != "None None") _fullName.capitalizeWords() else ""

    // Same rule as firstName: null or "None" gives "".
    val lastName get() = if (_lastName != null && _lastName != "None") _lastName.capitalizeWords() else ""
}
