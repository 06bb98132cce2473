/*
 * Binds the group-member screen layout to typed fields for its app bar, scroll content, profile
 * image, member text fields, progress bar and transaction list. Two inflate overloads exist: the
 * one-argument form delegates with no parent and no attach, and the three-argument form inflates,
 * optionally attaches, then calls bind. bind walks fourteen ids in a fixed order and returns a
 * binding only if none is null. The first absent id ends the walk with a NullPointerException
 * carrying that id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.beldavik.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import de.hdodenhof.circleimageview.CircleImageView;

import views.ViewFinder;

/**
 * All fifteen fields, the root included, are final and assigned only in the constructor, so a
 * binding is tied for life to one view tree.
 */
public final class GroupMemberBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialToolbar appToolbar;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView frequency;

  @NonNull
  public final AppBarLayout groupDetailsAppbar;

  @NonNull
  public final NestedScrollView groupDetailsContent;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final TextView memberName;

  @NonNull
  public final TextView memberPosition;

  @NonNull
  public final TextView nextSavingDate;

  @NonNull
  public final TextView periodicAmount;

  @NonNull
  public final TextView phoneNumber;

  /**
   * Typed as the base ProgressBar, so the layout may use any ProgressBar subclass under this id
   * without breaking the cast.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView status;

  /**
   * The RecyclerView is bound as a view only; an adapter or layout manager is set elsewhere, not
   * in this class.
   */
  @NonNull
  public final RecyclerView transactionList;

  /**
   * Private; bind is the only caller, and it passes views only after each has been checked for
   * null.
   */
  private GroupMemberBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialToolbar appToolbar,
      @NonNull TextView email, @NonNull TextView frequency, @NonNull AppBarLayout groupDetailsAppbar,
      @NonNull NestedScrollView groupDetailsContent, @NonNull CircleImageView image,
      @NonNull TextView memberName, @NonNull TextView memberPosition,
      @NonNull TextView nextSavingDate, @NonNull TextView periodicAmount,
      @NonNull TextView phoneNumber, @NonNull ProgressBar progress, @NonNull TextView status,
      @NonNull RecyclerView transactionList) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.email = email;
    this.frequency = frequency;
    this.groupDetailsAppbar = groupDetailsAppbar;
    this.groupDetailsContent = groupDetailsContent;
    this.image = image;
    this.memberName = memberName;
    this.memberPosition = memberPosition;
    this.nextSavingDate = nextSavingDate;
    this.periodicAmount = periodicAmount;
    this.phoneNumber = phoneNumber;
    this.progress = progress;
    this.status = status;
    this.transactionList = transactionList;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for a screen with no parent: delegates with a null parent and attachToParent
   * false, so addView is never reached and the null parent is never used.
   */
  @NonNull
  public static GroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false so LayoutInflater returns the layout root, then adds it to parent
   * only when asked. A true attachToParent needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static GroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_group_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go in a fixed order and stop at the first null; the cast on each result throws
   * ClassCastException if a view exists under the id with another type.
   */
  @NonNull
  public static GroupMemberBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the constructor and reaches the error path; id stays
    // declared outside so it still holds the failing value there.
    missingId: {
      id = R.id.appToolbar;
      MaterialToolbar appToolbar = (MaterialToolbar) ViewFinder.findRequiredView(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.frequency;
      TextView frequency = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (frequency == null) {
        break missingId;
      }

      id = R.id.group_details_appbar;
      AppBarLayout groupDetailsAppbar = (AppBarLayout) ViewFinder.findRequiredView(rootView, id);
      if (groupDetailsAppbar == null) {
        break missingId;
      }

      id = R.id.group_details_content;
      NestedScrollView groupDetailsContent = (NestedScrollView) ViewFinder.findRequiredView(rootView, id);
      if (groupDetailsContent == null) {
        break missingId;
      }

      // This id comes from another package's R class written in full, while the other thirteen use
      // the imported R.
      id = io.intercom.android.R.id.image;
      CircleImageView image = (CircleImageView) ViewFinder.findRequiredView(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.member_name;
      TextView memberName = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (memberName == null) {
        break missingId;
      }

      id = R.id.member_position;
      TextView memberPosition = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (memberPosition == null) {
        break missingId;
      }

      id = R.id.next_saving_date;
      TextView nextSavingDate = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (nextSavingDate == null) {
        break missingId;
      }

      id = R.id.periodic_amount;
      TextView periodicAmount = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (periodicAmount == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextView phoneNumber = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewFinder.findRequiredView(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.transaction_list;
      RecyclerView transactionList = (RecyclerView) ViewFinder.findRequiredView(rootView, id);
      if (transactionList == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null; the root cast requires the
      // layout root to be a CoordinatorLayout.
      return new GroupMemberBinding((CoordinatorLayout) rootView, appToolbar, email, frequency,
          groupDetailsAppbar, groupDetailsContent, image, memberName, memberPosition,
          nextSavingDate, periodicAmount, phoneNumber, progress, status, transactionList);
    }
    // Reached only through a break. It turns the id into its full resource name, such as
    // "com.beldavik.android:id/email", so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
