package models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import responses.CircleAmount;

/** A donation circle as donors and its owner see it (plan-groups/{id}): what it raised of its target. */
public record DonationPlan(
        @SerializedName("id") String id,
        @SerializedName("name") String name,
        @SerializedName("circle_amounts") List<CircleAmount> amounts,
        @SerializedName("balance") String balance,
        @SerializedName("target") double targetAmount,
        @SerializedName("historical_balance") String raisedAmount,
        @SerializedName("group_link") String shareCode,
        @SerializedName("is_owner") boolean isOwner) {

    public String getTitle() {
        return name;
    }
}
