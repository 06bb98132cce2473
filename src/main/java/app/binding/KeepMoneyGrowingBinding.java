/*
 * Holds typed references to the views of the fragment_keep_money_growing layout. inflate builds
 * that layout, attaches it to a parent only when asked, and passes the root to bind. bind looks up
 * the twelve child views by ID in field order, throws a NullPointerException naming the first ID
 * it cannot find, and otherwise fills the private constructor. getRoot then returns the
 * CoordinatorLayout root for display.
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

import com.beldavik.android.R;
import com.google.android.material.card.MaterialCardView;

import views.ViewFinder;

/**
 * Built only through bind, so a live instance implies that every required view exists in the
 * layout it was bound to.
 */
public final class KeepMoneyGrowingBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCardView cvInvest;

  @NonNull
  public final MaterialCardView cvRollover;

  /**
   * greyBar is declared as plain View, so any view class with that ID satisfies the lookup.
   */
  @NonNull
  public final View greyBar;

  @NonNull
  public final TextView header;

  /**
   * imageView1 and imageView2 are held separately from ivInvest and ivRollover; the invest and
   * rollover groups each pair a card, an image, a title and a description by name only.
   */
  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView investDesc;

  @NonNull
  public final ImageView ivInvest;

  @NonNull
  public final ImageView ivRollover;

  @NonNull
  public final TextView rolloverDesc;

  @NonNull
  public final TextView titleInvest;

  @NonNull
  public final TextView titleRollover;

  /**
   * Assigns fields without validation; correctness depends on bind having checked each lookup
   * first.
   */
  private KeepMoneyGrowingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView cvInvest, @NonNull MaterialCardView cvRollover,
      @NonNull View greyBar, @NonNull TextView header, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull TextView investDesc, @NonNull ImageView ivInvest,
      @NonNull ImageView ivRollover, @NonNull TextView rolloverDesc, @NonNull TextView titleInvest,
      @NonNull TextView titleRollover) {
    this.rootView = rootView;
    this.cvInvest = cvInvest;
    this.cvRollover = cvRollover;
    this.greyBar = greyBar;
    this.header = header;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.investDesc = investDesc;
    this.ivInvest = ivInvest;
    this.ivRollover = ivRollover;
    this.rolloverDesc = rolloverDesc;
    this.titleInvest = titleInvest;
    this.titleRollover = titleRollover;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeepMoneyGrowingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root rather than the parent; the
    // parent, when given, still supplies the layout parameters.
    View root = inflater.inflate(R.layout.fragment_keep_money_growing, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeepMoneyGrowingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in an exception.
    int id;
    // Each failed lookup breaks out to the exception with id holding the missing ID. For example,
    // if cv_invest is found but cv_rollover is not, the message names cv_rollover.
    missingId: {
      id = R.id.cv_invest;
      MaterialCardView cvInvest = ViewFinder.findChildViewById(rootView, id);
      if (cvInvest == null) {
        break missingId;
      }

      id = R.id.cv_rollover;
      MaterialCardView cvRollover = ViewFinder.findChildViewById(rootView, id);
      if (cvRollover == null) {
        break missingId;
      }

      id = R.id.grey_bar;
      View greyBar = ViewFinder.findChildViewById(rootView, id);
      if (greyBar == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewFinder.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewFinder.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewFinder.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.invest_desc;
      TextView investDesc = ViewFinder.findChildViewById(rootView, id);
      if (investDesc == null) {
        break missingId;
      }

      id = R.id.iv_invest;
      ImageView ivInvest = ViewFinder.findChildViewById(rootView, id);
      if (ivInvest == null) {
        break missingId;
      }

      id = R.id.iv_rollover;
      ImageView ivRollover = ViewFinder.findChildViewById(rootView, id);
      if (ivRollover == null) {
        break missingId;
      }

      id = R.id.rollover_desc;
      TextView rolloverDesc = ViewFinder.findChildViewById(rootView, id);
      if (rolloverDesc == null) {
        break missingId;
      }

      id = R.id.title_invest;
      TextView titleInvest = ViewFinder.findChildViewById(rootView, id);
      if (titleInvest == null) {
        break missingId;
      }

      id = R.id.title_rollover;
      TextView titleRollover = ViewFinder.findChildViewById(rootView, id);
      if (titleRollover == null) {
        break missingId;
      }

      // Casts the root to CoordinatorLayout only after all twelve lookups pass, so a root of
      // another class raises ClassCastException here.
      return new KeepMoneyGrowingBinding((CoordinatorLayout) rootView, cvInvest, cvRollover,
          greyBar, header, imageView1, imageView2, investDesc, ivInvest, ivRollover, rolloverDesc,
          titleInvest, titleRollover);
    }
    // Turns the failing numeric ID into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
