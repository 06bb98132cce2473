/*
 * Inflates a layout and binds 34 of its child views to typed final fields: 28 numbered chips, a
 * final chip, their chip group, two buttons, a TextView and a plain View. inflate passes the new
 * root to bind. bind looks up every child by id in a fixed order and throws an exception naming
 * the first id it cannot find. Otherwise it builds the instance through the private constructor.
 * The lookups come before the cast of the root to CoordinatorLayout, so a missing view is reported
 * ahead of a wrong root type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.beldavik.android.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import views.ViewFinder;

public final class ChooseMonthlyAutomationBinding {
  /**
   * Holds the same object passed to bind; private and read only through getRoot.
   */
  private final CoordinatorLayout root;

  /**
   * Fields follow the string order of the ids rather than numeric order: chip1, chip10 to chip19,
   * chip2, chip20 to chip28, then chip3 to chip9. The constructor and the call in bind use the
   * same order, so a new chip must be placed consistently in all three.
   */
  public final Chip chip1;

  public final Chip chip10;

  public final Chip chip11;

  public final Chip chip12;

  public final Chip chip13;

  public final Chip chip14;

  public final Chip chip15;

  public final Chip chip16;

  public final Chip chip17;

  public final Chip chip18;

  public final Chip chip19;

  public final Chip chip2;

  public final Chip chip20;

  public final Chip chip21;

  public final Chip chip22;

  public final Chip chip23;

  public final Chip chip24;

  public final Chip chip25;

  public final Chip chip26;

  public final Chip chip27;

  public final Chip chip28;

  public final Chip chip3;

  public final Chip chip4;

  public final Chip chip5;

  public final Chip chip6;

  public final Chip chip7;

  public final Chip chip8;

  public final Chip chip9;

  public final ChipGroup chipGroup;

  public final Chip chipLast;

  public final AppCompatButton doneButton;

  public final View greyBar;

  public final TextView header;

  public final Button otherOptionButton;

  /**
   * Stores each reference without checks; bind has already rejected nulls, and no other code can
   * call this because it is private.
   */
  private ChooseMonthlyAutomationBinding(CoordinatorLayout root, Chip chip1, Chip chip10,
      Chip chip11, Chip chip12, Chip chip13, Chip chip14, Chip chip15, Chip chip16, Chip chip17,
      Chip chip18, Chip chip19, Chip chip2, Chip chip20, Chip chip21, Chip chip22, Chip chip23,
      Chip chip24, Chip chip25, Chip chip26, Chip chip27, Chip chip28, Chip chip3, Chip chip4,
      Chip chip5, Chip chip6, Chip chip7, Chip chip8, Chip chip9, ChipGroup chipGroup,
      Chip chipLast, AppCompatButton doneButton, View greyBar, TextView header,
      Button otherOptionButton) {
    this.root = root;
    this.chip1 = chip1;
    this.chip10 = chip10;
    this.chip11 = chip11;
    this.chip12 = chip12;
    this.chip13 = chip13;
    this.chip14 = chip14;
    this.chip15 = chip15;
    this.chip16 = chip16;
    this.chip17 = chip17;
    this.chip18 = chip18;
    this.chip19 = chip19;
    this.chip2 = chip2;
    this.chip20 = chip20;
    this.chip21 = chip21;
    this.chip22 = chip22;
    this.chip23 = chip23;
    this.chip24 = chip24;
    this.chip25 = chip25;
    this.chip26 = chip26;
    this.chip27 = chip27;
    this.chip28 = chip28;
    this.chip3 = chip3;
    this.chip4 = chip4;
    this.chip5 = chip5;
    this.chip6 = chip6;
    this.chip7 = chip7;
    this.chip8 = chip8;
    this.chip9 = chip9;
    this.chipGroup = chipGroup;
    this.chipLast = chipLast;
    this.doneButton = doneButton;
    this.greyBar = greyBar;
    this.header = header;
    this.otherOptionButton = otherOptionButton;
  }

  public CoordinatorLayout getRoot() {
    return root;
  }

  public static ChooseMonthlyAutomationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that a non-null parent only supplies layout parameters; the view is
    // attached by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_choose_monthly_automation_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a lookup fails, the exception from bind propagates after the view has already been added
    // to parent.
    return bind(root);
  }

  /**
   * Lookups run in string order of the ids, so with both chip_2 and chip_15 missing, the exception
   * names chip_15, because chip_15 is checked before chip_2.
   */
  public static ChooseMonthlyAutomationBinding bind(View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // The label shares its name with the String declared after the block; Java keeps labels and
    // local variables in separate namespaces, so the two do not clash.
    missingId: {
      id = R.id.chip_1;
      Chip chip1 = ViewFinder.findView(rootView, id);
      if (chip1 == null) {
        break missingId;
      }

      id = R.id.chip_10;
      Chip chip10 = ViewFinder.findView(rootView, id);
      if (chip10 == null) {
        break missingId;
      }

      id = R.id.chip_11;
      Chip chip11 = ViewFinder.findView(rootView, id);
      if (chip11 == null) {
        break missingId;
      }

      id = R.id.chip_12;
      Chip chip12 = ViewFinder.findView(rootView, id);
      if (chip12 == null) {
        break missingId;
      }

      id = R.id.chip_13;
      Chip chip13 = ViewFinder.findView(rootView, id);
      if (chip13 == null) {
        break missingId;
      }

      id = R.id.chip_14;
      Chip chip14 = ViewFinder.findView(rootView, id);
      if (chip14 == null) {
        break missingId;
      }

      id = R.id.chip_15;
      Chip chip15 = ViewFinder.findView(rootView, id);
      if (chip15 == null) {
        break missingId;
      }

      id = R.id.chip_16;
      Chip chip16 = ViewFinder.findView(rootView, id);
      if (chip16 == null) {
        break missingId;
      }

      id = R.id.chip_17;
      Chip chip17 = ViewFinder.findView(rootView, id);
      if (chip17 == null) {
        break missingId;
      }

      id = R.id.chip_18;
      Chip chip18 = ViewFinder.findView(rootView, id);
      if (chip18 == null) {
        break missingId;
      }

      id = R.id.chip_19;
      Chip chip19 = ViewFinder.findView(rootView, id);
      if (chip19 == null) {
        break missingId;
      }

      id = R.id.chip_2;
      Chip chip2 = ViewFinder.findView(rootView, id);
      if (chip2 == null) {
        break missingId;
      }

      id = R.id.chip_20;
      Chip chip20 = ViewFinder.findView(rootView, id);
      if (chip20 == null) {
        break missingId;
      }

      id = R.id.chip_21;
      Chip chip21 = ViewFinder.findView(rootView, id);
      if (chip21 == null) {
        break missingId;
      }

      id = R.id.chip_22;
      Chip chip22 = ViewFinder.findView(rootView, id);
      if (chip22 == null) {
        break missingId;
      }

      id = R.id.chip_23;
      Chip chip23 = ViewFinder.findView(rootView, id);
      if (chip23 == null) {
        break missingId;
      }

      id = R.id.chip_24;
      Chip chip24 = ViewFinder.findView(rootView, id);
      if (chip24 == null) {
        break missingId;
      }

      id = R.id.chip_25;
      Chip chip25 = ViewFinder.findView(rootView, id);
      if (chip25 == null) {
        break missingId;
      }

      id = R.id.chip_26;
      Chip chip26 = ViewFinder.findView(rootView, id);
      if (chip26 == null) {
        break missingId;
      }

      id = R.id.chip_27;
      Chip chip27 = ViewFinder.findView(rootView, id);
      if (chip27 == null) {
        break missingId;
      }

      id = R.id.chip_28;
      Chip chip28 = ViewFinder.findView(rootView, id);
      if (chip28 == null) {
        break missingId;
      }

      id = R.id.chip_3;
      Chip chip3 = ViewFinder.findView(rootView, id);
      if (chip3 == null) {
        break missingId;
      }

      id = R.id.chip_4;
      Chip chip4 = ViewFinder.findView(rootView, id);
      if (chip4 == null) {
        break missingId;
      }

      id = R.id.chip_5;
      Chip chip5 = ViewFinder.findView(rootView, id);
      if (chip5 == null) {
        break missingId;
      }

      id = R.id.chip_6;
      Chip chip6 = ViewFinder.findView(rootView, id);
      if (chip6 == null) {
        break missingId;
      }

      id = R.id.chip_7;
      Chip chip7 = ViewFinder.findView(rootView, id);
      if (chip7 == null) {
        break missingId;
      }

      id = R.id.chip_8;
      Chip chip8 = ViewFinder.findView(rootView, id);
      if (chip8 == null) {
        break missingId;
      }

      id = R.id.chip_9;
      Chip chip9 = ViewFinder.findView(rootView, id);
      if (chip9 == null) {
        break missingId;
      }

      // Unlike the chips around it, the chip group takes its id from a library's R class rather
      // than the app's.
      id = io.intercom.android.R.id.chip_group;
      ChipGroup chipGroup = ViewFinder.findView(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      // chipLast is checked after the group, so its absence is reported only when all 28 numbered
      // chips and the group are present.
      id = R.id.chip_last;
      Chip chipLast = ViewFinder.findView(rootView, id);
      if (chipLast == null) {
        break missingId;
      }

      id = R.id.done_button;
      AppCompatButton doneButton = ViewFinder.findView(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.grey_bar;
      View greyBar = ViewFinder.findView(rootView, id);
      if (greyBar == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewFinder.findView(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The field is named otherOptionButton, but the id it is found by is R.id.other_option_btn.
      id = R.id.other_option_btn;
      Button otherOptionButton = ViewFinder.findView(rootView, id);
      if (otherOptionButton == null) {
        break missingId;
      }

      // The first 28 arguments are all Chip, so the compiler cannot catch a misordered one; this
      // list must mirror the constructor's parameter order exactly.
      return new ChooseMonthlyAutomationBinding((CoordinatorLayout) rootView, chip1, chip10, chip11,
          chip12, chip13, chip14, chip15, chip16, chip17, chip18, chip19, chip2, chip20, chip21,
          chip22, chip23, chip24, chip25, chip26, chip27, chip28, chip3, chip4, chip5, chip6, chip7,
          chip8, chip9, chipGroup, chipLast, doneButton, greyBar, header, otherOptionButton);
    }
    // Reached only by a break; the full resource name is appended to the fixed prefix, so the
    // message ends with a package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves the method before any instance exists, so no partly bound object can
    // escape.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
