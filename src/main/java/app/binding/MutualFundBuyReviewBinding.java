/*
 * Binds a CoordinatorLayout screen to sixteen typed fields: a toolbar, fund image and name, value
 * and unit texts, a reinvest switch with its label, an info row, three divider views and a
 * continue button. bind looks up each child by id in declaration order and stops at the first
 * missing one, throwing with that id's resource name. Otherwise it builds the binding through the
 * private constructor. The inflate overloads inflate the layout, optionally add it to a parent,
 * and pass the root through bind, so callers get the same checked result either way.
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
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

import views.ViewFinder;

public final class MutualFundBuyReviewBinding {
  private final CoordinatorLayout rootView;

  public final AppCompatButton continueButton;

  /**
   * Held as a plain View with no cast, so any widget type under first_div is accepted; the same
   * holds for fundTrusteeDiv and unitDiv.
   */
  public final View firstDiv;

  public final ImageView fundImage;

  public final TextView fundName;

  public final View fundTrusteeDiv;

  public final ImageView infoIcon;

  public final TextView infoText;

  public final MaterialToolbar mutualFundsFlowToolbar;

  public final TextView mutualFundsFlowToolbarNext;

  public final SwitchMaterial reinvestStatus;

  /**
   * Bound to the view with id reinvest_txt.
   */
  public final TextView reinvestText;

  public final TextView textView3;

  public final MaterialTextView unit;

  public final View unitDiv;

  public final TextView value;

  public final TextView valueLabel;

  /**
   * Takes seventeen parameters, root first. bind passes them in this order, so adding a view means
   * changing the fields, this list and the call in bind together.
   */
  private MutualFundBuyReviewBinding(CoordinatorLayout rootView, AppCompatButton continueButton,
      View firstDiv, ImageView fundImage, TextView fundName, View fundTrusteeDiv,
      ImageView infoIcon, TextView infoText, MaterialToolbar mutualFundsFlowToolbar,
      TextView mutualFundsFlowToolbarNext, SwitchMaterial reinvestStatus, TextView reinvestText,
      TextView textView3, MaterialTextView unit, View unitDiv, TextView value, TextView valueLabel) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.firstDiv = firstDiv;
    this.fundImage = fundImage;
    this.fundName = fundName;
    this.fundTrusteeDiv = fundTrusteeDiv;
    this.infoIcon = infoIcon;
    this.infoText = infoText;
    this.mutualFundsFlowToolbar = mutualFundsFlowToolbar;
    this.mutualFundsFlowToolbarNext = mutualFundsFlowToolbarNext;
    this.reinvestStatus = reinvestStatus;
    this.reinvestText = reinvestText;
    this.textView3 = textView3;
    this.unit = unit;
    this.unitDiv = unitDiv;
    this.value = value;
    this.valueLabel = valueLabel;
  }

  public static MutualFundBuyReviewBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Sixteen lookups run in field order. With unit and value both absent, for example, the block
    // stops at unit, and only its name appears in the message.
    missingId: {
      id = R.id.continue_button;
      AppCompatButton continueButton = (AppCompatButton) ViewFinder.findView(rootView, R.id.continue_button);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.first_div;
      // There is no cast here, so only a missing view can end the pass at this step; the typed
      // lookups can also fail with ClassCastException.
      View firstDiv = ViewFinder.findView(rootView, R.id.first_div);
      if (firstDiv == null) {
        break missingId;
      }

      id = R.id.fund_image;
      ImageView fundImage = (ImageView) ViewFinder.findView(rootView, R.id.fund_image);
      if (fundImage == null) {
        break missingId;
      }

      id = R.id.fund_name;
      TextView fundName = (TextView) ViewFinder.findView(rootView, R.id.fund_name);
      if (fundName == null) {
        break missingId;
      }

      id = R.id.fund_trustee_div;
      View fundTrusteeDiv = ViewFinder.findView(rootView, R.id.fund_trustee_div);
      if (fundTrusteeDiv == null) {
        break missingId;
      }

      id = R.id.info_icon;
      ImageView infoIcon = (ImageView) ViewFinder.findView(rootView, R.id.info_icon);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = (TextView) ViewFinder.findView(rootView, R.id.info_text);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.mutual_funds_flow_toolbar;
      MaterialToolbar mutualFundsFlowToolbar = (MaterialToolbar) ViewFinder.findView(rootView, R.id.mutual_funds_flow_toolbar);
      if (mutualFundsFlowToolbar == null) {
        break missingId;
      }

      id = R.id.mutual_funds_flow_toolbar_next;
      TextView mutualFundsFlowToolbarNext = (TextView) ViewFinder.findView(rootView, R.id.mutual_funds_flow_toolbar_next);
      if (mutualFundsFlowToolbarNext == null) {
        break missingId;
      }

      id = R.id.reinvest_status;
      // If the view under reinvest_status is not a SwitchMaterial, the cast throws
      // ClassCastException before the null check is reached.
      SwitchMaterial reinvestStatus = (SwitchMaterial) ViewFinder.findView(rootView, R.id.reinvest_status);
      if (reinvestStatus == null) {
        break missingId;
      }

      id = R.id.reinvest_txt;
      TextView reinvestText = (TextView) ViewFinder.findView(rootView, R.id.reinvest_txt);
      if (reinvestText == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = (TextView) ViewFinder.findView(rootView, R.id.textView3);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.unit;
      MaterialTextView unit = (MaterialTextView) ViewFinder.findView(rootView, R.id.unit);
      if (unit == null) {
        break missingId;
      }

      id = R.id.unit_div;
      View unitDiv = ViewFinder.findView(rootView, R.id.unit_div);
      if (unitDiv == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = (TextView) ViewFinder.findView(rootView, R.id.value);
      if (value == null) {
        break missingId;
      }

      id = R.id.value_label;
      TextView valueLabel = (TextView) ViewFinder.findView(rootView, R.id.value_label);
      if (valueLabel == null) {
        break missingId;
      }

      // Reached only after all sixteen children were found; the root cast to CoordinatorLayout is
      // the last check.
      return new MutualFundBuyReviewBinding((CoordinatorLayout) rootView, continueButton, firstDiv,
          fundImage, fundName, fundTrusteeDiv, infoIcon, infoText, mutualFundsFlowToolbar,
          mutualFundsFlowToolbarNext, reinvestStatus, reinvestText, textView3, unit, unitDiv, value,
          valueLabel);
    }
    // The message carries the full resource name of the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the caller receives a root with no parent and places
   * it itself.
   */
  public static MutualFundBuyReviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MutualFundBuyReviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    int id = R.layout.activity_mutual_fund_buy_review;
    // The inflater never attaches here. When attachToParent is true, addView below adds the root,
    // which needs a non-null parent, and bind runs after that.
    View root = inflater.inflate(id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
