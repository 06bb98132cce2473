/*
 * Wraps an already inflated view tree as typed references to a continue button, a title text and a
 * chip group. The only way to build one is bind, which looks up each child in turn and throws if
 * any child is missing; the caller does the inflating.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

/**
 * Holds the views of fragment_nok_relationship (the relationship chips of the next-of-kin flow).
 */
public final class ChipSelectionBinding {
  private final LinearLayout rootView;

  public final MaterialButton continueBtn;

  public final TextView title;

  public final ChipGroup chipGroup;

  private ChipSelectionBinding(LinearLayout rootView, MaterialButton continueBtn, TextView title,
      ChipGroup chipGroup) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.title = title;
    this.chipGroup = chipGroup;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ChipSelectionBinding bind(View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first missing view,
    // and the later lookups are skipped.
    missingId: {
      id = R.id.continue_btn;
      MaterialButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      // This line is reached only when all three children were found. The cast then throws
      // ClassCastException if the root is not a LinearLayout, even though every child exists.
      return new ChipSelectionBinding((LinearLayout) rootView, continueBtn, title, chipGroup);
    }
    // getResourceName turns the numeric id into its full resource name for the message, so a
    // missing title gives a name ending in ":id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
