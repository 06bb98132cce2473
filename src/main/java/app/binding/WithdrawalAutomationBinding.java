/*
 * Binds the withdrawal automation fragment layout, rooted in a CoordinatorLayout, to its views.
 * These are paired yes and no options, each with a check image, a text and a selector view, plus a
 * header, a grey bar and a withdrawal button. inflate builds the tree, attaches it when asked and
 * hands it to bind. bind looks up nine children in alphabetical id order and throws on the first
 * missing one. The root is exposed through getRootView rather than getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.beldavik.android.R;

import views.ViewFinder;

public final class WithdrawalAutomationBinding {
  private final CoordinatorLayout rootView;

  /**
   * The yes and no fields come in matching sets of check image, text and selector; the binding
   * sets no state on either set, so any visual state comes from the caller.
   */
  public final ImageView automateNoCheck;

  public final TextView automateNoText;

  public final ImageView automateYesCheck;

  public final TextView automateYesText;

  /**
   * greyBar, noSelector and yesSelector are plain Views, so only View methods are reachable
   * through them.
   */
  public final View greyBar;

  public final TextView header;

  public final View noSelector;

  public final AppCompatButton withdrawalButton;

  public final View yesSelector;

  private WithdrawalAutomationBinding(CoordinatorLayout rootView, ImageView automateNoCheck,
      TextView automateNoText, ImageView automateYesCheck, TextView automateYesText, View greyBar,
      TextView header, View noSelector, AppCompatButton withdrawalButton, View yesSelector) {
    this.rootView = rootView;
    this.automateNoCheck = automateNoCheck;
    this.automateNoText = automateNoText;
    this.automateYesCheck = automateYesCheck;
    this.automateYesText = automateYesText;
    this.greyBar = greyBar;
    this.header = header;
    this.noSelector = noSelector;
    this.withdrawalButton = withdrawalButton;
    this.yesSelector = yesSelector;
  }

  /**
   * Returns the CoordinatorLayout given to bind; this class names the accessor getRootView, unlike
   * the getRoot of the other bindings here.
   */
  public CoordinatorLayout getRootView() {
    return rootView;
  }

  public static WithdrawalAutomationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so bind always gets the layout root; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_withdrawal_automation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WithdrawalAutomationBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.automate_no_check;
      ImageView automateNoCheck = ViewFinder.find(rootView, R.id.automate_no_check);
      if (automateNoCheck == null) {
        break missingId;
      }

      id = R.id.automate_no_text;
      TextView automateNoText = ViewFinder.find(rootView, R.id.automate_no_text);
      if (automateNoText == null) {
        break missingId;
      }

      id = R.id.automate_yes_check;
      ImageView automateYesCheck = ViewFinder.find(rootView, R.id.automate_yes_check);
      if (automateYesCheck == null) {
        break missingId;
      }

      id = R.id.automate_yes_text;
      TextView automateYesText = ViewFinder.find(rootView, R.id.automate_yes_text);
      if (automateYesText == null) {
        break missingId;
      }

      id = R.id.grey_bar;
      View greyBar = ViewFinder.find(rootView, R.id.grey_bar);
      if (greyBar == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewFinder.find(rootView, R.id.header);
      if (header == null) {
        break missingId;
      }

      id = R.id.no_selector;
      View noSelector = ViewFinder.find(rootView, R.id.no_selector);
      if (noSelector == null) {
        break missingId;
      }

      // The withdrawalButton field is found under id withdrawal_form_button, so the layout must
      // keep that id.
      id = R.id.withdrawal_form_button;
      AppCompatButton withdrawalButton = ViewFinder.find(rootView, R.id.withdrawal_form_button);
      if (withdrawalButton == null) {
        break missingId;
      }

      id = R.id.yes_selector;
      View yesSelector = ViewFinder.find(rootView, R.id.yes_selector);
      if (yesSelector == null) {
        break missingId;
      }

      // The root cast comes after all nine lookups, so a non-CoordinatorLayout root fails with
      // ClassCastException, not the missing-view message.
      return new WithdrawalAutomationBinding((CoordinatorLayout) rootView, automateNoCheck,
          automateNoText, automateYesCheck, automateYesText, greyBar, header, noSelector,
          withdrawalButton, yesSelector);
    }
    // Example: if header is absent, the five lookups before it succeed, id is left as header and
    // the message names that entry.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
