/*
 * Provides typed fields for R.layout.fragment_pay_with_bank: account number and bank name with
 * their headers, amount texts, expiry texts, an info icon, a paid button and several plain Views.
 * inflate creates the tree, attaches it only when asked, and passes the root to bind. bind looks
 * up fifteen children in alphabetical id order and builds the binding only when every one is
 * present. The first absent id ends the search with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;

public final class PayWithBankBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton accountNumber;

  @NonNull
  public final TextView accountNumberHeader;

  @NonNull
  public final TextView acctNumberDescription;

  @NonNull
  public final TextView amount1;

  @NonNull
  public final TextView amountTxt;

  /**
   * amountView, view, view1 and view2 are typed as plain View. Only View methods, such as
   * visibility changes, apply to them without a cast.
   */
  @NonNull
  public final View amountView;

  @NonNull
  public final TextView bankName;

  @NonNull
  public final TextView bankNameHeader;

  @NonNull
  public final TextView expireText;

  @NonNull
  public final TextView expireTime;

  /**
   * The field view holds the child with id R.id.view, and view1 holds R.id.view1. view2 holds the
   * child with id R.id.grey_bar. bind's local names differ from these fields, so follow the
   * constructor arguments when tracing.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final MaterialButton paidButton;

  private PayWithBankBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton accountNumber, @NonNull TextView accountNumberHeader,
      @NonNull TextView acctNumberDescription, @NonNull TextView amount1,
      @NonNull TextView amountTxt, @NonNull View amountView, @NonNull TextView bankName,
      @NonNull TextView bankNameHeader, @NonNull TextView expireText, @NonNull TextView expireTime,
      @NonNull View view, @NonNull View view1, @NonNull View view2, @NonNull ImageView infoIcon,
      @NonNull MaterialButton paidButton) {
    this.rootView = rootView;
    this.accountNumber = accountNumber;
    this.accountNumberHeader = accountNumberHeader;
    this.acctNumberDescription = acctNumberDescription;
    this.amount1 = amount1;
    this.amountTxt = amountTxt;
    this.amountView = amountView;
    this.bankName = bankName;
    this.bankNameHeader = bankNameHeader;
    this.expireText = expireText;
    this.expireTime = expireTime;
    this.view = view;
    this.view1 = view1;
    this.view2 = view2;
    this.infoIcon = infoIcon;
    this.paidButton = paidButton;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayWithBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is left to addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pay_with_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayWithBankBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // A break leaves id at the lookup that failed. For example, if every view up to expire_time
    // exists but grey_bar does not, id equals R.id.grey_bar and the message names that resource.
    missingId: {
      id = R.id.account_number;
      MaterialButton accountNumber = ViewBindings.findChildViewById(rootView, id);
      if (accountNumber == null) {
        break missingId;
      }

      id = R.id.account_number_header;
      TextView accountNumberHeader = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberHeader == null) {
        break missingId;
      }

      id = R.id.acct_number_description;
      TextView acctNumberDescription = ViewBindings.findChildViewById(rootView, id);
      if (acctNumberDescription == null) {
        break missingId;
      }

      id = R.id.amount_1;
      TextView amount1 = ViewBindings.findChildViewById(rootView, id);
      if (amount1 == null) {
        break missingId;
      }

      id = R.id.amount_txt;
      TextView amountTxt = ViewBindings.findChildViewById(rootView, id);
      if (amountTxt == null) {
        break missingId;
      }

      id = R.id.amount_view;
      View amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.bank_name;
      TextView bankName = ViewBindings.findChildViewById(rootView, id);
      if (bankName == null) {
        break missingId;
      }

      id = R.id.bank_name_header;
      TextView bankNameHeader = ViewBindings.findChildViewById(rootView, id);
      if (bankNameHeader == null) {
        break missingId;
      }

      id = R.id.expire_text;
      TextView expireText = ViewBindings.findChildViewById(rootView, id);
      if (expireText == null) {
        break missingId;
      }

      id = R.id.expire_time;
      TextView expireTime = ViewBindings.findChildViewById(rootView, id);
      if (expireTime == null) {
        break missingId;
      }

      id = R.id.grey_bar;
      // This local, named view, holds the grey_bar child and is passed in the view2 slot of the
      // constructor.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.info_icon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.paid_btn;
      MaterialButton paidButton = ViewBindings.findChildViewById(rootView, id);
      if (paidButton == null) {
        break missingId;
      }

      id = R.id.view;
      // view0 is the child with id R.id.view and becomes the field view.
      View view0 = ViewBindings.findChildViewById(rootView, id);
      if (view0 == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The argument order puts view0, view1 and then the grey_bar view into the view, view1 and
      // view2 parameters. The root is cast to CoordinatorLayout, so another root type throws
      // ClassCastException.
      return new PayWithBankBinding((CoordinatorLayout) rootView, accountNumber, accountNumberHeader,
          acctNumberDescription, amount1, amountTxt, amountView, bankName, bankNameHeader,
          expireText, expireTime, view0, view1, view, infoIcon, paidButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
