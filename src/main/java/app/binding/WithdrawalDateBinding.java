/*
 * Binds the fragment_withdrawal_date layout to nineteen typed fields under a CoordinatorLayout
 * root. These cover five chips and their ChipGroup, two constraint Groups, three plain views,
 * eight text views and a button. inflate loads the layout, optionally adds it to a parent and
 * calls bind; getRoot returns the root that bind received. bind checks the nineteen ids in
 * declaration order. On the first null it throws a NullPointerException naming that resource, so a
 * built instance has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.beldavik.android.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import views.ViewFinder;

public final class WithdrawalDateBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Chip chip0;

  @NonNull
  public final Chip chip1;

  @NonNull
  public final Chip chip2;

  @NonNull
  public final Chip chip3;

  @NonNull
  public final Chip chip5;

  /**
   * Each chip is looked up by its own id from rootView, not through chipGroup, so the group field
   * and the chip fields are resolved independently.
   */
  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final TextView dateSelectedHeader;

  /**
   * Both Group fields are ConstraintLayout helpers, which are Views, so they are found and
   * required like ordinary children.
   */
  @NonNull
  public final Group dateSelectionGroup;

  /**
   * divider2, divider3 and greyBar are typed as plain View, so bind casts none of them and any
   * view class with the id is accepted.
   */
  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View greyBar;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView interestRate;

  @NonNull
  public final Group interestRateGroup;

  @NonNull
  public final TextView interestRateHeader;

  @NonNull
  public final TextView maturityDateInfo;

  @NonNull
  public final TextView subText;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final AppCompatButton withdrawFormButton;

  private WithdrawalDateBinding(@NonNull CoordinatorLayout rootView, @NonNull Chip chip0,
      @NonNull Chip chip1, @NonNull Chip chip2, @NonNull Chip chip3, @NonNull Chip chip5,
      @NonNull ChipGroup chipGroup, @NonNull TextView dateSelectedHeader,
      @NonNull Group dateSelectionGroup, @NonNull View divider2, @NonNull View divider3,
      @NonNull View greyBar, @NonNull TextView header, @NonNull TextView interestRate,
      @NonNull Group interestRateGroup, @NonNull TextView interestRateHeader,
      @NonNull TextView maturityDateInfo, @NonNull TextView subText, @NonNull TextView tvDate,
      @NonNull AppCompatButton withdrawFormButton) {
    this.rootView = rootView;
    this.chip0 = chip0;
    this.chip1 = chip1;
    this.chip2 = chip2;
    this.chip3 = chip3;
    this.chip5 = chip5;
    this.chipGroup = chipGroup;
    this.dateSelectedHeader = dateSelectedHeader;
    this.dateSelectionGroup = dateSelectionGroup;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.greyBar = greyBar;
    this.header = header;
    this.interestRate = interestRate;
    this.interestRateGroup = interestRateGroup;
    this.interestRateHeader = interestRateHeader;
    this.maturityDateInfo = maturityDateInfo;
    this.subText = subText;
    this.tvDate = tvDate;
    this.withdrawFormButton = withdrawFormButton;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawalDateBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Every failed lookup breaks here to the throw with id still holding the failed value. With
    // nineteen checks in order, only the earliest missing view is reported.
    missingId: {
      id = R.id.chip0;
      Chip chip0 = (Chip) ViewFinder.findChildView(rootView, id);
      if (chip0 == null) {
        break missingId;
      }

      // chip1, chip2, chip3 and chip_group take their ids from io.intercom.android.R, while chip0
      // and chip5 use the app's R. Each constant must equal the id in the inflated layout.
      id = io.intercom.android.R.id.chip1;
      Chip chip1 = (Chip) ViewFinder.findChildView(rootView, id);
      if (chip1 == null) {
        break missingId;
      }

      id = io.intercom.android.R.id.chip2;
      Chip chip2 = (Chip) ViewFinder.findChildView(rootView, id);
      if (chip2 == null) {
        break missingId;
      }

      id = io.intercom.android.R.id.chip3;
      Chip chip3 = (Chip) ViewFinder.findChildView(rootView, id);
      if (chip3 == null) {
        break missingId;
      }

      id = R.id.chip5;
      Chip chip5 = (Chip) ViewFinder.findChildView(rootView, id);
      if (chip5 == null) {
        break missingId;
      }

      id = io.intercom.android.R.id.chip_group;
      ChipGroup chipGroup = (ChipGroup) ViewFinder.findChildView(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.date_selected_header;
      TextView dateSelectedHeader = (TextView) ViewFinder.findChildView(rootView, id);
      if (dateSelectedHeader == null) {
        break missingId;
      }

      id = R.id.date_selection_group;
      Group dateSelectionGroup = (Group) ViewFinder.findChildView(rootView, id);
      if (dateSelectionGroup == null) {
        break missingId;
      }

      id = R.id.divider2;
      // No cast on this and the next two lookups, so only absence of the id can stop construction.
      View divider2 = ViewFinder.findChildView(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewFinder.findChildView(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.grey_bar;
      View greyBar = ViewFinder.findChildView(rootView, id);
      if (greyBar == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) ViewFinder.findChildView(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.interest_rate;
      TextView interestRate = (TextView) ViewFinder.findChildView(rootView, id);
      if (interestRate == null) {
        break missingId;
      }

      id = R.id.interest_rate_group;
      Group interestRateGroup = (Group) ViewFinder.findChildView(rootView, id);
      if (interestRateGroup == null) {
        break missingId;
      }

      id = R.id.interest_rate_header;
      TextView interestRateHeader = (TextView) ViewFinder.findChildView(rootView, id);
      if (interestRateHeader == null) {
        break missingId;
      }

      id = R.id.maturity_date_info;
      TextView maturityDateInfo = (TextView) ViewFinder.findChildView(rootView, id);
      if (maturityDateInfo == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = (TextView) ViewFinder.findChildView(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) ViewFinder.findChildView(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.withdrawal_form_button;
      AppCompatButton withdrawFormButton = (AppCompatButton) ViewFinder.findChildView(rootView, id);
      if (withdrawFormButton == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; any other type throws ClassCastException after all
      // nineteen children were found.
      return new WithdrawalDateBinding((CoordinatorLayout) rootView, chip0, chip1, chip2, chip3,
          chip5, chipGroup, dateSelectedHeader, dateSelectionGroup, divider2, divider3, greyBar,
          header, interestRate, interestRateGroup, interestRateHeader, maturityDateInfo, subText,
          tvDate, withdrawFormButton);
    }
    // The int id becomes a package:type/entry name. For example, a missing button reports a name
    // ending in id/withdrawal_form_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WithdrawalDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root and parent only supplies
    // layout params. parent must be non-null when attachToParent is true, since addView is called
    // on it.
    View root = inflater.inflate(R.layout.fragment_withdrawal_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child still throws even if the root was already
    // added to parent.
    return bind(root);
  }
}
