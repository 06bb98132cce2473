/*
 * Holds a user's tier status mapped from snake_case JSON by Gson, along with every tier and a
 * lookup of the current one by name.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class UserTier(
    @SerializedName("user_id") val id: String,
    @SerializedName("current_tier") val currentTier: String?,
    @SerializedName("pre_tier_upgrade") val preTierUpgrade : Boolean,
    @SerializedName("next_tier") val nextTier: String?,
    @SerializedName("copies") val copies: UserTierCopy?,
    @SerializedName("exclusive_products") val exclusiveProducts: List<ExclusiveProduct>?,
    @SerializedName("relationship_managers") val relationshipManagers: List<RelationshipManager>?,
    @SerializedName("tiers") val tiers: List<Tier>
) {
    fun findCurrentTier(): Tier? {
        // Gives null when no tier's name equals currentTier; with duplicate names, the first in
        // list order wins.
        return tiers.find { it.name == currentTier }
    }
}
