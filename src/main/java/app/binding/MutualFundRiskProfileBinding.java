/*
 * Binds the six child views of a screen whose root is a CoordinatorLayout. The one-argument
 * inflate delegates to the three-argument one with no parent; that one inflates the layout and
 * hands the root to bind. bind resolves each child by id in declaration order and throws on the
 * first one that is absent.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.beldavik.android.R;
import com.google.android.material.appbar.MaterialToolbar;

import views.ViewFinder;

/**
 * View binding for {@link R.layout#activity_mutual_fund_risk_profile_evaluated} resource.
 */
public final class MutualFundRiskProfileBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialToolbar appToolbar;

  @NonNull
  public final TextView bodyRisk;

  @NonNull
  public final AppCompatButton copyInviteLink;

  @NonNull
  public final ImageView iconRisk;

  @NonNull
  public final AppCompatButton mutualFundsRiskProfileStartInvestingCta;

  @NonNull
  public final TextView textRisk;

  private MutualFundRiskProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialToolbar appToolbar, @NonNull TextView bodyRisk,
      @NonNull AppCompatButton copyInviteLink, @NonNull ImageView iconRisk,
      @NonNull AppCompatButton mutualFundsRiskProfileStartInvestingCta,
      @NonNull TextView textRisk) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.bodyRisk = bodyRisk;
    this.copyInviteLink = copyInviteLink;
    this.iconRisk = iconRisk;
    this.mutualFundsRiskProfileStartInvestingCta = mutualFundsRiskProfileStartInvestingCta;
    this.textRisk = textRisk;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MutualFundRiskProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root gets no layout params from a parent
    // and is attached nowhere, so the caller must place the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MutualFundRiskProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, leaving the following addView as the only way to attach.
    // That path requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mutual_fund_risk_profile_evaluated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MutualFundRiskProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break leaves id on the lookup that failed. For example, if appToolbar and body_risk
    // resolve but copy_invite_link does not, the icon, call-to-action and text lookups are skipped
    // and the throw below names copy_invite_link.
    missingId: {
      id = R.id.appToolbar;
      MaterialToolbar appToolbar = (MaterialToolbar) ViewFinder.find(rootView, R.id.appToolbar);
      if (appToolbar == null) {
        break missingId;
      }

      id = R.id.body_risk;
      TextView bodyRisk = (TextView) ViewFinder.find(rootView, R.id.body_risk);
      if (bodyRisk == null) {
        break missingId;
      }

      id = R.id.copy_invite_link;
      AppCompatButton copyInviteLink = (AppCompatButton) ViewFinder.find(rootView, R.id.copy_invite_link);
      if (copyInviteLink == null) {
        break missingId;
      }

      id = R.id.icon_risk;
      ImageView iconRisk = (ImageView) ViewFinder.find(rootView, R.id.icon_risk);
      if (iconRisk == null) {
        break missingId;
      }

      id = R.id.mutual_funds_risk_profile_start_investing_cta;
      // Both buttons are cast to AppCompatButton, so the layout must declare that class or a
      // subclass for each; otherwise bind throws ClassCastException instead of the missing-view
      // exception.
      AppCompatButton mutualFundsRiskProfileStartInvestingCta = (AppCompatButton) ViewFinder.find(rootView, R.id.mutual_funds_risk_profile_start_investing_cta);
      if (mutualFundsRiskProfileStartInvestingCta == null) {
        break missingId;
      }

      id = R.id.text_risk;
      TextView textRisk = (TextView) ViewFinder.find(rootView, R.id.text_risk);
      if (textRisk == null) {
        break missingId;
      }

      // The root is cast only after all children are found. A root that is not a CoordinatorLayout
      // but also lacks a child therefore still reports the missing id first.
      return new MutualFundRiskProfileBinding((CoordinatorLayout) rootView, appToolbar, bodyRisk,
          copyInviteLink, iconRisk, mutualFundsRiskProfileStartInvestingCta, textRisk);
    }
    // getResourceName maps the recorded id to its package-qualified name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
