/*
 * Server-described KYC question: type and possibleResponses shape the input, userResponse holds
 * any saved answer, and dependsOn links it to another question's answers. limitType,
 * characterLimit, regexValidator and isOptional default to null when the object is built in
 * Kotlin.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class KycQuestion(
    @SerializedName("id") val id: String,
    @SerializedName("type") val type: String,
    @SerializedName("title") val title: String,
    @SerializedName("question") val question: String,
    @SerializedName("possible_responses") val possibleResponses: List<String>?,
    @SerializedName("user_response") val userResponse: String?,
    @SerializedName("depends_on") val dependsOn: KycQuestionDependsOn?,
    @SerializedName("limit_type") val limitType: String? = null,
    @SerializedName("character_limit") val characterLimit: Int? = null,
    @SerializedName("regex_validator") val regexValidator: String? = null,
    @SerializedName("is_optional") val isOptional: Boolean? = null
)
