package components

import androidx.annotation.DrawableRes
import com.beldavik.android.R

/** The icons the dialogs of the Compose screens show. */
enum class AppIcon(@DrawableRes val resId: Int) {
    IN_PROGRESS(R.drawable.ic_clock),
}
