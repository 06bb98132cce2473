package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName
import app.util.SavingsPlanType

@Suppress("DataClassPrivateConstructor")
data class Plan(

    /* The plan's id. */
    @SerializedName("id") override val id: String,

    /* Name of the plan. */
    @SerializedName("name") override val name: String,

    /* Describes the plan. */
    @SerializedName("description") val description: String,

    /* Email of the plan's owner. */
    @SerializedName("email") val email: String,

    /* Amount contributed by the user into the plan. */
    @SerializedName("amount") val amount: String,

    /* The goal amount the user hopes to reach. */
    @SerializedName("goal_amount") val goalAmount: String,

    /* Represents the frequency of the plan. */
    @SerializedName("frequency") val frequency: Frequency,

    /* Recurrence object describing how the plan recurs. */
    @SerializedName("recurrence") val recurrence: Recurrence?,

    /* String representation of date of commencement of a plan. */
    @SerializedName("start_date") val startDate: String?,

    /* String representation of date of last contribution for a plan. */
    @SerializedName("last_charge_date")val lastChargeDate: String?,

    /* String representation of date of next contribution for a plan. */
    @SerializedName("next_charge_date") val nextChargeDate: String?,

    /* The state of the plan */
    @SerializedName("status") val status: PlanStatus,

    /* Indicates that a plan is locked. */
    @SerializedName("locked") val isLocked: Boolean,

    /* Indicates that a plan is a goal. */
    @SerializedName("is_a_goal")val isAGoal: Boolean,

    /* Indicates that a plan's goal is achieved. */
    @SerializedName("is_goal_achieved") val isGoalAchieved: Boolean,

    /* Interest rate of the plan. */
    @SerializedName("interest_rate") override val interestRate: Float,

    /* The withdrawal date of the plan. */
    @SerializedName("withdrawal_date") val withdrawalDate: String?,

    /* The plan's principal. */
    @SerializedName("principal") val principal: String,

    /** The balance of the plan.
     * NOTE that it is read from the `available_balance` key. */
    @SerializedName("available_balance") override val balance: String,

    /* Book returns of the plan. */
    @SerializedName("book_returns") val bookReturns: String?,

    /* Available returns of the plan. */
    @SerializedName("available_returns") val availableReturns: String?,

    /* The date and time a plan was created. */
    @SerializedName("created_on") val createdOn: String,

    /* The id of the user who owns the plan. */
    @SerializedName("owner_id") val ownerID: String,

    /* A humanized string output of the date and time of creation of a plan. */
    @SerializedName("created_human_date")  val createdHumanDate: String,

    /* Indicates that this plan is interest free. */
    @SerializedName("is_interest_free")  val isInterestFree: Boolean,

    /* The name of the plan's owner. */
    @SerializedName("owner_name")  val ownerName: String?,

    /* Number of days till maturity */
    @SerializedName("days_to_maturity")  val daysToMaturity: Int,

    /* Indicates that a plan was deleted. */
    @SerializedName("is_deleted")  val isDeleted: Boolean,

    /* Indicates that a plan is archived. */
    @SerializedName("is_archived")  val isArchived: Boolean,

    /* The debit card linked to the plan. */
    @SerializedName("debit_card")  override val debitCard: String?,

    /* Indicates if this plan rolls over at maturity. */
    @SerializedName("is_auto_rollover")  val isAutoRollover: Boolean?,

    /* Relative date of the plan's creation. */
    @SerializedName("created_relative_date")  val createdRelativeDate: String?,

    /* The wallet balance at which the plan triggers. */
    @SerializedName("triggers_balance")  val triggersBalance: Double,
)
    : ISavingsPlan {
    /** "emergency" for the emergency fund, which the server lists among the regular plans. */
    @SerializedName("plan_type") val kind: String? = null

    // Computed with no backing field, so it is never read from or written to JSON. Every Plan
    // reports REGULAR whatever the payload holds.
    override val planType: SavingsPlanType
        get() = SavingsPlanType.REGULAR
    // Fixed at false for every Plan and never taken from the payload.
    override val isAvailable: Boolean
        get() = false
}
