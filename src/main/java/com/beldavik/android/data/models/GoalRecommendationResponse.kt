/*
 * Wraps the list of goal recommendations that Gson reads from a response, along with a private
 * total count and a private status string. Fields are set only through reflection, and equals,
 * hashCode and toString are written by hand over all three stored fields.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

class GoalRecommendationResponse {
    lateinit var recommendations: List<GoalRecommendation>
        private set

    /**
     * Starts at zero and stays there when the JSON carries no total.
     */
    @SerializedName("total_recommendations")
    private var totalRecommendation: Int = 0

    private lateinit var status: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is GoalRecommendationResponse) return false

        if (recommendations != other.recommendations) return false
        if (totalRecommendation != other.totalRecommendation) return false
        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        var result = recommendations.hashCode()
        result = 31 * result + totalRecommendation
        result = 31 * result + status.hashCode()
        return result
    }

    override fun toString(): String {
        return "GoalRecommendationResponse(recommendations=$recommendations, totalRecommendation=$totalRecommendation, status=$status)"
    }


}
