/*
 * Typed handles for fragment_ussd_dial: the USSD code text and the paid and copy buttons in a
 * LinearLayout root. inflate builds the tree and hands it to bind, which wraps it through the
 * private constructor; each view is resolved once by id, and an id the layout lacks leaves its
 * field null.
 */
package u5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.beldavik.android.R;

/** The views of fragment_ussd_dial: the code to dial, and the copy and paid buttons. */
public final class UssdDialBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final android.widget.TextView ussdCode;
  @NonNull public final com.google.android.material.button.MaterialButton paidBtn;
  @NonNull public final com.google.android.material.button.MaterialButton copyBtn;

  private UssdDialBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    ussdCode = rootView.findViewById(R.id.ussd_code);
    paidBtn = rootView.findViewById(R.id.paid_btn);
    copyBtn = rootView.findViewById(R.id.copy_btn);
  }

  @NonNull public android.widget.LinearLayout getRoot() { return rootView; }

  @NonNull public static UssdDialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the layout root instead of parent; if attachToParent is true
    // the root is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_ussd_dial, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * Throws ClassCastException when the view is not a LinearLayout.
   */
  @NonNull public static UssdDialBinding bind(@NonNull View view) { return new UssdDialBinding((android.widget.LinearLayout) view); }
}
