/*
 * Holds a yearly savings review decoded from JSON and flattens it, nested objects and lists
 * included, into one Parcel. writeToParcel lays values out in a fixed sequence, and
 * createFromParcel reads them back in that same sequence into locals before calling the
 * constructor. Adding, removing or reordering a field therefore means changing both methods
 * together. Nested EmergencyPlanData, SavingsGoalTeam, TriggerData and MoneyDuo values are written
 * inline through their own writeToParcel and read back through their creators, so their layouts
 * become part of this one.
 */
package com.beldavik.android.data.network.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonField

data class EndOfYearReview(
    @JsonField("for_year") private val forYear: String,
    @JsonField("highest_month") val highestMonth: String,
    @JsonField("highest_amount") val highestAmount: Double,

    @JsonField("savings_returns") val savingsReturns: Double,
    @JsonField("bank_returns") val bankReturns: Double,
    @JsonField("our_returns") val ourReturns: Double,
    @JsonField("potential_returns") val potentialReturns: Double,
    @JsonField("total_saved") val totalSaved: Double,
    @JsonField("total_successful_count") private val totalSuccessfulCount: Int,
    @JsonField("total_dollar_investment") val totalDollarInvestment: Double,

    // EOY Info
    @JsonField("savings_from_stash") val savingsFromStash: Double,
    @JsonField("investments_from_stash") val investmentsFromStash: Double,
    @JsonField("p2p_from_stash") val p2pFromStash: Double,
    @JsonField("withdrawals_from_stash") val withdrawalsFromStash: Double,
    @JsonField("emergency_plan") val emergencyPlan: EmergencyPlanData,
    @JsonField("saving_goals") val savingGoals: List<SavingsGoalTeam>,
    @JsonField("triggers") val triggers: List<TriggerData>?,
    @JsonField("money_duo") val moneyDuo: MoneyDuo,

    @JsonField("animal") val animal: String,
    @JsonField("ranking") val ranking: Int,
    @JsonField("share_image_url") val shareImageUrl: String?,
    @JsonField("badge_url") val badgeUrl: String?,
    @JsonField("savings_score") private val savingsScore: Double) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(forYear)
        parcel.writeString(highestMonth)
        parcel.writeDouble(highestAmount)
        parcel.writeDouble(savingsReturns)
        parcel.writeDouble(bankReturns)
        parcel.writeDouble(ourReturns)
        parcel.writeDouble(potentialReturns)
        parcel.writeDouble(totalSaved)
        parcel.writeInt(totalSuccessfulCount)
        parcel.writeDouble(totalDollarInvestment)
        parcel.writeDouble(savingsFromStash)
        parcel.writeDouble(investmentsFromStash)
        parcel.writeDouble(p2pFromStash)
        parcel.writeDouble(withdrawalsFromStash)
        // The nested plan is written inline with no marker, so its three values sit between
        // withdrawalsFromStash and the goal count.
        emergencyPlan.writeToParcel(parcel, flags)
        // Each list is written as a count followed by each element, so the reader knows how many
        // elements to rebuild. An empty list writes just 0.
        parcel.writeInt(savingGoals.size)
        savingGoals.forEach { savingsGoalTeam ->
            savingsGoalTeam.writeToParcel(parcel, flags)
        }
        // The nullable list gets a presence flag before its count, so null (flag 0 and nothing
        // else) stays distinct from empty (flag 1, count 0) after a round trip.
        if (triggers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(triggers.size)
            triggers.forEach { triggerData ->
                triggerData.writeToParcel(parcel, flags)
            }
        }
        moneyDuo.writeToParcel(parcel, flags)
        parcel.writeString(animal)
        parcel.writeInt(ranking)
        // These two nullable strings go through writeString, which records null itself, so they
        // need no flag and are read back without !!.
        parcel.writeString(shareImageUrl)
        parcel.writeString(badgeUrl)
        parcel.writeDouble(savingsScore)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EndOfYearReview> {
        override fun createFromParcel(parcel: Parcel): EndOfYearReview {
            // The !! reads throw NullPointerException if the Parcel held null for these non-null
            // fields.
            val forYear = parcel.readString()!!
            val highestMonth = parcel.readString()!!
            val highestAmount = parcel.readDouble()
            val savingsReturns = parcel.readDouble()
            val bankReturns = parcel.readDouble()
            val ourReturns = parcel.readDouble()
            val potentialReturns = parcel.readDouble()
            val totalSaved = parcel.readDouble()
            val totalSuccessfulCount = parcel.readInt()
            val totalDollarInvestment = parcel.readDouble()
            val savingsFromStash = parcel.readDouble()
            val investmentsFromStash = parcel.readDouble()
            val p2pFromStash = parcel.readDouble()
            val withdrawalsFromStash = parcel.readDouble()
            val emergencyPlan = EmergencyPlanData.createFromParcel(parcel)
            val savingGoalsCount = parcel.readInt()
            val savingGoals = arrayListOf<SavingsGoalTeam>()
            // Reads exactly the count written before the goals, for example 3 followed by three
            // goal records, and rebuilds the list in its original order.
            repeat(savingGoalsCount) {
                savingGoals.add(SavingsGoalTeam.CREATOR.createFromParcel(parcel))
            }

            // Mirrors the presence flag: 0 yields null without reading a count, and any other
            // value reads the count and then that many triggers.
            val hasTriggers = parcel.readInt() != 0
            val triggers = if (hasTriggers) {
                val triggerCount = parcel.readInt()
                val triggerList = arrayListOf<TriggerData>()
                repeat(triggerCount) {
                    triggerList.add(TriggerData.CREATOR.createFromParcel(parcel))
                }
                triggerList
            } else {
                null
            }

            val moneyDuo = MoneyDuo.createFromParcel(parcel)

            val animal = parcel.readString()!!
            val ranking = parcel.readInt()
            val shareImageUrl = parcel.readString()
            val badgeUrl = parcel.readString()
            val savingsScore = parcel.readDouble()
            // These positional arguments must match the constructor's parameter order. Many of
            // them are Doubles, so a swap would still compile but would mix up the values.
            return EndOfYearReview(forYear, highestMonth, highestAmount, savingsReturns, bankReturns, ourReturns, potentialReturns, totalSaved,
                    totalSuccessfulCount, totalDollarInvestment, savingsFromStash, investmentsFromStash, p2pFromStash, withdrawalsFromStash,
                    emergencyPlan, savingGoals, triggers, moneyDuo, animal, ranking, shareImageUrl, badgeUrl, savingsScore)
        }

        override fun newArray(size: Int): Array<EndOfYearReview?> {
            return arrayOfNulls(size)
        }
    }
}
