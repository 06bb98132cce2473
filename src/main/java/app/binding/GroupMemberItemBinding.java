/*
 * Binds a list-item layout whose LinearLayout root holds text views for a member's name, phone
 * number, position, frequency and periodic amount, plus a profile image. inflate builds the view
 * from the layout and passes it to bind. bind looks up six children in a fixed order, stops at the
 * first null and throws a NullPointerException that names that ID. On success the root is cast and
 * stored twice, as rootView and as container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldavik.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import views.ViewFinder;

public final class GroupMemberItemBinding {
  @NotNull
  private final LinearLayout rootView;

  @NotNull
  public final TextView memberFrequency;

  @NotNull
  public final TextView memberName;

  @NotNull
  public final TextView memberPeriodicAmount;

  @NotNull
  public final TextView memberPhoneNumber;

  @NotNull
  public final TextView memberPosition;

  @NotNull
  public final CircleImageView profileImage;

  /**
   * Always the same object as rootView, set from the same cast in bind.
   */
  @NotNull
  public final LinearLayout container;

  private GroupMemberItemBinding(@NotNull LinearLayout rootView,
      @NotNull TextView memberFrequency, @NotNull TextView memberName,
      @NotNull TextView memberPeriodicAmount, @NotNull TextView memberPhoneNumber,
      @NotNull TextView memberPosition, @NotNull CircleImageView profileImage,
      @NotNull LinearLayout container) {
    this.rootView = rootView;
    this.memberFrequency = memberFrequency;
    this.memberName = memberName;
    this.memberPeriodicAmount = memberPeriodicAmount;
    this.memberPhoneNumber = memberPhoneNumber;
    this.memberPosition = memberPosition;
    this.profileImage = profileImage;
    this.container = container;
  }

  @NotNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static GroupMemberItemBinding bind(@NotNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order sets which ID is reported. With both member_name and member_phone_number
      // absent, the break happens at member_name and that name is thrown.
      id = R.id.member_frequency;
      TextView memberFrequency = ViewFinder.findChild(rootView, R.id.member_frequency);
      if (memberFrequency == null) {
        break missingId;
      }

      id = R.id.member_name;
      TextView memberName = ViewFinder.findChild(rootView, R.id.member_name);
      if (memberName == null) {
        break missingId;
      }

      id = R.id.member_periodic_amount;
      TextView memberPeriodicAmount = ViewFinder.findChild(rootView, R.id.member_periodic_amount);
      if (memberPeriodicAmount == null) {
        break missingId;
      }

      id = R.id.member_phone_number;
      TextView memberPhoneNumber = ViewFinder.findChild(rootView, R.id.member_phone_number);
      if (memberPhoneNumber == null) {
        break missingId;
      }

      id = R.id.member_position;
      TextView memberPosition = ViewFinder.findChild(rootView, R.id.member_position);
      if (memberPosition == null) {
        break missingId;
      }

      id = R.id.profile_image;
      CircleImageView profileImage = ViewFinder.findChild(rootView, R.id.profile_image);
      if (profileImage == null) {
        break missingId;
      }

      // The cast comes after all six lookups, so a root that is not a LinearLayout fails with
      // ClassCastException only once every child has been found.
      LinearLayout container = (LinearLayout) rootView;

      return new GroupMemberItemBinding((LinearLayout) rootView, memberFrequency, memberName,
          memberPeriodicAmount, memberPhoneNumber, memberPosition, profileImage, container);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NotNull
  public static GroupMemberItemBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it directly. With
    // false, the detached view is returned for the caller to place.
    View root = inflater.inflate(R.layout.group_member_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
