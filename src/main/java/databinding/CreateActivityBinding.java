/*
 * Binds only the toolbar of fdi_create_activity under a LinearLayout root. It is built by a single
 * inflate method and satisfies ViewBinding through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.beldavik.android.R;

/** The views of fdi_create_activity that the Fixed-Dollar creation screen reads. */
public final class CreateActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final Toolbar toolbar;

  private CreateActivityBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    toolbar = rootView.findViewById(R.id.toolbar);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and casts the result straight to LinearLayout, so the root's layout_
    // attributes are not applied. No bind method exists for an already inflated view.
    return new CreateActivityBinding((LinearLayout) inflater.inflate(R.layout.fdi_create_activity, null, false));
  }
}
