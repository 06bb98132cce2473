/*
 * Turns circle and plan-group data into display text. A circle's or plan group's description is
 * shown as is unless it is blank or matches one of two placeholder phrases; otherwise the type
 * code picks a fixed blurb for challenges or collections. A projected balance string is also
 * worked out for plan groups. The two description functions apply the same filter and the same
 * blurbs, so changing one without the other makes circles and plan groups read differently.
 */
@file:JvmName("CircleKt")

package com.beldavik.android.data.models

import app.util.AppHelper
import app.util.CircleType
import java.util.Locale

/**
 * The placeholder check lowercases with Locale.ROOT, so "No Description Provided." is also
 * rejected. When the type is neither challenges nor collections, the raw description comes back,
 * even if it was a placeholder, and null becomes "".
 */
val Circle.circleDescription: String get() {
    return if (!description.isNullOrBlank() &&
        description?.lowercase(Locale.ROOT) != "invalid description data." &&
        description?.lowercase(Locale.ROOT) != "no description provided."
    ) {
        description!!
    } else {
        if (type.toInt() == CircleType.CHALLENGES.code) {
            "Challenges use healthy competition to motivate people to meet their savings and investment goals. Every member gets to withdraw their individual deposits at the end of the challenge."
        } else {
            if (type.toInt() == CircleType.COLLECTIONS.code) {
                "Collections are ideal for group projects. Members can save into the group but only the admin or the group creator can withdraw funds on maturity."
            } else description ?: ""
        }
    }
}

/**
 * Same rules as circleDescription, but it reads groupType and treats description as non-null when
 * comparing.
 */
fun PlanGroup.getPlanGroupDescription(): String {
    return if (!description.isNullOrBlank() &&
        description.lowercase(Locale.ROOT) != "invalid description data." &&
        description.lowercase(Locale.ROOT) != "no description provided."
    ) {
        description
    } else {
        if (groupType.toInt() == CircleType.CHALLENGES.code) {
            "Challenges use healthy competition to motivate people to meet their savings and investment goals. Every member gets to withdraw their individual deposits at the end of the challenge."
        } else {
            if (groupType.toInt() == CircleType.COLLECTIONS.code) {
                "Collections are ideal for group projects. Members can save into the group but only the admin or the group creator can withdraw funds on maturity."
            } else description ?: ""
        }
    }
}

// Collections show their target; other groups show the expected total over all periods,
// falling back to target times member count when that total is zero.
fun PlanGroup.getProjectedBalance(): String {
    return if (groupType.toInt() == CircleType.COLLECTIONS.code) {
        target
    } else {
        // Worked example: 4 periods, periodicAmount "500" and memberCount "3" give 4 * 500.0 * 3 =
        // 6000.0, returned as "6000.0".
        val periods = AppHelper.countPeriods(startDate, endDate, groupFrequency)
        val totalExpected = (periods * periodicAmount.toDouble()) * memberCount.toInt()
        val expectedStr = totalExpected.toString()
        // The result comes from Double.toString, so a zero total reads "0.0". With target "1000"
        // and 3 members it then falls back to "3000.0". Totals of ten million or more print in
        // exponent form, such as "1.0E7".
        if (expectedStr != "0.0" && expectedStr != "0") {
            expectedStr
        } else {
            (target.toDouble() * memberCount.toDouble()).toString()
        }
    }
}
