/*
 * Binds a layout whose root is itself a TextView, so there are no children to look up. bind casts
 * the view, and the constructor points both rootView and title at that one object.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;

/** The views of new_badge: a tab's title with its badge look. */
public final class NewBadgeBinding {
  @NonNull private final TextView rootView;
  @NonNull public final TextView title;

  private NewBadgeBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
    // title and the root are the same view, so text set through either field shows on both.
    title = rootView;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewBadgeBinding bind(@NonNull View rootView) {
    return new NewBadgeBinding((TextView) rootView);
  }
}
