/*
 * Groups one year's monthly streak statuses, and fromResponse builds a flat list of these records
 * from a response made of year-keyed nested maps.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class StreakHistory(
    @SerializedName("year")
    val year: String,
    @SerializedName("streaks")
    val streaks: List<StreakItem>
){
    companion object {
        // Each map in the response links a year to its month-to-status entries.
        fun fromResponse(response: List<Map<String, Map<String, String>>>): List<StreakHistory> {
            // flatMap gives one StreakHistory for each year key across all the maps. For example,
            // [{"2023": {"Jan": "active"}}, {"2024": {}}] yields two entries, and the second has
            // empty streaks. A year that appears in two maps yields two separate entries.
            return response.flatMap { streakMap ->
                streakMap.map { (year, monthlyStreaks) ->
                    StreakHistory(
                        year = year,
                        streaks = monthlyStreaks.map { (month, status) ->
                            StreakItem(
                                month = month,
                                status = status
                            )
                        }
                    )
                }
            }
        }
    }
}
