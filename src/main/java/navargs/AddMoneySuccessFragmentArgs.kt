/*
 * Holds the three navigation arguments refreshStash, subText and header, and rebuilds them from a
 * Bundle through fromBundle. Each key is read only if it is present: an absent refreshStash gives
 * false, and an absent subText or header gives null. equals compares all three fields, and
 * hashCode folds them in that order with the factor 31.
 */
package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

class AddMoneySuccessFragmentArgs(
    val refreshStash: Boolean,
    val subText: String?,
    val header: String?
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddMoneySuccessFragmentArgs) return false
        if (this.refreshStash != other.refreshStash) return false
        if (this.subText != other.subText) return false
        if (this.header != other.header) return false
        return true
    }

    override fun hashCode(): Int {
        // For refreshStash true with both strings null, the hash starts at 1, becomes 31 * 1 + 0 =
        // 31, then 31 * 31 + 0 = 961.
        var result = if (this.refreshStash) 1 else 0
        result = 31 * result + (this.subText?.hashCode() ?: 0)
        result = 31 * result + (this.header?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "AddMoneySuccessFragmentArgs(refreshStash=${this.refreshStash}, subText=${this.subText}, header=${this.header})"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddMoneySuccessFragmentArgs {
            bundle.classLoader = AddMoneySuccessFragmentArgs::class.java.classLoader
            val _refreshStash : Boolean
            if (bundle.containsKey("refreshStash")) {
                _refreshStash = bundle.getBoolean("refreshStash")
            } else {
                _refreshStash = false
            }
            val _subText : String?
            if (bundle.containsKey("subText")) {
                // A present key can still map to null, so subText may be null in either branch.
                _subText = bundle.getString("subText")
            } else {
                _subText = null
            }
            val _header : String?
            if (bundle.containsKey("header")) {
                _header = bundle.getString("header")
            } else {
                _header = null
            }
            return AddMoneySuccessFragmentArgs(_refreshStash, _subText, _header)
        }
    }
}
