/*
 * Builds a ViewResult for a View from the given ViewParams.
 */
package app.gesture;

import android.view.View;

public interface ViewBinderFactory {
   ViewResult createBinder(ViewParams params, View view);
}
