package models;

import com.google.gson.annotations.SerializedName;

/** A withdrawal out of a circle's money (plan-groups/{id}/withdrawals). */
public record WithdrawalRecord(
        @SerializedName("id") String id,
        @SerializedName("amount") String amount,
        @SerializedName("destination") String destination,
        @SerializedName("status") String status,
        @SerializedName("created_on") String date) {
}
