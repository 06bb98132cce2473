/*
 * Wraps an ActivityResultLauncher that is supplied later through setLauncher, so launch and
 * unregister throw IllegalStateException until a non-null launcher has been set.
 */
package app.launcher;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityOptionsCompat;

public final class LauncherHolder {
   private ActivityResultLauncher launcher;

   /**
    * Forwards input and options to the held launcher; the handled flag is false only when no
    * launcher is set, and that case leads to the exception below.
    */
   public final void launch(Object input, ActivityOptionsCompat options) {
      ActivityResultLauncher current = this.launcher;
      RuntimeException error;
      boolean handled;
      if (current != null) {
         current.launch(input, options);
         handled = true;
      } else {
         handled = false;
      }

      if (handled) {
      } else {
         error = new IllegalStateException("Launcher has not been initialized".toString());
         throw error;
      }
   }

   /**
    * Passing null returns the holder to its uninitialized state, so later launch or unregister
    * calls throw.
    */
   public final void setLauncher(ActivityResultLauncher launcher) {
      this.launcher = launcher;
   }

   /**
    * The field stays set after the launcher is unregistered.
    */
   public final void unregister() {
      ActivityResultLauncher current = this.launcher;
      RuntimeException error;
      boolean handled;
      if (current != null) {
         current.unregister();
         handled = true;
      } else {
         handled = false;
      }

      if (handled) {
      } else {
         error = new IllegalStateException("Launcher has not been initialized".toString());
         throw error;
      }
   }
}
