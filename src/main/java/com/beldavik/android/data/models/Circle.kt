package com.beldavik.android.data.models

import com.beldavik.android.data.network.models.CircleImage

/**
 * A savings circle as listed and shown to users; PlanGroup is the one kind the server returns.
 * type is the circle type code, the same value as groupType.
 */
sealed class Circle {
    abstract val id: String
    abstract val name: String
    abstract val ownerId: String
    abstract val ownerName: String?
    abstract val ownerAvatar: String?
    abstract val description: String?
    abstract val historicalBalance: String
    abstract val startDate: String
    abstract val groupType: String
    abstract val linkCode: String
    abstract var link: String
    abstract val circleImages: List<CircleImage>
    abstract var displayPriority: Int?
    abstract val historicalReturns: String?
    abstract val totalBalance: Double

    val type: String get() = groupType
}
