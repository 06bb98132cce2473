/*
 * Defines an action card record that Gson fills from JSON and that Android can pass between
 * components as a Parcelable. writeToParcel emits the ten string fields in declaration order, then
 * for each nested object an int flag (0 absent, 1 present) followed by that object's own fields.
 * Creator.createFromParcel reads the same sequence back in the same order. TakeActionDestination
 * and TakeActionContext write and read themselves through their own writeToParcel and CREATOR, so
 * the write and read orders of all three classes must stay in step.
 */
package com.beldavik.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TakeAction(
    @SerializedName("id") val id: String,
    @SerializedName("card_name") val cardName: String? = null,
    @SerializedName("icon_image_url") val iconImageUrl: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("background_image_url") val backgroundImageUrl: String? = null,
    @SerializedName("background_image_url_dark") val backgroundImageUrlDark: String? = null,
    @SerializedName("background_colour") val backgroundColour: String? = null,
    @SerializedName("background_colour_dark") val backgroundColourDark: String? = null,
    @SerializedName("cta") private val cta: String? = null,
    @SerializedName("destinations") val takeActionDestination: TakeActionDestination? = null,
    @SerializedName("context") val context: TakeActionContext? = null,
): Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable framework looks
         * up by that exact name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TakeAction> = Creator()
    }

    class Creator : Parcelable.Creator<TakeAction> {
        /**
         * Reads strictly in writeToParcel's order; id is asserted with !!, so a parcel whose first
         * string is null throws a NullPointerException here.
         */
        override fun createFromParcel(parcel: Parcel): TakeAction =
            TakeAction(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    // A 0 flag means writeToParcel saw no destination and wrote nothing more for
                    // it; a 1 means its three strings follow.
                    null
                } else {
                    // Reads on from the same parcel position, consuming the destination's strings
                    // before the context flag below is read.
                    com.beldavik.android.data.models.TakeActionDestination.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    com.beldavik.android.data.models.TakeActionContext.CREATOR.createFromParcel(parcel)
                },
            )

        override fun newArray(size: Int): Array<TakeAction?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ): Unit =
        with(dest) {
            writeString(id)
            writeString(cardName)
            writeString(iconImageUrl)
            writeString(title)
            writeString(subtitle)
            writeString(backgroundImageUrl)
            writeString(backgroundImageUrlDark)
            writeString(backgroundColour)
            writeString(backgroundColourDark)
            // cta is private yet still parceled, so its value survives the round trip even though
            // code outside the class cannot read it.
            writeString(cta)
            // The presence flag goes before the nested object so the reader knows whether to parse
            // it; a null destination writes only the single int 0.
            if (takeActionDestination == null) {
                writeInt(0)
            } else {
                writeInt(1)
                takeActionDestination.writeToParcel(dest, flags)
            }
            // Written after the destination block to match the read order; a context holding a
            // video adds its own nested flag inside.
            if (context == null) {
                writeInt(0)
            } else {
                writeInt(1)
                context.writeToParcel(dest, flags)
            }
        }
}
