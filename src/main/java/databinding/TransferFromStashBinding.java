/*
 * Binds a stash transfer screen's LinearLayout root with its toolbar and a MaterialProgressBar.
 * Both inflate overloads lead to bind, which casts the root; the constructor then finds the two
 * children once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.beldavik.android.R;

/** The views of activity_transfer_from_stash. */
public final class TransferFromStashBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final androidx.appcompat.widget.Toolbar toolbar;
  /**
   * Typed as the MaterialProgressBar library class, so the layout's progress element must be that
   * class for the assignment to succeed.
   */
  @NonNull public final me.zhanghai.android.materialprogressbar.MaterialProgressBar progress;

  private TransferFromStashBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    toolbar = rootView.findViewById(R.id.toolbar);
    progress = rootView.findViewById(R.id.progress);
  }

  @NonNull public android.widget.LinearLayout getRoot() { return rootView; }

  /**
   * Delegates with no parent and no attaching, so the caller places the detached root itself.
   */
  @NonNull public static TransferFromStashBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  /**
   * A true attachToParent requires a non-null parent, since addView is called on it.
   */
  @NonNull public static TransferFromStashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent, which bind casts.
    View root = inflater.inflate(R.layout.activity_transfer_from_stash, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * The view must be this layout's LinearLayout root or the cast throws.
   */
  @NonNull public static TransferFromStashBinding bind(@NonNull View view) { return new TransferFromStashBinding((android.widget.LinearLayout) view); }
}
