package models;

import com.google.gson.annotations.SerializedName;

/** A member of a travel or donation circle (plan-groups/{id}/members): what they paid in and when last. */
public record Member(
        @SerializedName("id") int id,
        @SerializedName("user_id") String userId,
        @SerializedName("name") String fullName,
        @SerializedName("phone") String phone,
        @SerializedName("historical_balance") double amountContributed,
        @SerializedName("last_paid_at") String lastPaidAt) {
}
