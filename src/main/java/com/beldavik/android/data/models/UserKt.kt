/*
 * Adds a User check that is true when the parsed date of birth falls on today's month and day, in
 * any year; a missing or unparsable date gives false.
 */
@file:JvmName("UserKt")

package com.beldavik.android.data.models

import app.util.AppHelper
import java.util.Calendar

fun User.isBirthday(): Boolean {
    val dob = AppHelper.parseCalendar(this?.dateOfBirth)

    return dob?.let {
        val today = Calendar.getInstance()
        return dob.get(Calendar.MONTH) == today.get(Calendar.MONTH) &&
                dob.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH)
    } ?: false
}
