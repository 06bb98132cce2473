package models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import responses.CircleAmount;

/**
 * A travel experience or donation circle as its screens read it (the plan group plan-groups/{id}
 * serves): what it costs, when it runs and when it must be paid for, its pictures and its members.
 */
public record CircleExperience(
        @SerializedName("id") String id,
        @SerializedName("name") String name,
        @SerializedName("group_description") String description,
        @SerializedName("group_link") String inviteCode,
        @SerializedName("link_code") String linkCode,
        @SerializedName("owner_id") String ownerId,
        @SerializedName("circle_amounts") List<CircleAmount> amounts,
        @SerializedName("balance") String balance,
        @SerializedName("target") String targetAmount,
        @SerializedName("max_members") String memberCount,
        @SerializedName("member_count") String joinedMembers,
        @SerializedName("historical_balance") String totalSaved,
        @SerializedName("periodic_amount") String amountPerMember,
        @SerializedName("amount") String amount,
        @SerializedName("start_date") String startDate,
        @SerializedName("end_date") String endDate,
        @SerializedName("payment_deadline") String paymentDeadline,
        @SerializedName("max_start_date") String maxStartDate,
        @SerializedName("next_payment_date") String nextPaymentDate,
        @SerializedName("circle_tags") String tags,
        @SerializedName("type_name") String typeName,
        @SerializedName("is_one_time") boolean isOneTime,
        @SerializedName("group_type") String circleType,
        @SerializedName("is_approved") boolean isApproved,
        @SerializedName("is_duo") boolean isDuo) {

    /** The plan group's id, under the name the join steps pass on. */
    public String getGroupId() {
        return id;
    }

    /** What each member saves in a period. */
    public String getPeriodicAmount() {
        return amountPerMember;
    }

    /** The pictures, one amount row each. */
    public List<CircleAmount> circleAmounts() {
        return amounts;
    }

    /** The day the circle ends. */
    public String targetDate() {
        return endDate;
    }

    /** What the experience costs a member. */
    public String totalAmount() {
        return amount;
    }

    public String travelStartDate() {
        return startDate;
    }

    public String travelEndDate() {
        return endDate;
    }
}
