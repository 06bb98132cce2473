/*
 * Holds one goal recommendation that Gson fills by reflection, with lateinit properties whose
 * setters are private, so other code can only read them. The raw choice string stays private and
 * is turned into a priority type on each read. Equality, hash and string output are written by
 * hand over the four stored fields.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

class GoalRecommendation {
    @SerializedName("product_type")
    lateinit var goalRecommendationProductType: GoalRecommendationProductType
        private set

    @SerializedName("product_name")
    lateinit var productName: String
        private set

    lateinit var benefits: List<String>
        private set

    @SerializedName("choice")
    private lateinit var priorityTypeString: String

    /**
     * Recomputed from the stored string on every access, so isPrimary below also follows whatever
     * value Gson set.
     */
    val priorityType: RecommendationPriorityType
        get() = RecommendationPriorityType.fromValue(priorityTypeString)

    val isPrimary: Boolean
        get() = priorityType == RecommendationPriorityType.PRIMARY

    /**
     * Reading a lateinit field that was never set throws, so this and the two methods below need
     * every field filled first.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoalRecommendation) return false
        if (goalRecommendationProductType != other.goalRecommendationProductType) return false
        if (productName != other.productName) return false
        if (benefits != other.benefits) return false
        if (priorityTypeString != other.priorityTypeString) return false
        return true

    }

    /**
     * Combines the same four fields that equals compares, with the usual multiply-by-31 step, so
     * objects that are equal give equal hashes.
     */
    override fun hashCode(): Int {
        var result = goalRecommendationProductType.hashCode()
        result = 31 * result + productName.hashCode()
        result = 31 * result + benefits.hashCode()
        result = 31 * result + priorityTypeString.hashCode()
        return result
    }

    override fun toString(): String {
        return "GoalRecommendation(goalRecommendationProductType=$goalRecommendationProductType, productName=$productName, benefits=$benefits, priorityTypeString=$priorityTypeString)"
    }


}
