package com.beldavik.android.data.models

import ln.c_2

/**
 * Each property is bound to the JSON key in its annotation. The key bysetpos fills byDay, which is
 * the only nullable property.
 */
data class DuoInviteNotification(
    @c_2("created_on")
    val createdOn: String,

    @c_2("description")
    val description: String,

    @c_2("frequency")
    val frequency: String,

    @c_2("id")
    val id: String,

    @c_2("invitee_avatar")
    val inviteeAvatar: String,

    @c_2("invitee_fullname")
    val inviteeFullName: String,

    @c_2("invitee_id")
    val inviteeId: String,

    @c_2("invitee_username")
    val inviteeUsername: String,

    @c_2("name")
    val name: String,

    @c_2("owner_avatar")
    val ownerAvatar: String,

    @c_2("owner_fullname")
    val ownerFullName: String,

    @c_2("owner_id")
    val ownerId: String,

    @c_2("owner_username")
    val ownerUsername: String,

    @c_2("periodic_amount")
    val periodicAmount: Double,

    @c_2("bysetpos")
    val byDay: Int?,

    @c_2("status")
    val status: String,

    @c_2("has_expired")
    val hasExpired: Boolean,

    @c_2("interest_rate")
    val interestRate: Double,

    @c_2("days_to_expire")
    val daysToExpire: String,

    @c_2("relative_date")
    val relativeDate: String,

    @c_2("maturity_date")
    val maturityDate: String
) {
    companion object {
        // Every key must be present; unparsable amounts become 0.0 and an unparsable bysetpos becomes null.
        fun fromMap(map: Map<String, Any>): DuoInviteNotification {
            // Every value must be a String, even for numeric and boolean fields. A missing key
            // throws NoSuchElementException, and a non-String value throws ClassCastException.
            // has_expired is true only for "true" in any letter case, so "1" or "yes" give false.
            // For example, periodic_amount "1,500" gives 0.0 because the comma makes it
            // unparsable.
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
     * Arguments are positional, so DuoInvite's constructor must keep this order. Most of them are
     * Strings, so a swapped pair would still compile.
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
