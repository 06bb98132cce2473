/*
 * Holds one event record that Gson decodes from JSON, with each property bound to a snake_case key
 * through @SerializedName. Every property is nullable, so a key missing from the JSON stays null.
 * The equals, hashCode and toString methods are written by hand over all fourteen properties in
 * the same order, which gives the class the value semantics of a data class.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

class EventData(
        @SerializedName("type") val type: String?,
        @SerializedName("is_home") val isHome: Boolean?,
        @SerializedName("is_upcoming") val isUpcoming: Boolean?,
        @SerializedName("league") val league: String?,
        @SerializedName("league_logo") val leagueLogo: String?,
        @SerializedName("opponent") val opponent: String?,
        @SerializedName("opponent_goals") val opponentGoals: Int?,
        @SerializedName("scorers") val scorers: List<Scorer>?,
        @SerializedName("team") val team: String?,
        @SerializedName("team_goals") val teamGoals: Int?,
        @SerializedName("player") val player: String?,
        @SerializedName("player_goals") val playerGoals: Int?,
        @SerializedName("player_img") val playerImage: String?,
        @SerializedName("three_pointer") val threePointer: Int?
) {
    /**
     * Two instances are equal only when all fourteen properties match. Kotlin's == on nullable
     * values treats null as equal to null, so two records missing the same keys compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is EventData)
            return false

        if (type != other.type)
            return false
        if (isHome != other.isHome)
            return false
        if (isUpcoming != other.isUpcoming)
            return false
        if (league != other.league)
            return false
        if (leagueLogo != other.leagueLogo)
            return false
        if (opponent != other.opponent)
            return false
        if (opponentGoals != other.opponentGoals)
            return false
        // List equality is element by element and in order, so the same scorers listed in a
        // different order make two events unequal. The result also depends on how Scorer defines
        // equals.
        if (scorers != other.scorers)
            return false
        if (team != other.team)
            return false
        if (teamGoals != other.teamGoals)
            return false
        if (player != other.player)
            return false
        if (playerGoals != other.playerGoals)
            return false
        if (playerImage != other.playerImage)
            return false
        if (threePointer != other.threePointer)
            return false

        return true
    }

    /**
     * Folds the same properties as equals, so equal objects get equal hashes. Each step multiplies
     * by 31 and adds the next hash, counting null as 0, and Int overflow simply wraps. Example: if
     * only isHome is set, to true, the Boolean hash is 1231, so the result is 1231 after the
     * isHome step and is then multiplied by 31 twelve more times.
     */
    override fun hashCode(): Int {
        var result = type?.hashCode() ?: 0
        result = 31 * result + (isHome?.hashCode() ?: 0)
        result = 31 * result + (isUpcoming?.hashCode() ?: 0)
        result = 31 * result + (league?.hashCode() ?: 0)
        result = 31 * result + (leagueLogo?.hashCode() ?: 0)
        result = 31 * result + (opponent?.hashCode() ?: 0)
        result = 31 * result + (opponentGoals?.hashCode() ?: 0)
        result = 31 * result + (scorers?.hashCode() ?: 0)
        result = 31 * result + (team?.hashCode() ?: 0)
        result = 31 * result + (teamGoals?.hashCode() ?: 0)
        result = 31 * result + (player?.hashCode() ?: 0)
        result = 31 * result + (playerGoals?.hashCode() ?: 0)
        result = 31 * result + (playerImage?.hashCode() ?: 0)
        result = 31 * result + (threePointer?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints each property under its Kotlin name, not its JSON key, and null properties print as
     * null.
     */
    override fun toString(): String {
        return "EventData(type=$type, isHome=$isHome, isUpcoming=$isUpcoming, league=$league, leagueLogo=$leagueLogo, opponent=$opponent, opponentGoals=$opponentGoals, scorers=$scorers, team=$team, teamGoals=$teamGoals, player=$player, playerGoals=$playerGoals, playerImage=$playerImage, threePointer=$threePointer)"
    }


}
