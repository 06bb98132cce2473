/*
 * Holds typed references to the views of the account statement layout so that callers read fields
 * instead of repeating id lookups. Both inflate overloads build the layout and pass its root to
 * bind. bind looks up each required child by id in a fixed order and builds the binding only when
 * every lookup succeeds. The first lookup that returns null ends the search, and that id is
 * reported by resource name in a NullPointerException, so no field of a built binding is null.
 * getRoot returns the same root that was passed to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.beldavik.android.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import views.ViewFinder;

/**
 * Every field is public and final and is set once in the private constructor, so instances can
 * only come from bind, directly or through inflate.
 */
public final class AccountStatementBinding {
  /**
   * The root passed to bind, cast to CoordinatorLayout; it stays private and is read through
   * getRoot.
   */
  private final CoordinatorLayout rootView;

  public final MaterialToolbar accountStatementToolbar;

  public final TextInputEditText addressEditText1;

  public final TextInputEditText addressEditText2;

  public final LinearLayoutCompat addressLayout;

  public final TextInputLayout addressLayout1;

  public final TextInputLayout addressLayout2;

  public final ChipGroup addresseeChips;

  public final TextInputEditText cityEditText;

  public final TextInputLayout cityLayout;

  public final AppCompatButton continueButton;

  public final TextInputEditText countryEditText;

  public final TextInputLayout countryLayout;

  public final LinearLayoutCompat customAddressLayout;

  public final Chip customDateRange;

  public final TextView dateRange;

  public final ChipGroup dateRangeChips;

  public final LinearLayoutCompat dateRangeLayout;

  /**
   * Unlike most fields, description is found with an id constant from io.intercom.android.R, so
   * the layout needs a view carrying that library's id.
   */
  public final TextView description;

  public final Chip lastMonth;

  public final Chip lastQuarter;

  public final Chip lastWeek;

  public final TextInputEditText nameEditText;

  public final TextInputLayout nameLayout;

  public final TextInputEditText stateEditText;

  public final TextInputLayout stateLayout;

  /**
   * Like description, title is found with an id from io.intercom.android.R rather than from the R
   * class used for the other lookups.
   */
  public final TextView title;

  /**
   * Stores the arguments exactly as given and checks none of them; bind passes only non-null
   * views.
   */
  private AccountStatementBinding(CoordinatorLayout rootView,
      MaterialToolbar accountStatementToolbar, TextInputEditText addressEditText1,
      TextInputEditText addressEditText2, LinearLayoutCompat addressLayout,
      TextInputLayout addressLayout1, TextInputLayout addressLayout2, ChipGroup addresseeChips,
      TextInputEditText cityEditText, TextInputLayout cityLayout, AppCompatButton continueButton,
      TextInputEditText countryEditText, TextInputLayout countryLayout,
      LinearLayoutCompat customAddressLayout, Chip customDateRange, TextView dateRange,
      ChipGroup dateRangeChips, LinearLayoutCompat dateRangeLayout, TextView description,
      Chip lastMonth, Chip lastQuarter, Chip lastWeek, TextInputEditText nameEditText,
      TextInputLayout nameLayout, TextInputEditText stateEditText, TextInputLayout stateLayout,
      TextView title) {
    this.rootView = rootView;
    this.accountStatementToolbar = accountStatementToolbar;
    this.addressEditText1 = addressEditText1;
    this.addressEditText2 = addressEditText2;
    this.addressLayout = addressLayout;
    this.addressLayout1 = addressLayout1;
    this.addressLayout2 = addressLayout2;
    this.addresseeChips = addresseeChips;
    this.cityEditText = cityEditText;
    this.cityLayout = cityLayout;
    this.continueButton = continueButton;
    this.countryEditText = countryEditText;
    this.countryLayout = countryLayout;
    this.customAddressLayout = customAddressLayout;
    this.customDateRange = customDateRange;
    this.dateRange = dateRange;
    this.dateRangeChips = dateRangeChips;
    this.dateRangeLayout = dateRangeLayout;
    this.description = description;
    this.lastMonth = lastMonth;
    this.lastQuarter = lastQuarter;
    this.lastWeek = lastWeek;
    this.nameEditText = nameEditText;
    this.nameLayout = nameLayout;
    this.stateEditText = stateEditText;
    this.stateLayout = stateLayout;
    this.title = title;
  }

  /**
   * Passes a null parent and false, so no parent supplies layout params and nothing is attached;
   * the caller places the returned root, for example through getRoot.
   */
  public static AccountStatementBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because parent.addView is called on it.
   */
  public static AccountStatementBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which bind
    // needs, while parent still supplies layout params; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.activity_account_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and a CoordinatorLayout; another type makes the cast
   * in the final return throw ClassCastException. For example, if the toolbar and the first
   * address field are found but address_edit_text2 is not, id still holds that id when the break
   * runs, and the error names it.
   */
  public static AccountStatementBinding bind(View rootView) {
    // Each id is stored before its lookup so the first missing view can be named in the error.
    int id;
    // A break leaves this labeled block and skips the return at its end, so control falls to the
    // throw below; the block can only finish by returning or breaking.
    missingId: {
      id = R.id.account_statement_toolbar;
      MaterialToolbar accountStatementToolbar =
          (MaterialToolbar) ViewFinder.findChildViewById(rootView, id);
      if (accountStatementToolbar == null) {
        break missingId;
      }

      id = R.id.address_edit_text1;
      TextInputEditText addressEditText1 =
          (TextInputEditText) ViewFinder.findChildViewById(rootView, id);
      if (addressEditText1 == null) {
        break missingId;
      }

      id = R.id.address_edit_text2;
      TextInputEditText addressEditText2 =
          (TextInputEditText) ViewFinder.findChildViewById(rootView, id);
      if (addressEditText2 == null) {
        break missingId;
      }

      id = R.id.address_layout;
      LinearLayoutCompat addressLayout =
          (LinearLayoutCompat) ViewFinder.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.address_layout1;
      TextInputLayout addressLayout1 = (TextInputLayout) ViewFinder.findChildViewById(rootView, id);
      if (addressLayout1 == null) {
        break missingId;
      }

      id = R.id.address_layout2;
      TextInputLayout addressLayout2 = (TextInputLayout) ViewFinder.findChildViewById(rootView, id);
      if (addressLayout2 == null) {
        break missingId;
      }

      id = R.id.addressee_chips;
      ChipGroup addresseeChips = (ChipGroup) ViewFinder.findChildViewById(rootView, id);
      if (addresseeChips == null) {
        break missingId;
      }

      id = R.id.city_edit_text;
      TextInputEditText cityEditText =
          (TextInputEditText) ViewFinder.findChildViewById(rootView, id);
      if (cityEditText == null) {
        break missingId;
      }

      id = R.id.city_layout;
      TextInputLayout cityLayout = (TextInputLayout) ViewFinder.findChildViewById(rootView, id);
      if (cityLayout == null) {
        break missingId;
      }

      id = R.id.continue_button;
      AppCompatButton continueButton = (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.country_edit_text;
      TextInputEditText countryEditText =
          (TextInputEditText) ViewFinder.findChildViewById(rootView, id);
      if (countryEditText == null) {
        break missingId;
      }

      id = R.id.country_layout;
      TextInputLayout countryLayout = (TextInputLayout) ViewFinder.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }

      id = R.id.custom_address_layout;
      LinearLayoutCompat customAddressLayout =
          (LinearLayoutCompat) ViewFinder.findChildViewById(rootView, id);
      if (customAddressLayout == null) {
        break missingId;
      }

      id = R.id.custom_date_range;
      Chip customDateRange = (Chip) ViewFinder.findChildViewById(rootView, id);
      if (customDateRange == null) {
        break missingId;
      }

      id = R.id.date_range;
      TextView dateRange = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (dateRange == null) {
        break missingId;
      }

      id = R.id.date_range_chips;
      ChipGroup dateRangeChips = (ChipGroup) ViewFinder.findChildViewById(rootView, id);
      if (dateRangeChips == null) {
        break missingId;
      }

      id = R.id.date_range_layout;
      LinearLayoutCompat dateRangeLayout =
          (LinearLayoutCompat) ViewFinder.findChildViewById(rootView, id);
      if (dateRangeLayout == null) {
        break missingId;
      }

      // This id comes from io.intercom.android.R, as does the title id further down.
      id = io.intercom.android.R.id.description;
      TextView description = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.last_month;
      Chip lastMonth = (Chip) ViewFinder.findChildViewById(rootView, id);
      if (lastMonth == null) {
        break missingId;
      }

      id = R.id.last_quarter;
      Chip lastQuarter = (Chip) ViewFinder.findChildViewById(rootView, id);
      if (lastQuarter == null) {
        break missingId;
      }

      id = R.id.last_week;
      Chip lastWeek = (Chip) ViewFinder.findChildViewById(rootView, id);
      if (lastWeek == null) {
        break missingId;
      }

      id = R.id.name_edit_text;
      TextInputEditText nameEditText =
          (TextInputEditText) ViewFinder.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.name_layout;
      TextInputLayout nameLayout = (TextInputLayout) ViewFinder.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.state_edit_text;
      TextInputEditText stateEditText =
          (TextInputEditText) ViewFinder.findChildViewById(rootView, id);
      if (stateEditText == null) {
        break missingId;
      }

      id = R.id.state_layout;
      TextInputLayout stateLayout = (TextInputLayout) ViewFinder.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = io.intercom.android.R.id.title;
      TextView title = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; the cast fails if rootView is not a
      // CoordinatorLayout.
      return new AccountStatementBinding((CoordinatorLayout) rootView, accountStatementToolbar,
          addressEditText1, addressEditText2, addressLayout, addressLayout1, addressLayout2,
          addresseeChips, cityEditText, cityLayout, continueButton, countryEditText, countryLayout,
          customAddressLayout, customDateRange, dateRange, dateRangeChips, dateRangeLayout,
          description, lastMonth, lastQuarter, lastWeek, nameEditText, nameLayout, stateEditText,
          stateLayout, title);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message reads
    // as an id name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so a layout that lacks a view fails as soon as
    // binding runs, not later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the root stored by bind, the same object that inflate created.
   */
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
