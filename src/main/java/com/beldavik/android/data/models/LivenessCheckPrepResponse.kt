/*
 * Holds a liveness-check session from the server, where id, state, expiry and verify URL are
 * required lateinit fields and decision and reason may stay null. Gson fills the fields after
 * construction, and toString, equals and hashCode read all six, so calling them before the
 * required ones are set throws.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

class LivenessCheckPrepResponse {
    @SerializedName("session_id")
    lateinit var sessionId: String

    @SerializedName("state")
    lateinit var state: String

    @SerializedName("expires_at")
    lateinit var expiresAt: String

    @SerializedName("verify_url")
    lateinit var verifyUrl: String

    /**
     * Gson leaves this null when the key is missing from the response.
     */
    @SerializedName("decision")
    var decision: String? = null

    @SerializedName("reason")
    var reason: String? = null

    override fun toString(): String {
        return "LivenessCheckPrepResponse(sessionId=$sessionId, state=$state, expiresAt=$expiresAt, verifyUrl=$verifyUrl, decision=$decision, reason=$reason)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LivenessCheckPrepResponse) return false

        if (sessionId != other.sessionId) return false
        if (state != other.state) return false
        if (expiresAt != other.expiresAt) return false
        if (verifyUrl != other.verifyUrl) return false
        if (decision != other.decision) return false
        if (reason != other.reason) return false

        return true
    }

    /**
     * Folds each field hash with multiplier 31, and a null decision or reason adds 0, which keeps
     * hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        var result = sessionId.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + expiresAt.hashCode()
        result = 31 * result + verifyUrl.hashCode()
        result = 31 * result + (decision?.hashCode() ?: 0)
        result = 31 * result + (reason?.hashCode() ?: 0)
        return result
    }


}
