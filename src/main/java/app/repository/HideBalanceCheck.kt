package app.repository

import com.beldavik.android.data.models.HideBalance

/**
 * A null setting counts as shown; only hide = true hides.
 */
internal fun isHidden(currency: HideBalance?): Boolean {
    return currency != null && currency.hide
}
