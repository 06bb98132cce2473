/*
 * Pulls fourteen required child views out of an already inflated layout whose root is a
 * LinearLayout and keeps them in public final fields. bind checks them in a fixed order and builds
 * the binding through the private constructor only when every lookup succeeds. The first lookup
 * that returns null ends the search and becomes an exception naming that id. The chips form two
 * sets, chip1 to chip5 and expenseChip1 to expenseChip4, each found by its own id alongside the
 * two chip groups.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.beldavik.android.R.ViewIds;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import views.ViewFinder;

public final class ExpenseIncomeBinding {
  /**
   * Holds the view passed to bind after its cast to LinearLayout; it is kept private while the
   * children are public.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Chip chip1;

  @NonNull
  public final Chip chip2;

  @NonNull
  public final Chip chip3;

  @NonNull
  public final Chip chip4;

  @NonNull
  public final Chip chip5;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final Chip expenseChip1;

  @NonNull
  public final Chip expenseChip2;

  @NonNull
  public final Chip expenseChip3;

  @NonNull
  public final Chip expenseChip4;

  @NonNull
  public final ChipGroup expenseChips;

  @NonNull
  public final LinearLayout expenseLayout;

  @NonNull
  public final ChipGroup incomeChips;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind after every child has been found.
   */
  private ExpenseIncomeBinding(@NonNull LinearLayout rootView, @NonNull Chip chip1,
      @NonNull Chip chip2, @NonNull Chip chip3, @NonNull Chip chip4, @NonNull Chip chip5,
      @NonNull AppCompatButton continueButton, @NonNull Chip expenseChip1,
      @NonNull Chip expenseChip2, @NonNull Chip expenseChip3, @NonNull Chip expenseChip4,
      @NonNull ChipGroup expenseChips, @NonNull LinearLayout expenseLayout,
      @NonNull ChipGroup incomeChips, @NonNull TextView title) {
    this.rootView = rootView;
    this.chip1 = chip1;
    this.chip2 = chip2;
    this.chip3 = chip3;
    this.chip4 = chip4;
    this.chip5 = chip5;
    this.continueButton = continueButton;
    this.expenseChip1 = expenseChip1;
    this.expenseChip2 = expenseChip2;
    this.expenseChip3 = expenseChip3;
    this.expenseChip4 = expenseChip4;
    this.expenseChips = expenseChips;
    this.expenseLayout = expenseLayout;
    this.incomeChips = incomeChips;
    this.title = title;
  }

  @NonNull
  public static ExpenseIncomeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // A break from any failed lookup leaves this block and reaches the throw below; success
    // returns from inside the block.
    missingId: {
      // chip1 to chip3 and title use ids from another package's R class, while chip4, chip5 and
      // the rest use ViewIds.
      id = io.intercom.android.R.id.chip1;
      Chip chip1 = ViewFinder.find(rootView, id);
      if (chip1 == null) {
        break missingId;
      }

      id = io.intercom.android.R.id.chip2;
      Chip chip2 = ViewFinder.find(rootView, id);
      if (chip2 == null) {
        break missingId;
      }

      id = io.intercom.android.R.id.chip3;
      Chip chip3 = ViewFinder.find(rootView, id);
      if (chip3 == null) {
        break missingId;
      }

      id = ViewIds.chip4;
      Chip chip4 = ViewFinder.find(rootView, id);
      if (chip4 == null) {
        break missingId;
      }

      id = ViewIds.chip5;
      Chip chip5 = ViewFinder.find(rootView, id);
      if (chip5 == null) {
        break missingId;
      }

      id = ViewIds.continue_button;
      AppCompatButton continueButton = ViewFinder.find(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // The expense chips are looked up directly under rootView by their own ids, independent of
      // the expense_chips group lookup that follows.
      id = ViewIds.expense_chip1;
      Chip expenseChip1 = ViewFinder.find(rootView, id);
      if (expenseChip1 == null) {
        break missingId;
      }

      id = ViewIds.expense_chip2;
      Chip expenseChip2 = ViewFinder.find(rootView, id);
      if (expenseChip2 == null) {
        break missingId;
      }

      id = ViewIds.expense_chip3;
      Chip expenseChip3 = ViewFinder.find(rootView, id);
      if (expenseChip3 == null) {
        break missingId;
      }

      id = ViewIds.expense_chip4;
      Chip expenseChip4 = ViewFinder.find(rootView, id);
      if (expenseChip4 == null) {
        break missingId;
      }

      id = ViewIds.expense_chips;
      ChipGroup expenseChips = ViewFinder.find(rootView, id);
      if (expenseChips == null) {
        break missingId;
      }

      id = ViewIds.expense_layout;
      LinearLayout expenseLayout = ViewFinder.find(rootView, id);
      if (expenseLayout == null) {
        break missingId;
      }

      id = ViewIds.income_chips;
      ChipGroup incomeChips = ViewFinder.find(rootView, id);
      if (incomeChips == null) {
        break missingId;
      }

      id = io.intercom.android.R.id.title;
      TextView title = ViewFinder.find(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast is reached only after all fourteen lookups pass; a root that is not a
      // LinearLayout throws ClassCastException here.
      return new ExpenseIncomeBinding((LinearLayout) rootView, chip1, chip2, chip3, chip4, chip5,
          continueButton, expenseChip1, expenseChip2, expenseChip3, expenseChip4, expenseChips,
          expenseLayout, incomeChips, title);
    }
    // For example, if income_chips is missing, id equals ViewIds.income_chips when the block is
    // left, so that resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
