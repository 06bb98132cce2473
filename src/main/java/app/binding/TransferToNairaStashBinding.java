/*
 * Binds a transfer fragment layout rooted in a CoordinatorLayout, exposing an amount input, its
 * surrounding view, a continue button, currency sign, exchange rate and naira value texts, a stash
 * text and a grey bar. inflate creates the view, and bind checks all eight children in order,
 * building the binding only if every lookup returns non-null. The first null stops the checks and
 * produces a NullPointerException carrying that view's full resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.beldavik.android.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import views.ViewFinder;

public final class TransferToNairaStashBinding {
  @NotNull
  private final CoordinatorLayout rootView;

  @NotNull
  public final TextInputEditText amountInput;

  /**
   * amountView and greyBar are held as plain View, so callers need a cast for anything beyond View
   * methods.
   */
  @NotNull
  public final View amountView;

  @NotNull
  public final AppCompatButton continueBtn;

  @NotNull
  public final TextView currencySign;

  @NotNull
  public final TextView exchangeRate;

  @NotNull
  public final View greyBar;

  @NotNull
  public final TextView nairaValue;

  /**
   * Typed as MaterialTextView, narrower than the TextView used for the other text fields.
   */
  @NotNull
  public final MaterialTextView stashText;

  private TransferToNairaStashBinding(@NotNull CoordinatorLayout rootView,
      @NotNull TextInputEditText amountInput, @NotNull View amountView,
      @NotNull AppCompatButton continueBtn, @NotNull TextView currencySign,
      @NotNull TextView exchangeRate, @NotNull View greyBar, @NotNull TextView nairaValue,
      @NotNull MaterialTextView stashText) {
    this.rootView = rootView;
    this.amountInput = amountInput;
    this.amountView = amountView;
    this.continueBtn = continueBtn;
    this.currencySign = currencySign;
    this.exchangeRate = exchangeRate;
    this.greyBar = greyBar;
    this.nairaValue = nairaValue;
    this.stashText = stashText;
  }

  @NotNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static TransferToNairaStashBinding bind(@NotNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // If amount_input and currency_sign are both absent, the break at amount_input fires first
      // and only that name appears in the exception.
      id = R.id.amount_input;
      TextInputEditText amountInput = ViewFinder.findChild(rootView, R.id.amount_input);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.amount_view;
      View amountView = ViewFinder.findChild(rootView, R.id.amount_view);
      if (amountView == null) {
        break missingId;
      }

      // The field name and ID differ: continueBtn is bound from continue_btn.
      id = R.id.continue_btn;
      AppCompatButton continueBtn = ViewFinder.findChild(rootView, R.id.continue_btn);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.currency_sign;
      TextView currencySign = ViewFinder.findChild(rootView, R.id.currency_sign);
      if (currencySign == null) {
        break missingId;
      }

      id = R.id.exchange_rate;
      TextView exchangeRate = ViewFinder.findChild(rootView, R.id.exchange_rate);
      if (exchangeRate == null) {
        break missingId;
      }

      id = R.id.grey_bar;
      View greyBar = ViewFinder.findChild(rootView, R.id.grey_bar);
      if (greyBar == null) {
        break missingId;
      }

      id = R.id.naira_value;
      TextView nairaValue = ViewFinder.findChild(rootView, R.id.naira_value);
      if (nairaValue == null) {
        break missingId;
      }

      id = R.id.stash_text;
      MaterialTextView stashText = ViewFinder.findChild(rootView, R.id.stash_text);
      if (stashText == null) {
        break missingId;
      }

      // All eight children were found; the root cast here throws ClassCastException if the root is
      // not a CoordinatorLayout.
      return new TransferToNairaStashBinding((CoordinatorLayout) rootView, amountInput, amountView,
          continueBtn, currencySign, exchangeRate, greyBar, nairaValue, stashText);
    }
    // getResourceName gives the package-qualified type and entry name for id, so the message
    // identifies the exact missing resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NotNull
  public static TransferToNairaStashBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding separately keeps root as the inflated layout; with
    // attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_transfer_to_naira_stash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
