package responses;

import com.google.gson.annotations.SerializedName;

/** One of a circle's three pictures ([type] 1 to 3), its [label] the picture's address. */
public record CircleAmount(
        @SerializedName("type") int type,
        @SerializedName("label") String label,
        @SerializedName("image_url") String imageUrl) {
}
