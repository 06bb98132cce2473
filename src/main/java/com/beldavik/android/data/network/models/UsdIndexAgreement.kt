/*
 * Holds one agreement record that Gson fills from JSON keys such as agreement_id and url. The
 * lateinit strings stay unset until parsing assigns them. Equality, hashing and toString all read
 * the same five fields and leave isDefault out.
 */
package com.beldavik.android.data.network.models

import com.google.gson.annotations.SerializedName

class UsdIndexAgreement {
    /**
     * Gson sets lateinit fields by reflection; if the key is absent the field stays unset, and any
     * read, including equals, hashCode or toString, throws UninitializedPropertyAccessException.
     */
    @SerializedName("agreement_id")
    lateinit var agreementId: String

    @SerializedName("need_signature")
    var needSignature: Boolean = false

    @SerializedName("type")
    lateinit var type: String

    @SerializedName("url")
    lateinit var url: String

    @SerializedName("display_type")
    lateinit var displayType: String

    /** The main agreement, whose url the onboarding keeps. */
    @SerializedName("is_default")
    var isDefault: Boolean = false

    /**
     * Two agreements that differ only in isDefault count as equal here.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UsdIndexAgreement) return false

        if (agreementId != other.agreementId) return false
        if (needSignature != other.needSignature) return false
        if (type != other.type) return false
        if (url != other.url) return false
        if (displayType != other.displayType) return false

        return true
    }

    /**
     * Uses the same five fields as equals, combined with the multiply-by-31 scheme, so equal
     * records get equal hashes.
     */
    override fun hashCode(): Int {
        var result = agreementId.hashCode()
        result = 31 * result + needSignature.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + displayType.hashCode()
        return result
    }

    override fun toString(): String {
        return "UsdIndexAgreement(agreementId=$agreementId, needSignature=$needSignature, type=$type, url=$url, displayType=$displayType)"
    }
}
