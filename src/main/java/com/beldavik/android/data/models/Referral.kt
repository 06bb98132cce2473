/*
 * Maps a user's referral record from JSON via Gson, each property keyed by a snake_case name.
 * Signups, activations, saves and reward balances each come in three parallel sets, total, current
 * and lifetime, with Int counts and Double balances. Nothing here derives one set from another or
 * checks that they agree. Level and FeeWaiverMeta are nested models, and only feeWaiverMeta may be
 * null.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName as JsonField

data class Referral(
    @JsonField("id")
    val id: String,
    @JsonField("is_ambassador")
    val isAmbassador: Boolean,
    @JsonField("level")
    val level: Level,
    @JsonField("invite_code")
    val inviteCode: String,
    @JsonField("invite_url")
    val inviteUrl: String,
    @JsonField("email")
    val email: String,
    @JsonField("total_signup_count")
    val totalSignupCount: Int,
    @JsonField("total_activated_count")
    val totalActivatedCount: Int,
    @JsonField("total_saved_count")
    val totalSavedCount: Int,
    @JsonField("total_reward_balance")
    val totalRewardBalance: Double,
    @JsonField("current_signup_count")
    val currentSignupCount: Int,
    @JsonField("current_activated_count")
    val currentActivatedCount: Int,
    @JsonField("current_saved_count")
    val currentSavedCount: Int,
    @JsonField("current_reward_balance")
    val currentRewardBalance: Double,
    @JsonField("lifetime_signup_count")
    val lifetimeSignupCount: Int,
    @JsonField("lifetime_activated_count")
    val lifetimeActivatedCount: Int,
    @JsonField("lifetime_saved_count")
    val lifetimeSavedCount: Int,
    @JsonField("lifetime_reward_balance")
    val lifetimeRewardBalance: Double,
    @JsonField("fee_waiver_meta")
    val feeWaiverMeta: FeeWaiverMeta?
)
