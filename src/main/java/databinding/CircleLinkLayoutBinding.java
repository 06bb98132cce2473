/*
 * Binds a link text and copy and share buttons under a LinearLayout root. It has only bind, and
 * CircleCreationSuccessBinding uses it for its link_layout view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;

/** The circle's link with its copy and share buttons. */
public final class CircleLinkLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final TextView linkText;
  @NonNull public final MaterialButton copyButton;
  @NonNull public final MaterialButton shareButton;

  /**
   * Lookups are scoped to this root, so the same ids can appear elsewhere in an enclosing layout
   * without clashing with these fields.
   */
  private CircleLinkLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    linkText = rootView.findViewById(R.id.link_text);
    copyButton = rootView.findViewById(R.id.copy_button);
    shareButton = rootView.findViewById(R.id.share_button);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleLinkLayoutBinding bind(@NonNull View rootView) {
    return new CircleLinkLayoutBinding((LinearLayout) rootView);
  }
}
