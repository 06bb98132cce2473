/*
 * Binds the fragment_create_usd_asset_assumption_dialog layout, rooted at a LinearLayout, to a
 * continue button, a bar view and a sub text. inflate builds the tree and passes its root to bind.
 * bind looks up the three children in order and either constructs the binding or throws
 * NullPointerException for the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.beldavik.android.R;

public final class CreateJalroTiaAssumptionDialogBinding {
  /**
   * The layout root, cast in bind; a root of another type raises ClassCastException.
   */
  private final LinearLayout rootView;

  public final AppCompatButton continueBtn;

  public final View greyBar;

  public final TextView subText;

  private CreateJalroTiaAssumptionDialogBinding(LinearLayout rootView, AppCompatButton continueBtn,
      View greyBar, TextView subText) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.greyBar = greyBar;
    this.subText = subText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false and attaches by hand, so parent must be non-null when
   * attachToParent is true.
   */
  public static CreateJalroTiaAssumptionDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_create_usd_asset_assumption_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order matters only for reporting: continue_btn is checked first and sub_text last.
   */
  public static CreateJalroTiaAssumptionDialogBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.continue_btn;
      AppCompatButton continueBtn = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.grey_bar;
      // greyBar stays a plain View, so no cast can fail for it.
      View greyBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (greyBar == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      // All three children are non-null here; only the root cast can still fail.
      return new CreateJalroTiaAssumptionDialogBinding((LinearLayout) rootView, continueBtn, greyBar,
          subText);
    }
    // The message carries the full package:type/name form from getResourceName, e.g.
    // com.beldavik.android:id/grey_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
