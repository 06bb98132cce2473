/*
 * Exposes the view id ld_body as a constant, marked @IdRes for lint checks.
 */
package app.res;

import androidx.annotation.IdRes;

import com.beldavik.android.R;

public abstract class ResourceIds {
    @IdRes
    public static final int resId = R.id.ld_body;
}
