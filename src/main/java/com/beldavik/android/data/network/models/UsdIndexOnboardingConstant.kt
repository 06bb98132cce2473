/*
 * Holds the onboarding option lists (employment status, occupation industry and occupation title)
 * and an optional advisory fee. Gson parses the value, and Android's Parcelable moves it between
 * components. writeToParcel and CREATOR must keep the same field order, and equality covers all
 * four fields.
 */
package com.beldavik.android.data.network.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class UsdIndexOnboardingConstant(
    @SerializedName("employment_status_options")
    private val employmentStatusOptions: List<String>,
    @SerializedName("occupation_industry_options")
    private val occupationIndustryOptions: List<String>,
    @SerializedName("occupation_title_options")
    private val occupationTitleOptions: List<String>,
    @SerializedName("advisory_fee")
    val advisoryFee: String?
) : Parcelable {
    /**
     * The companion is named CREATOR so Android finds the static CREATOR field it needs to rebuild
     * instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<UsdIndexOnboardingConstant> {
        /**
         * Reads in the order writeToParcel writes: three string lists, then the fee. The non-null
         * assertions hold because the constructor only accepts non-null lists, so writeToParcel
         * never writes a null list.
         */
        override fun createFromParcel(parcel: Parcel): UsdIndexOnboardingConstant {
            return UsdIndexOnboardingConstant(
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size with every slot null, for the framework to fill.
         */
        override fun newArray(size: Int): Array<UsdIndexOnboardingConstant?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A result of 0 means the parcel carries no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order must match createFromParcel, because swapping two lines would put lists in the
     * wrong fields with no error. A null advisoryFee is written and read back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(employmentStatusOptions)
        dest.writeStringList(occupationIndustryOptions)
        dest.writeStringList(occupationTitleOptions)
        dest.writeString(advisoryFee)
    }

    /**
     * The lists are compared element by element, in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UsdIndexOnboardingConstant) return false

        if (employmentStatusOptions != other.employmentStatusOptions) return false
        if (occupationIndustryOptions != other.occupationIndustryOptions) return false
        if (occupationTitleOptions != other.occupationTitleOptions) return false
        if (advisoryFee != other.advisoryFee) return false

        return true
    }

    /**
     * A null advisoryFee adds 0, so two instances that both lack a fee hash alike.
     */
    override fun hashCode(): Int {
        var result = employmentStatusOptions.hashCode()
        result = 31 * result + occupationIndustryOptions.hashCode()
        result = 31 * result + occupationTitleOptions.hashCode()
        result = 31 * result + (advisoryFee?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UsdIndexOnboardingConstant(employmentStatusOptions=$employmentStatusOptions, occupationIndustryOptions=$occupationIndustryOptions, occupationTitleOptions=$occupationTitleOptions, advisoryFee=$advisoryFee)"
    }
}
