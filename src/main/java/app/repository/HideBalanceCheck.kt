/*
 * Treats a balance as hidden only when the HideBalance value is present and its hide flag is true.
 */
package app.repository

import com.beldavik.android.data.models.HideBalance

internal fun HideBalance?.isHidden(): Boolean {
    return this != null && this.hide
}
