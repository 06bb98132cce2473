/*
 * Holds typed references to the add-money amount screen's views, so callers can reach the amount
 * field, the five amount chips and their group, and the continue button without repeated lookups.
 * inflate builds R.layout.fragment_add_money_amount and passes the new root to bind. bind can also
 * be used on a root that was inflated elsewhere. It looks up each view by id in a fixed order and
 * either returns a fully populated binding or throws, so no binding object ever holds a missing
 * view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.beldavik.android.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import views.ViewFinder;

public final class AddMoneyAmountBinding {
  /**
   * Private root of the layout, exposed through getRoot; bind casts it to CoordinatorLayout, so
   * any other root type throws ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextInputEditText amountInput;

  @NonNull
  public final TextInputLayout amountInputLayout;

  @NonNull
  public final LinearLayout amountLayout;

  /**
   * chip0 to chip4 each have their own id; chip1, chip2, chip3 and chipGroup use ids from
   * io.intercom.android.R, while the rest use the app's R class.
   */
  @NonNull
  public final Chip chip0;

  @NonNull
  public final Chip chip1;

  @NonNull
  public final Chip chip2;

  @NonNull
  public final Chip chip3;

  @NonNull
  public final Chip chip4;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final LinearLayout chipLayout;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final TextView differentAmountText;

  @NonNull
  public final View greyBar;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private AddMoneyAmountBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputEditText amountInput, @NonNull TextInputLayout amountInputLayout,
      @NonNull LinearLayout amountLayout, @NonNull Chip chip0, @NonNull Chip chip1,
      @NonNull Chip chip2, @NonNull Chip chip3, @NonNull Chip chip4, @NonNull ChipGroup chipGroup,
      @NonNull LinearLayout chipLayout, @NonNull AppCompatButton continueButton,
      @NonNull TextView differentAmountText, @NonNull View greyBar) {
    this.rootView = rootView;
    this.amountInput = amountInput;
    this.amountInputLayout = amountInputLayout;
    this.amountLayout = amountLayout;
    this.chip0 = chip0;
    this.chip1 = chip1;
    this.chip2 = chip2;
    this.chip3 = chip3;
    this.chip4 = chip4;
    this.chipGroup = chipGroup;
    this.chipLayout = chipLayout;
    this.continueButton = continueButton;
    this.differentAmountText = differentAmountText;
    this.greyBar = greyBar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same view that was handed to bind.
    return rootView;
  }

  /**
   * Inflates with attachToParent forced to false, so the parent only supplies layout params, then
   * adds the root itself when asked; passing true with a null parent makes parent.addView throw
   * NullPointerException.
   */
  @NonNull
  public static AddMoneyAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_money_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddMoneyAmountBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    // Each lookup writes id before searching, and the first null result jumps past the return to
    // the throw, so later views are never searched; if amount_input exists but amount_input_layout
    // does not, id equals R.id.amount_input_layout at the break.
    missingId: {
      id = R.id.amount_input;
      TextInputEditText amountInput = (TextInputEditText) ViewFinder.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.amount_input_layout;
      TextInputLayout amountInputLayout = (TextInputLayout) ViewFinder.findChildViewById(rootView, id);
      if (amountInputLayout == null) {
        break missingId;
      }

      id = R.id.amount_layout;
      LinearLayout amountLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.chip0;
      Chip chip0 = (Chip) ViewFinder.findChildViewById(rootView, id);
      if (chip0 == null) {
        break missingId;
      }

      // This id constant comes from io.intercom.android.R rather than the app's R, but the search
      // still runs under rootView, so the layout must contain a view whose id equals that value.
      id = io.intercom.android.R.id.chip1;
      Chip chip1 = (Chip) ViewFinder.findChildViewById(rootView, id);
      if (chip1 == null) {
        break missingId;
      }

      id = io.intercom.android.R.id.chip2;
      Chip chip2 = (Chip) ViewFinder.findChildViewById(rootView, id);
      if (chip2 == null) {
        break missingId;
      }

      id = io.intercom.android.R.id.chip3;
      Chip chip3 = (Chip) ViewFinder.findChildViewById(rootView, id);
      if (chip3 == null) {
        break missingId;
      }

      id = R.id.chip4;
      Chip chip4 = (Chip) ViewFinder.findChildViewById(rootView, id);
      if (chip4 == null) {
        break missingId;
      }

      id = io.intercom.android.R.id.chip_group;
      ChipGroup chipGroup = (ChipGroup) ViewFinder.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.chip_layout;
      LinearLayout chipLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (chipLayout == null) {
        break missingId;
      }

      id = R.id.continue_button;
      AppCompatButton continueButton = (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.different_amount_text;
      TextView differentAmountText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (differentAmountText == null) {
        break missingId;
      }

      id = R.id.grey_bar;
      // Kept as a plain View without a cast, so any view type with this id is accepted.
      View greyBar = ViewFinder.findChildViewById(rootView, id);
      if (greyBar == null) {
        break missingId;
      }

      // Reached only after all thirteen child lookups succeed; the root is cast here rather than
      // searched, so a wrong root type is detected only after every child was found.
      return new AddMoneyAmountBinding((CoordinatorLayout) rootView, amountInput, amountInputLayout,
          amountLayout, chip0, chip1, chip2, chip3, chip4, chipGroup, chipLayout, continueButton,
          differentAmountText, greyBar);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message,
    // and throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message ends with the resource
    // name, such as one ending in amount_input_layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
