/*
 * Gson-populated login approval. Only id can be read from outside, and every setter is private, so
 * instances come from deserialization. Equality, hashing and toString are written by hand over all
 * four fields.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

class LoginApproval {
    /**
     * Reading id before Gson has assigned it throws UninitializedPropertyAccessException, and so
     * do toString, equals and hashCode.
     */
    @SerializedName("id") lateinit var id: String
        private set
    @SerializedName("is_approved") private var isApproved: Boolean = false
    @SerializedName("is_expired") private var isExpired: Boolean = false
    @SerializedName("device") private var device: Device? = null

    override fun toString(): String {
        return "LoginApproval(id=$id, isApproved=$isApproved, isExpired=$isExpired, device=$device)"
    }

    /**
     * Two approvals are equal only when id, both flags and device all match, which keeps equals
     * consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginApproval) return false

        if (id != other.id) return false
        if (isApproved != other.isApproved) return false
        if (isExpired != other.isExpired) return false
        if (device != other.device) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash folds each field in with a multiplier of 31. Booleans count as 1 or 0, and a
        // null device counts as 0.
        var result = id.hashCode()
        result = 31 * result + (if (isApproved) 1 else 0)
        result = 31 * result + (if (isExpired) 1 else 0)
        result = 31 * result + (device?.hashCode() ?: 0)
        return result
    }


}
