/*
 * Mixes day headers and notification items in one list type so a single list can show both.
 * createHeader parses the timestamps of an item and the item after it, reduces each to a
 * yyyy-MM-dd day, and returns a Today, Yesterday or Older header only where the day changes.
 */
package com.beldavik.android.data.models

import android.text.format.DateUtils
import app.util.AppHelper
import java.text.SimpleDateFormat
import java.util.Date

sealed class NotificationUiModel {
    data class Header(val date: String) : NotificationUiModel()
    data class Item(val notification: Notification) : NotificationUiModel()


    companion object {


        /**
         * Compares against the device's current day; a date that lands on today when moved one day
         * forward is Yesterday. A null date gives null.
         */
        private fun dayLabel(apiDate: Date?) = when {
            apiDate == null -> null
            DateUtils.isToday(apiDate.time) -> {
                "Today"
            }
            DateUtils.isToday(apiDate.time + DateUtils.DAY_IN_MILLIS) -> {
                "Yesterday"
            }
            else -> {
                "Older"
            }
        }

        fun createHeader(item: Item?, nextItem: Item?): NotificationUiModel.Header? {
            val format = SimpleDateFormat("yyyy-MM-dd")
            val currentFormatted =
                item?.notification?.let {
                    AppHelper.parseDateTime(it.timestamp)?.let {
                        format.format(
                            it
                        )
                    }
                }
            val apiDate = item?.notification?.let { AppHelper.parseDateTime(it.timestamp) }
            val nextApiDate = nextItem?.notification?.let { AppHelper.parseDateTime(it.timestamp) }
            val nextFormatted = nextApiDate?.let { format.format(it) }
            return when {
                // A current day of Yesterday followed by a three-day-old next item gives
                // Header("Older"). A null item makes both values for the current item null, so a
                // first item gets its own header.
                nextFormatted == currentFormatted || dayLabel(apiDate) == "Older" -> null
                else -> dayLabel(nextApiDate)?.let { NotificationUiModel.Header(it) }
            }
        }
    }
}
