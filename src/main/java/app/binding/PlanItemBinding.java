/*
 * Binds a plan list item rooted in a MaterialCardView, holding three image views, three text views
 * and a progress bar. inflate creates the view from the plan item layout, adds it to the parent
 * only when asked, and passes it to bind. bind checks the seven children in alphabetical order of
 * their IDs and throws a NullPointerException naming the first one absent, so a layout missing
 * several views reports only the earliest.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beldavik.android.R;
import com.google.android.material.card.MaterialCardView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import views.ViewFinder;

public final class PlanItemBinding {
  @NotNull
  private final MaterialCardView rootView;

  @NotNull
  public final ImageView arrow;

  @NotNull
  public final ImageView imageChange;

  @NotNull
  public final ImageView logo;

  @NotNull
  public final TextView planBalance;

  @NotNull
  public final TextView planName;

  @NotNull
  public final ProgressBar progressLoading;

  @NotNull
  public final TextView rate;

  /**
   * Each field is final and set once here; the constructor is private, so instances come only from
   * bind.
   */
  private PlanItemBinding(@NotNull MaterialCardView rootView, @NotNull ImageView arrow,
      @NotNull ImageView imageChange, @NotNull ImageView logo, @NotNull TextView planBalance,
      @NotNull TextView planName, @NotNull ProgressBar progressLoading, @NotNull TextView rate) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.imageChange = imageChange;
    this.logo = logo;
    this.planBalance = planBalance;
    this.planName = planName;
    this.progressLoading = progressLoading;
    this.rate = rate;
  }

  @NotNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NotNull
  public static PlanItemBinding bind(@NotNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewFinder.findChild(rootView, R.id.arrow);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.image_change;
      ImageView imageChange = ViewFinder.findChild(rootView, R.id.image_change);
      if (imageChange == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewFinder.findChild(rootView, R.id.logo);
      if (logo == null) {
        break missingId;
      }

      id = R.id.plan_balance;
      TextView planBalance = ViewFinder.findChild(rootView, R.id.plan_balance);
      if (planBalance == null) {
        break missingId;
      }

      id = R.id.plan_name;
      TextView planName = ViewFinder.findChild(rootView, R.id.plan_name);
      if (planName == null) {
        break missingId;
      }

      // If progress_loading returns null after the five earlier views were found, id is left at
      // R.id.progress_loading, and that name is what the exception reports.
      id = R.id.progress_loading;
      ProgressBar progressLoading = ViewFinder.findChild(rootView, R.id.progress_loading);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.rate;
      TextView rate = ViewFinder.findChild(rootView, R.id.rate);
      if (rate == null) {
        break missingId;
      }

      // The card cast follows the lookups, so a non-card root passes every child check before
      // failing with ClassCastException.
      return new PlanItemBinding((MaterialCardView) rootView, arrow, imageChange, logo, planBalance,
          planName, progressLoading, rate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NotNull
  public static PlanItemBinding inflate(@NotNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attachment happens below so that
    // root remains the card itself.
    View root = inflater.inflate(R.layout.plan_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
