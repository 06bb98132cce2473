package models

import com.google.gson.annotations.SerializedName

/** An ambassador's profile: referral code and link, rewards, referrals and tier. */
data class AmbassadorProfile(
    @SerializedName("referral_code") val referralCode: String,
    @SerializedName("invite_link") val inviteLink: String,
    @SerializedName("reward_balance") val rewardBalance: Double,
    @SerializedName("referral_count") val referralCount: String,
    @SerializedName("referral_target") val referralTarget: String,
    @SerializedName("total_earnings") val totalEarnings: String,
    @SerializedName("pending_payout") val pendingPayout: String,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("rating") val rating: Int,
    @SerializedName("is_premium") val isPremium: Boolean,
    @SerializedName("date") val date: String
)
