package responses

import com.google.gson.annotations.SerializedName

/**
 * The saving plan for a travel experience from a chosen start date (plan-groups/{id}/plan): [status]
 * "1" with the [amount] (kobo) to save each [period] to have paid by the deadline, else [errorMessage].
 */
data class RiskProfileQuestionArgs(
    @SerializedName("status") val status: String,
    @SerializedName("amount") val amount: Double?,
    @SerializedName("period") val period: String?,
    @SerializedName("error_message") val errorMessage: String?
)
