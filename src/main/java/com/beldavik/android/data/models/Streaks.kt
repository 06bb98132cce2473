/*
 * Summarises a user's streak: its duration, time span, start year and display text, whether to
 * show a prompt and its text, and whether a buyback is possible, with an optional StreakBuyBack
 * offer.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

/**
 * Only promptTextFormattedStrings and streakBuyBack are nullable, and every other field is
 * declared non-null.
 */
data class Streaks(
    @SerializedName("duration")
    val duration: Int,
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("time_span")
    val timeSpan: String,
    @SerializedName("start_year")
    val startYear: String,
    @SerializedName("text")
    val text: String,
    @SerializedName("show_prompt")
    val showPrompt: Boolean,
    @SerializedName("prompt_text")
    val promptText: String,
    @SerializedName("prompt_text_formatted_strings")
    val promptTextFormattedStrings: List<String>?,
    @SerializedName("can_buyback_streak")
    val canBuybackStreak: Boolean,
    @SerializedName("streak_buyback")
    val streakBuyBack: StreakBuyBack?,
)
