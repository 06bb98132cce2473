/*
 * Wraps one leaderboard row built from the leader_board_item layout: a CircleImageView for the
 * member picture and text views for name, position and total savings, all under a LinearLayout
 * root. inflate creates the row against the given parent, optionally attaches it, and passes it to
 * bind. bind checks the four IDs in order and throws on the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.beldavik.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;

public final class LeaderBoardItemBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * CircleImageView comes from the de.hdodenhof library; bind requires the view at member_image to
   * be that class or a subclass.
   */
  @NonNull
  public final CircleImageView memberImage;

  @NonNull
  public final TextView memberNameView;

  @NonNull
  public final TextView memberPositionView;

  @NonNull
  public final TextView totalSavingsView;

  private LeaderBoardItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView memberImage, @NonNull TextView memberNameView,
      @NonNull TextView memberPositionView, @NonNull TextView totalSavingsView) {
    this.rootView = rootView;
    this.memberImage = memberImage;
    this.memberNameView = memberNameView;
    this.memberPositionView = memberPositionView;
    this.totalSavingsView = totalSavingsView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderBoardItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // parent is required even when attachToParent is false, because the inflater uses it to build
    // the row's layout params.
    View root = inflater.inflate(R.layout.leader_board_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaderBoardItemBinding bind(@NonNull View rootView) {
    int id;
    // When the block is left by break, id still holds the failed lookup. With member_image and
    // member_name found but member_position absent, the exception names R.id.member_position, and
    // total_savings is never checked.
    missingId: {
      id = R.id.member_image;
      CircleImageView memberImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (memberImage == null) {
        break missingId;
      }

      id = R.id.member_name;
      TextView memberNameView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (memberNameView == null) {
        break missingId;
      }

      id = R.id.member_position;
      TextView memberPositionView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (memberPositionView == null) {
        break missingId;
      }

      id = R.id.total_savings;
      TextView totalSavingsView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalSavingsView == null) {
        break missingId;
      }

      return new LeaderBoardItemBinding((LinearLayout) rootView, memberImage, memberNameView,
          memberPositionView, totalSavingsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
