/*
 * Binds the bank-details screen layout to typed fields. inflate builds the view tree from
 * activity_bank_details and hands its root to bind, which looks up six child views by id and
 * stores them in an immutable holder. A caller can either inflate here or pass an already-inflated
 * root to bind, and both paths end in the same lookup sequence. If any view is absent, binding
 * stops with a NullPointerException naming that id's resource name, so a half-filled binding is
 * never returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.beldavik.android.R;
import com.google.android.material.appbar.MaterialToolbar;

import views.ViewFinder;

public final class BankDetailsBinding {
  private final CoordinatorLayout rootView;

  public final TextView bankAccountName;

  public final TextView bankAccountNumber;

  public final TextView bankName;

  public final AppCompatButton deleteBank;

  public final MaterialToolbar toolbar;

  public final TextView toolbarTitle;

  private BankDetailsBinding(CoordinatorLayout rootView,
      TextView bankAccountName, TextView bankAccountNumber,
      TextView bankName, AppCompatButton deleteBank,
      MaterialToolbar toolbar, TextView toolbarTitle) {
    this.rootView = rootView;
    this.bankAccountName = bankAccountName;
    this.bankAccountNumber = bankAccountNumber;
    this.bankName = bankName;
    this.deleteBank = deleteBank;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static BankDetailsBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.ViewIds.bank_account_name;
      TextView bankAccountName = ViewFinder.findChildView(rootView, id);
      if (bankAccountName == null) {
        break missingId;
      }

      id = R.ViewIds.bank_account_number;
      TextView bankAccountNumber = ViewFinder.findChildView(rootView, id);
      if (bankAccountNumber == null) {
        break missingId;
      }

      id = R.ViewIds.bank_name;
      TextView bankName = ViewFinder.findChildView(rootView, id);
      if (bankName == null) {
        break missingId;
      }

      id = R.ViewIds.delete_bank;
      AppCompatButton deleteBank = ViewFinder.findChildView(rootView, id);
      if (deleteBank == null) {
        break missingId;
      }

      // The toolbar and toolbar title ids come from another package's R class rather than the
      // app's ViewIds, so the layout must use exactly those ids.
      id = io.intercom.android.R.id.toolbar;
      MaterialToolbar toolbar = ViewFinder.findChildView(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = io.intercom.android.R.id.toolbar_title;
      TextView toolbarTitle = ViewFinder.findChildView(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // All six lookups have passed at this point, but the cast still throws ClassCastException if
      // the layout's top element is not a CoordinatorLayout.
      return new BankDetailsBinding((CoordinatorLayout) rootView, bankAccountName,
          bankAccountNumber, bankName, deleteBank, toolbar, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static BankDetailsBinding inflate(LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  public static BankDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done separately below, so bind always
    // receives the inflated layout root rather than the parent; with attachToParent true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.activity_bank_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
