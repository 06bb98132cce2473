/*
 * Represents a circle invite inside a notification payload as Gson deserializes it, with every key
 * mapped by SerializedName onto a private mutable field. Fields start as null, 0.0 or false, so
 * any key absent from the JSON keeps that default rather than failing. Because this is a plain
 * class rather than a data class, equals, hashCode and toString are written out by hand and each
 * lists the same 21 fields. Adding a field to one of them but not the others breaks the rule that
 * equal objects share a hash code.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

class CircleInviteNotification {

    @SerializedName("created_on")
    private var createdOn: String? = null

    @SerializedName("description")
    private var description: String? = null

    @SerializedName("frequency")
    private var frequency: String? = null

    @SerializedName("id")
    private var id: String? = null

    @SerializedName("invitee_avatar")
    private var inviteeAvatar: String? = null

    @SerializedName("invitee_fullname")
    private var inviteeFullName: String? = null

    @SerializedName("invitee_id")
    private var inviteeId: String? = null

    @SerializedName("invitee_username")
    private var inviteeUsername: String? = null

    @SerializedName("name")
    private var name: String? = null

    @SerializedName("owner_avatar")
    private var ownerAvatar: String? = null

    @SerializedName("owner_fullname")
    private var ownerFullName: String? = null

    @SerializedName("owner_id")
    private var ownerId: String? = null

    @SerializedName("owner_username")
    private var ownerUsername: String? = null

    /**
     * Defaults to 0.0 when periodic_amount is absent, so a missing amount and an explicit 0 cannot
     * be told apart.
     */
    @SerializedName("periodic_amount")
    private var periodicAmount: Double = 0.0

    /**
     * Filled from the bysetpos key; it stays null when the key is missing, and equals and hashCode
     * treat that null as distinct from any Int.
     */
    @SerializedName("bysetpos")
    private var byDay: Int? = null

    @SerializedName("status")
    private var status: String? = null

    @SerializedName("has_expired")
    private var hasExpired: Boolean = false

    @SerializedName("interest_rate")
    private var interestRate: Double = 0.0

    @SerializedName("days_to_expire")
    private var daysToExpire: String? = null

    @SerializedName("relative_date")
    private var relativeDate: String? = null

    @SerializedName("maturity_date")
    private var maturityDate: String? = null

    companion object {}

    /**
     * Compares field by field in declaration order and returns false at the first mismatch; the
     * private fields of other are reachable because the check runs inside the same class.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CircleInviteNotification) return false

        // != on nullable Strings is null-safe: two nulls count as equal, while null against any
        // text does not.
        if (createdOn != other.createdOn) return false
        if (description != other.description) return false
        if (frequency != other.frequency) return false
        if (id != other.id) return false
        if (inviteeAvatar != other.inviteeAvatar) return false
        if (inviteeFullName != other.inviteeFullName) return false
        if (inviteeId != other.inviteeId) return false
        if (inviteeUsername != other.inviteeUsername) return false
        if (name != other.name) return false
        if (ownerAvatar != other.ownerAvatar) return false
        if (ownerFullName != other.ownerFullName) return false
        if (ownerId != other.ownerId) return false
        if (ownerUsername != other.ownerUsername) return false
        // compareTo is used instead of == for Doubles; it treats NaN as equal to NaN and 0.0 as
        // different from -0.0, which matches Double.hashCode below, so equal objects still hash
        // equally.
        if (periodicAmount.compareTo(other.periodicAmount) != 0) return false
        if (byDay != other.byDay) return false
        if (status != other.status) return false
        if (hasExpired != other.hasExpired) return false
        if (interestRate.compareTo(other.interestRate) != 0) return false
        if (daysToExpire != other.daysToExpire) return false
        if (relativeDate != other.relativeDate) return false
        if (maturityDate != other.maturityDate) return false

        return true
    }

    /**
     * Mixes the same fields that equals compares, in the same order. A freshly constructed
     * instance hashes to 0: every String is null, both Doubles are 0.0 (whose hashCode is 0),
     * byDay is null and hasExpired is false, so every term adds 0.
     */
    override fun hashCode(): Int {
        // Each nullable field, inviteeFullName included, adds 0 when null, so hashing never
        // throws. Each step
        // computes 31 * result + fieldHash, with Int overflow wrapping silently.
        var result = createdOn?.hashCode() ?: 0
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (frequency?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (inviteeAvatar?.hashCode() ?: 0)
        result = 31 * result + (inviteeFullName?.hashCode() ?: 0)
        result = 31 * result + (inviteeId?.hashCode() ?: 0)
        result = 31 * result + (inviteeUsername?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (ownerAvatar?.hashCode() ?: 0)
        result = 31 * result + (ownerFullName?.hashCode() ?: 0)
        result = 31 * result + (ownerId?.hashCode() ?: 0)
        result = 31 * result + (ownerUsername?.hashCode() ?: 0)
        result = 31 * result + periodicAmount.hashCode()
        result = 31 * result + (byDay?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        // A boolean contributes 1 or 0; flipping only hasExpired shifts the final result by 31^4 =
        // 923521, modulo Int overflow, because four more fields are folded in after it.
        result = 31 * result + (if (hasExpired) 1 else 0)
        result = 31 * result + interestRate.hashCode()
        result = 31 * result + (daysToExpire?.hashCode() ?: 0)
        result = 31 * result + (relativeDate?.hashCode() ?: 0)
        result = 31 * result + (maturityDate?.hashCode() ?: 0)
        return result
    }

    /**
     * String templates render null fields as the text null, so a partially filled notification
     * still prints every field name with a value.
     */
    override fun toString(): String {
        return "CircleInviteNotification(createdOn=$createdOn, description=$description, " +
                "frequency=$frequency, id=$id, inviteeAvatar=$inviteeAvatar, " +
                "inviteeFullName=$inviteeFullName, inviteeId=$inviteeId, " +
                "inviteeUsername=$inviteeUsername, name=$name, ownerAvatar=$ownerAvatar, " +
                "ownerFullName=$ownerFullName, ownerId=$ownerId, ownerUsername=$ownerUsername, " +
                "periodicAmount=$periodicAmount, byDay=$byDay, status=$status, " +
                "hasExpired=$hasExpired, interestRate=$interestRate, daysToExpire=$daysToExpire, " +
                "relativeDate=$relativeDate, maturityDate=$maturityDate)"
    }
}
