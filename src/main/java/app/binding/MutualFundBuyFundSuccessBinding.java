/*
 * Binds a success screen layout rooted in a CoordinatorLayout, exposing a header, sub text, two
 * buttons, an animation view and a toolbar. Callers use the one-argument inflate for a standalone
 * screen or the three-argument one to supply a parent. Both end in bind, which looks up the six
 * children in declaration order and throws a NullPointerException naming the first ID it cannot
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.beldavik.android.R;
import com.google.android.material.appbar.MaterialToolbar;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import views.ViewFinder;

public final class MutualFundBuyFundSuccessBinding {
  @NotNull
  private final CoordinatorLayout rootView;

  @NotNull
  public final TextView header;

  @NotNull
  public final AppCompatButton homeButton;

  /**
   * Bound from R.id.imageView24, not from an ID matching the field name.
   */
  @NotNull
  public final LottieAnimationView illustration;

  @NotNull
  public final AppCompatButton personalizeButton;

  @NotNull
  public final TextView subText;

  @NotNull
  public final MaterialToolbar toolbar;

  private MutualFundBuyFundSuccessBinding(@NotNull CoordinatorLayout rootView,
      @NotNull TextView header, @NotNull AppCompatButton homeButton,
      @NotNull LottieAnimationView illustration, @NotNull AppCompatButton personalizeButton,
      @NotNull TextView subText, @NotNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.header = header;
    this.homeButton = homeButton;
    this.illustration = illustration;
    this.personalizeButton = personalizeButton;
    this.subText = subText;
    this.toolbar = toolbar;
  }

  @NotNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static MutualFundBuyFundSuccessBinding bind(@NotNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.header;
      TextView header = ViewFinder.findChild(rootView, R.id.header);
      if (header == null) {
        break missingId;
      }

      id = R.id.home_button;
      AppCompatButton homeButton = ViewFinder.findChild(rootView, R.id.home_button);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.imageView24;
      LottieAnimationView illustration = ViewFinder.findChild(rootView, R.id.imageView24);
      if (illustration == null) {
        break missingId;
      }

      id = R.id.personalize_button;
      AppCompatButton personalizeButton = ViewFinder.findChild(rootView, R.id.personalize_button);
      if (personalizeButton == null) {
        break missingId;
      }

      id = R.id.subText;
      TextView subText = ViewFinder.findChild(rootView, R.id.subText);
      if (subText == null) {
        break missingId;
      }

      // Unlike the other five IDs, the toolbar ID is taken from the fully qualified R class. The
      // stored id must use the same constant so that a failure reports the right name.
      id = io.intercom.android.R.id.toolbar;
      MaterialToolbar toolbar = ViewFinder.findChild(rootView, io.intercom.android.R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      return new MutualFundBuyFundSuccessBinding((CoordinatorLayout) rootView, header, homeButton,
          illustration, personalizeButton, subText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NotNull
  public static MutualFundBuyFundSuccessBinding inflate(@NotNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no parent layout params and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NotNull
  public static MutualFundBuyFundSuccessBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and then added by hand, so root stays the inflated
    // CoordinatorLayout that bind expects rather than the parent.
    View root = inflater.inflate(R.layout.activity_mutual_fund_buy_fund_success, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }
}
