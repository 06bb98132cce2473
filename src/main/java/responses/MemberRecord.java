package responses;

import com.google.gson.annotations.SerializedName;

/** One saving of a circle member (plan-groups/{id}/members/{member_id}/savings). */
public record MemberRecord(
        @SerializedName("id") String id,
        @SerializedName("confirmed_amount") double amount,
        @SerializedName("transaction_date") String date,
        @SerializedName("transaction_reference") String reference) {
}
