/*
 * Supplies typed fields for R.layout.fragment_mutual_fund_buy_pick_amount. These cover fund
 * details (image, name, manager, returns, ytd), an amount text input with its layout, a ChipGroup
 * and five chips, a continue button and a more button. inflate builds the tree, attaches it only
 * when asked, and passes the root to bind. bind resolves fifteen children in a fixed order and
 * throws a NullPointerException naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class PickAmountBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * chip0 to chip4 are bound separately by their own ids, so code can reach a chip directly
   * without walking this group. Whether the chips sit inside the group is set by the layout, not
   * here.
   */
  @NonNull
  public final ChipGroup amountChips;

  @NonNull
  public final TextInputEditText amountInput;

  @NonNull
  public final TextInputLayout amountInputLayout;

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
  public final AppCompatButton continueButton;

  @NonNull
  public final ImageView fundImage;

  @NonNull
  public final TextView fundManager;

  @NonNull
  public final TextView fundName;

  @NonNull
  public final TextView fundReturns;

  @NonNull
  public final TextView fundYtd;

  /**
   * moreButton is an AppCompatTextView, not a Button. The generic lookup result is cast to that
   * type on assignment, so a view of an unrelated class under more_button would throw
   * ClassCastException in bind.
   */
  @NonNull
  public final AppCompatTextView moreButton;

  private PickAmountBinding(@NonNull CoordinatorLayout rootView, @NonNull ChipGroup amountChips,
      @NonNull TextInputEditText amountInput, @NonNull TextInputLayout amountInputLayout,
      @NonNull Chip chip0, @NonNull Chip chip1, @NonNull Chip chip2, @NonNull Chip chip3,
      @NonNull Chip chip4, @NonNull AppCompatButton continueButton,
      @NonNull ImageView fundImage, @NonNull TextView fundManager, @NonNull TextView fundName,
      @NonNull TextView fundReturns, @NonNull TextView fundYtd,
      @NonNull AppCompatTextView moreButton) {
    this.rootView = rootView;
    this.amountChips = amountChips;
    this.amountInput = amountInput;
    this.amountInputLayout = amountInputLayout;
    this.chip0 = chip0;
    this.chip1 = chip1;
    this.chip2 = chip2;
    this.chip3 = chip3;
    this.chip4 = chip4;
    this.continueButton = continueButton;
    this.fundImage = fundImage;
    this.fundManager = fundManager;
    this.fundName = fundName;
    this.fundReturns = fundReturns;
    this.fundYtd = fundYtd;
    this.moreButton = moreButton;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the parent only gives layout params. A true attachToParent with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_mutual_fund_buy_pick_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickAmountBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // A break leaves id at the failed lookup. For example, if amount_chips, amount_input and
    // amount_input_layout exist but chip0 does not, id holds R.id.chip0 and the message names that
    // resource.
    missingId: {
      id = R.id.amount_chips;
      ChipGroup amountChips = ViewBindings.findChildViewById(rootView, id);
      if (amountChips == null) {
        break missingId;
      }

      id = R.id.amount_input;
      TextInputEditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.amount_input_layout;
      TextInputLayout amountInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountInputLayout == null) {
        break missingId;
      }

      id = R.id.chip0;
      Chip chip0 = ViewBindings.findChildViewById(rootView, id);
      if (chip0 == null) {
        break missingId;
      }

      id = io.intercom.android.R.id.chip1;
      Chip chip1 = ViewBindings.findChildViewById(rootView, id);
      if (chip1 == null) {
        break missingId;
      }

      id = io.intercom.android.R.id.chip2;
      Chip chip2 = ViewBindings.findChildViewById(rootView, id);
      if (chip2 == null) {
        break missingId;
      }

      id = io.intercom.android.R.id.chip3;
      Chip chip3 = ViewBindings.findChildViewById(rootView, id);
      if (chip3 == null) {
        break missingId;
      }

      id = R.id.chip4;
      Chip chip4 = ViewBindings.findChildViewById(rootView, id);
      if (chip4 == null) {
        break missingId;
      }

      id = R.id.continue_button;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.fund_image;
      ImageView fundImage = ViewBindings.findChildViewById(rootView, id);
      if (fundImage == null) {
        break missingId;
      }

      id = R.id.fund_manager;
      TextView fundManager = ViewBindings.findChildViewById(rootView, id);
      if (fundManager == null) {
        break missingId;
      }

      id = R.id.fund_name;
      TextView fundName = ViewBindings.findChildViewById(rootView, id);
      if (fundName == null) {
        break missingId;
      }

      id = R.id.fund_returns;
      TextView fundReturns = ViewBindings.findChildViewById(rootView, id);
      if (fundReturns == null) {
        break missingId;
      }

      id = R.id.fund_ytd;
      TextView fundYtd = ViewBindings.findChildViewById(rootView, id);
      if (fundYtd == null) {
        break missingId;
      }

      id = R.id.more_button;
      AppCompatTextView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, so another root type throws ClassCastException
      // after all fifteen lookups succeed.
      return new PickAmountBinding((CoordinatorLayout) rootView, amountChips, amountInput,
          amountInputLayout, chip0, chip1, chip2, chip3, chip4, continueButton, fundImage,
          fundManager, fundName, fundReturns, fundYtd, moreButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
