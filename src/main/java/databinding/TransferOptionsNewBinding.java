/*
 * Binds a transfer options screen: three option texts and a next button on a LinearLayout root.
 * Both inflate overloads lead to bind, which casts the root; the constructor then finds each child
 * once. How the options are chosen and when next is enabled is decided by the caller.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.beldavik.android.R;

/** The views of fragment_transfer_options_new. */
public final class TransferOptionsNewBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  /**
   * The options are plain TextViews rather than checkable widgets, so any selected look and click
   * handling are set from outside.
   */
  @NonNull public final android.widget.TextView firstOption;
  @NonNull public final android.widget.TextView secondOption;
  @NonNull public final com.google.android.material.button.MaterialButton nextButton;
  @NonNull public final android.widget.TextView beldavikUserOption;

  private TransferOptionsNewBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    firstOption = rootView.findViewById(R.id.first_option);
    secondOption = rootView.findViewById(R.id.second_option);
    nextButton = rootView.findViewById(R.id.next_button);
    beldavikUserOption = rootView.findViewById(R.id.beldavik_user_option);
  }

  @NonNull public android.widget.LinearLayout getRoot() { return rootView; }

  /**
   * Delegates with no parent and no attaching, so the root comes back detached.
   */
  @NonNull public static TransferOptionsNewBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  /**
   * A true attachToParent requires a non-null parent, because addView is called on it.
   */
  @NonNull public static TransferOptionsNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, which bind casts. A given parent
    // still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_transfer_options_new, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * The view must be this layout's LinearLayout root or the cast throws ClassCastException.
   */
  @NonNull public static TransferOptionsNewBinding bind(@NonNull View view) { return new TransferOptionsNewBinding((android.widget.LinearLayout) view); }
}
