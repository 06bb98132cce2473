/*
 * Gson-populated mandate with a name and a mandate flow, where equality, hashing and toString are
 * written by hand over those two fields.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

class LinkedBankMandate {
    /**
     * Both fields are lateinit, so toString, equals or hashCode called before Gson sets them
     * throws UninitializedPropertyAccessException.
     */
    @SerializedName("name")
    lateinit var name: String

    @SerializedName("mandate_flow")
    lateinit var mandateFlow: String

    override fun toString(): String {
        return "LinkedBankMandate(name=$name, mandateFlow=$mandateFlow)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LinkedBankMandate) return false

        if (name != other.name) return false
        if (mandateFlow != other.mandateFlow) return false

        return true
    }

    /**
     * Combines the two hashes with multiplier 31 over the same fields equals compares, so equal
     * mandates hash alike.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + mandateFlow.hashCode()
        return result
    }


}
