/*
 * Lists the three event types with the strings that stand for them.
 */
package com.beldavik.android.data.models

enum class TeamEventType(val value: String) {
    FIXTURE("fixture"),
    PLAYER_SCORES("player-goal"),
    TRANSFER("transfer");

    companion object {
        fun fromValue(value: String?): TeamEventType? {
            // The match ignores case, so "Transfer" gives TRANSFER; null or unknown input returns
            // null.
            return entries.find { it.value.equals(value, true) }
        }
    }
}
