/*
 * Models a duo savings invite carried in a notification, with Gson names for JSON and a factory
 * for map payloads whose values all arrive as strings. fromMap casts each entry to String and
 * converts the numeric and boolean ones. toDuoInvite hands all twenty-one fields, in the same
 * order, to a DuoInvite.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

/**
 * The JSON key bysetpos feeds byDay, which is the only nullable property here.
 */
data class DuoInviteNotification(
    @SerializedName("created_on")
    val createdOn: String,

    @SerializedName("description")
    val description: String,

    @SerializedName("frequency")
    val frequency: String,

    @SerializedName("id")
    val id: String,

    @SerializedName("invitee_avatar")
    val inviteeAvatar: String,

    @SerializedName("invitee_fullname")
    val inviteeFullName: String,

    @SerializedName("invitee_id")
    val inviteeId: String,

    @SerializedName("invitee_username")
    val inviteeUsername: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("owner_avatar")
    val ownerAvatar: String,

    @SerializedName("owner_fullname")
    val ownerFullName: String,

    @SerializedName("owner_id")
    val ownerId: String,

    @SerializedName("owner_username")
    val ownerUsername: String,

    @SerializedName("periodic_amount")
    val periodicAmount: Double,

    @SerializedName("bysetpos")
    val byDay: Int?,

    @SerializedName("status")
    val status: String,

    @SerializedName("has_expired")
    val hasExpired: Boolean,

    @SerializedName("interest_rate")
    val interestRate: Double,

    @SerializedName("days_to_expire")
    val daysToExpire: String,

    @SerializedName("relative_date")
    val relativeDate: String,

    @SerializedName("maturity_date")
    val maturityDate: String
) {
    companion object {
        // Every key must be present; unparsable amounts become 0.0 and an unparsable bysetpos becomes null.
        fun fromMap(map: Map<String, Any?>): DuoInviteNotification {
            // getValue throws on a missing key, and a null or non-String value fails its cast. The
            // arguments are positional, so their order must follow the constructor. For example,
            // "12.5" gives 12.5 and "abc" gives 0.0. For has_expired, "TRUE" gives true, while
            // "yes" or "1" gives false.
            return DuoInviteNotification(
                map.getValue("created_on") as String,
                map.getValue("description") as String,
                map.getValue("frequency") as String,
                map.getValue("id") as String,
                map.getValue("invitee_avatar") as String,
                map.getValue("invitee_fullname") as String,
                map.getValue("invitee_id") as String,
                map.getValue("invitee_username") as String,
                map.getValue("name") as String,
                map.getValue("owner_avatar") as String,
                map.getValue("owner_fullname") as String,
                map.getValue("owner_id") as String,
                map.getValue("owner_username") as String,
                (map.getValue("periodic_amount") as String).toDoubleOrNull() ?: 0.0,
                (map.getValue("bysetpos") as String).toIntOrNull(),
                map.getValue("status") as String,
                (map.getValue("has_expired") as String).toBoolean(),
                (map.getValue("interest_rate") as String).toDoubleOrNull() ?: 0.0,
                map.getValue("days_to_expire") as String,
                map.getValue("relative_date") as String,
                map.getValue("maturity_date") as String
            )
        }
    }

    /**
     * Fields are passed positionally. Several adjacent ones are Strings, so a wrong order here
     * would still compile but swap values such as inviteeId and ownerId.
     */
    fun toDuoInvite(): DuoInvite {
        return DuoInvite(
            createdOn,
            description,
            frequency,
            id,
            inviteeAvatar,
            inviteeFullName,
            inviteeId,
            inviteeUsername,
            name,
            ownerAvatar,
            ownerFullName,
            ownerId,
            ownerUsername,
            periodicAmount,
            byDay,
            status,
            hasExpired,
            interestRate,
            daysToExpire,
            relativeDate,
            maturityDate
        )
    }
}
