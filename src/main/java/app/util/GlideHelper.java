/*
 * Static shortcuts that get Glide's request manager for a Context or a View and cast it to
 * GlideRequestManager. The cast throws ClassCastException unless Glide returns that subtype.
 */
package app.util;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;

public abstract class GlideHelper {

    public static GlideRequestManager with(Context context) {
        return (GlideRequestManager) Glide.with(context);
    }

    public static GlideRequestManager with(View view) {
        return (GlideRequestManager) Glide.with(view);
    }
}
