/*
 * Inflates or wraps fragment_duo_request_response and keeps its two texts and its accept and
 * decline buttons, found by id in the constructor. The single-argument inflate delegates with no
 * parent and no attach, and both inflate paths end in bind, which casts the root to LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;

/** The views of fragment_duo_request_response, a received duo request with its answers. */
public final class DuoRequestResponseBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final TextView headerText;
  @NonNull public final TextView subText;
  @NonNull public final MaterialButton acceptButton;
  @NonNull public final MaterialButton declineButton;

  private DuoRequestResponseBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // These two ids are camelCase while the buttons use snake_case; a rename in the layout must be
    // matched here, or the lookup returns null.
    headerText = rootView.findViewById(R.id.headerText);
    subText = rootView.findViewById(R.id.subText);
    acceptButton = rootView.findViewById(R.id.accept_button);
    declineButton = rootView.findViewById(R.id.decline_button);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DuoRequestResponseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DuoRequestResponseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets up the root's layout params; inflating with attach false returns the
    // layout root itself for bind.
    View root = inflater.inflate(R.layout.fragment_duo_request_response, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DuoRequestResponseBinding bind(@NonNull View view) {
    // Throws ClassCastException if the view is not a LinearLayout.
    return new DuoRequestResponseBinding((LinearLayout) view);
  }
}
