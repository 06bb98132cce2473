/*
 * Binds the fragment_choose_weekly_automation_dialog layout, rooted at a CoordinatorLayout, to
 * twelve child references. These are a chip group, seven day chips, two buttons, a header and a
 * bar view. inflate produces the view tree and calls bind. bind walks the twelve ids in a fixed
 * order and either builds the binding or throws NullPointerException naming the first one that is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import io.intercom.android.R;

/**
 * R here is the imported io.intercom.android.R. For that reason, the layout and every id except
 * chip_group are written with the full com.beldavik.android.R name.
 */
public final class ChooseWeeklyAutomationDialogBinding {
  /**
   * The layout root, cast from the passed view in bind; a root that is not a CoordinatorLayout
   * fails that cast.
   */
  private final CoordinatorLayout rootView;

  /**
   * The day chips are bound as separate fields. Every lookup searches under the layout root, and
   * bind does not check that the chips sit inside this group.
   */
  public final ChipGroup chipGroup;

  public final AppCompatButton doneButton;

  public final Chip fridays;

  public final View greyBar;

  public final TextView header;

  public final Chip mondays;

  /**
   * Typed as android.widget.Button, while doneButton is typed as AppCompatButton. An
   * AppCompatButton in the layout passes either cast because it extends Button.
   */
  public final Button otherOptionBtn;

  public final Chip saturdays;

  public final Chip sundays;

  public final Chip thursdays;

  public final Chip tuesday;

  public final Chip wednesdays;

  /**
   * Only bind calls this, after all twelve lookups have returned non-null views.
   */
  private ChooseWeeklyAutomationDialogBinding(CoordinatorLayout rootView, ChipGroup chipGroup,
      AppCompatButton doneButton, Chip fridays, View greyBar, TextView header, Chip mondays,
      Button otherOptionBtn, Chip saturdays, Chip sundays, Chip thursdays, Chip tuesday,
      Chip wednesdays) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.doneButton = doneButton;
    this.fridays = fridays;
    this.greyBar = greyBar;
    this.header = header;
    this.mondays = mondays;
    this.otherOptionBtn = otherOptionBtn;
    this.saturdays = saturdays;
    this.sundays = sundays;
    this.thursdays = thursdays;
    this.tuesday = tuesday;
    this.wednesdays = wednesdays;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, then adds the root to parent by hand when attachToParent is true;
   * parent must be non-null in that case.
   */
  public static ChooseWeeklyAutomationDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(
        com.beldavik.android.R.layout.fragment_choose_weekly_automation_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an already inflated tree. The order of the lookups decides which missing id is
   * reported when several are absent.
   */
  public static ChooseWeeklyAutomationDialogBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Checked first, so a layout missing both the group and any chip reports chip_group.
      id = R.id.chip_group;
      ChipGroup chipGroup = (ChipGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.done_button;
      AppCompatButton doneButton = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.fridays;
      Chip fridays = (Chip) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fridays == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.grey_bar;
      View greyBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (greyBar == null) {
        break missingId;
      }

      // The header lookup uses the app's own R field, so the id value comes from that class and
      // not from the imported one.
      id = com.beldavik.android.R.id.header;
      TextView header = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.mondays;
      Chip mondays = (Chip) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mondays == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.other_option_btn;
      Button otherOptionBtn = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (otherOptionBtn == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.saturdays;
      Chip saturdays = (Chip) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (saturdays == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.sundays;
      Chip sundays = (Chip) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sundays == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.thursdays;
      Chip thursdays = (Chip) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thursdays == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.tuesday;
      Chip tuesday = (Chip) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tuesday == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.wednesdays;
      Chip wednesdays = (Chip) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (wednesdays == null) {
        break missingId;
      }

      // Every child has been found by this point; only the root cast to CoordinatorLayout can
      // still fail.
      return new ChooseWeeklyAutomationDialogBinding((CoordinatorLayout) rootView, chipGroup,
          doneButton, fridays, greyBar, header, mondays, otherOptionBtn, saturdays, sundays,
          thursdays, tuesday, wednesdays);
    }
    // Example: if only wednesdays is missing, eleven lookups pass and id holds the wednesdays id.
    // Its resource name then goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
