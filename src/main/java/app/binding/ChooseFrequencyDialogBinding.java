/*
 * Gives typed access to the frequency chooser layout under a LinearLayout root: a ChipGroup,
 * daily, weekly, monthly and onetime chips, and a grey bar. inflate creates the layout and
 * delegates to bind, which checks each child by id and returns a binding only when all six are
 * present; otherwise it throws with the missing id's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldavik.android.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import views.ViewFinder;

public final class ChooseFrequencyDialogBinding {
  /**
   * Root of the layout; bind casts it to LinearLayout after the lookups, so a different root type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Chip daily;

  @NonNull
  public final ChipGroup frequencyChips;

  @NonNull
  public final View greyBar;

  @NonNull
  public final Chip monthly;

  @NonNull
  public final Chip onetime;

  @NonNull
  public final Chip weekly;

  private ChooseFrequencyDialogBinding(@NonNull LinearLayout rootView, @NonNull Chip daily,
      @NonNull ChipGroup frequencyChips, @NonNull View greyBar, @NonNull Chip monthly,
      @NonNull Chip onetime, @NonNull Chip weekly) {
    this.rootView = rootView;
    this.daily = daily;
    this.frequencyChips = frequencyChips;
    this.greyBar = greyBar;
    this.monthly = monthly;
    this.onetime = onetime;
    this.weekly = weekly;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, so layout params come from the parent, then attaches manually when
   * asked; attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ChooseFrequencyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_choose_frequency_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseFrequencyDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so on a break it names the first view not found, for
    // example R.id.monthly when daily, frequency_chips and grey_bar exist but monthly does not.
    missingId: {
      id = R.id.daily;
      Chip daily = (Chip) ViewFinder.findChildViewById(rootView, id);
      if (daily == null) {
        break missingId;
      }

      id = R.id.frequency_chips;
      ChipGroup frequencyChips = (ChipGroup) ViewFinder.findChildViewById(rootView, id);
      if (frequencyChips == null) {
        break missingId;
      }

      id = R.id.grey_bar;
      View greyBar = ViewFinder.findChildViewById(rootView, id);
      if (greyBar == null) {
        break missingId;
      }

      id = R.id.monthly;
      Chip monthly = (Chip) ViewFinder.findChildViewById(rootView, id);
      if (monthly == null) {
        break missingId;
      }

      id = R.id.onetime;
      Chip onetime = (Chip) ViewFinder.findChildViewById(rootView, id);
      if (onetime == null) {
        break missingId;
      }

      id = R.id.weekly;
      Chip weekly = (Chip) ViewFinder.findChildViewById(rootView, id);
      if (weekly == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null, so each constructor argument meets
      // its @NonNull annotation.
      return new ChooseFrequencyDialogBinding((LinearLayout) rootView, daily, frequencyChips,
          greyBar, monthly, onetime, weekly);
    }
    // Reports the failure as a NullPointerException naming the resource; getResourceName throws
    // Resources.NotFoundException if the id itself is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
