/*
 * Holds an error payload decoded from JSON by Gson, with every field nullable, and lets it pass
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must keep
 * one field order: dismissible, five strings from title to errorClass, then contactSupport and
 * needHelp. Any field added, removed or moved has to change in both places at once, or later reads
 * pick up the wrong values.
 */
package com.beldavik.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonField

data class BeldavikErrorResponse(
    @JsonField("dismissible") val dismissible: Boolean?,
    @JsonField("title") val title: String?,
    @JsonField("body") val body: String?,
    @JsonField("message") val message: String?,
    @JsonField("field") val field: String?,
    @JsonField("error_class") val errorClass: String?,
    @JsonField("contact_support") val contactSupport: Boolean?,
    @JsonField("need_help") val needHelp: Boolean?
) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable booleans are written as a presence flag followed by the value.
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (dismissible == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (dismissible) 1 else 0)
        }
        out.writeString(title)
        out.writeString(body)
        out.writeString(message)
        out.writeString(field)
        out.writeString(errorClass)
        if (contactSupport == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (contactSupport) 1 else 0)
        }
        if (needHelp == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (needHelp) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<BeldavikErrorResponse> {
        override fun createFromParcel(parcel: Parcel): BeldavikErrorResponse {
            // Each nullable Boolean starts with a presence int, and a 0 means null and skips the
            // second read. So null takes one int, true takes two (1, 1) and false takes two (1,
            // 0).
            return BeldavikErrorResponse(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<BeldavikErrorResponse?> {
            return arrayOfNulls(size)
        }
    }
}
