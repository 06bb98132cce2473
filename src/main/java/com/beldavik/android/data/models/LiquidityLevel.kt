/*
 * Three liquidity levels, and findByName matches case-insensitively, so "high" gives HIGH, while
 * null or unknown text gives null.
 */
package com.beldavik.android.data.models

enum class LiquidityLevel {
    HIGH,
    MEDIUM,
    LOW;

    companion object {
        fun findByName(level: String?) = entries.firstOrNull {
            level.equals(it.toString(), true)
        }
    }
}
