/*
 * Holds one savings group as Gson reads it from server JSON, filling the shared fields of Circle
 * through overrides and adding plan-only ones. Most amounts, counts and dates arrive as strings
 * and are kept that way; only totalBalance turns them into a number. The link and displayPriority
 * properties are var, so they can be reassigned after parsing.
 */
package com.beldavik.android.data.models

import com.beldavik.android.data.network.models.CircleImage
import com.google.gson.annotations.SerializedName

/**
 * isEnrolled is declared in the class body, so it is left out of equals, hashCode, toString and
 * copy. It stays false unless the JSON sets it.
 */
data class PlanGroup(
    @SerializedName("id") override val id: String,
    @SerializedName("name") override val name: String,
    @SerializedName("owner_id") override val ownerId: String,
    @SerializedName("owner_name") override val ownerName: String?,
    @SerializedName("owner_avatar") override val ownerAvatar: String?,
    @SerializedName("group_description") override val description: String?,
    @SerializedName("periodic_amount") val periodicAmount: String,
    @SerializedName("historical_balance") override val historicalBalance: String,
    @SerializedName("balance") val balance: String,
    @SerializedName("target") val target: String,
    @SerializedName("member_count") val memberCount: String,
    @SerializedName("start_date") override val startDate: String,
    @SerializedName("end_date") val endDate: String?,
    @SerializedName("interest_rate") val interestRate: String,
    @SerializedName("is_deleted") val isDeleted: Boolean,
    @SerializedName("is_locked")  val isLocked: Boolean,
    @SerializedName("is_matured")  val isMatured: Boolean,
    @SerializedName("group_type") override val groupType: String,
    @SerializedName("link_code") override val linkCode: String,
    @SerializedName("group_link") override var link: String,
    @SerializedName("circle_tags") val circleTags: String,
    @SerializedName("team") val team: String?,
    @SerializedName("event_required_amount") val eventRequiredAmount: String,
    @SerializedName("category") val category: String?,
    @SerializedName("is_approved") val isApproved: Boolean,
    @SerializedName("is_public") val isPublic: Boolean,
    @SerializedName("circle_images") override val circleImages: List<CircleImage>,
    @SerializedName("group_frequency") val groupFrequency: String,
    @SerializedName("recurrence") val recurrence: Recurrence?,
    @SerializedName("trigger_id") val triggerId: String?,
    @SerializedName("display_priority") override var displayPriority: Int?,
    @SerializedName("historical_returns") override val historicalReturns: String?
): Circle() {
    /** Whether the user is a member already (the server tells each user). */
    @SerializedName("is_enrolled") val isEnrolled: Boolean = false

    // Parses on every read and is not cached, so callers in loops repeat the string parsing.
    override val totalBalance: Double
        get() {
            var total = historicalBalance.toDouble()
            // Returns are added only when present, so "1500.50" with "49.50" gives 1550.0, and
            // "1500.50" with null gives 1500.5.
            historicalReturns?.let { total += it.toDouble() }
            return total
        }
}
