/*
 * Binds the send-request dialog layout to seven typed view fields: a grey bar, an image, a send
 * button, a sub text, two circular images and a user name. inflate builds the tree unattached,
 * adds it to the parent only when asked, and hands the root to bind. bind resolves the ids one
 * after another. The first null stops the chain and turns into a NullPointerException naming that
 * id, so either a complete binding comes back or none does.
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

import de.hdodenhof.circleimageview.CircleImageView;

import views.ViewFinder;

public final class DuoSendRequestDialogBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A plain View field; bind stores the lookup result without casting, so the layout may use any
   * view class under this id.
   */
  @NonNull
  public final View greyBar;

  @NonNull
  public final ImageView loveImageView;

  @NonNull
  public final AppCompatButton sendRequestButton;

  @NonNull
  public final TextView subText;

  /**
   * userAvatar and whiteCircle share the CircleImageView type and are looked up by separate ids,
   * so each must exist on its own.
   */
  @NonNull
  public final CircleImageView userAvatar;

  @NonNull
  public final TextView userName;

  @NonNull
  public final CircleImageView whiteCircle;

  private DuoSendRequestDialogBinding(@NonNull CoordinatorLayout rootView, @NonNull View greyBar,
      @NonNull ImageView loveImageView, @NonNull AppCompatButton sendRequestButton,
      @NonNull TextView subText, @NonNull CircleImageView userAvatar, @NonNull TextView userName,
      @NonNull CircleImageView whiteCircle) {
    this.rootView = rootView;
    this.greyBar = greyBar;
    this.loveImageView = loveImageView;
    this.sendRequestButton = sendRequestButton;
    this.subText = subText;
    this.userAvatar = userAvatar;
    this.userName = userName;
    this.whiteCircle = whiteCircle;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes false to LayoutInflater so the returned view is the layout root, then attaches it
   * manually; parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static DuoSendRequestDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_duo_send_request_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order fixes which id is reported: with both sub_text and user_name absent, the
   * error names sub_text because it is checked first.
   */
  @NonNull
  public static DuoSendRequestDialogBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this label skips the return and lands on the error path, with id left at the
    // failing lookup.
    missingId: {
      id = R.id.grey_bar;
      View greyBar = ViewFinder.findRequiredView(rootView, id);
      if (greyBar == null) {
        break missingId;
      }

      id = R.id.love_image_view;
      ImageView loveImageView = (ImageView) ViewFinder.findRequiredView(rootView, id);
      if (loveImageView == null) {
        break missingId;
      }

      id = R.id.send_request_button;
      AppCompatButton sendRequestButton = (AppCompatButton) ViewFinder.findRequiredView(rootView, id);
      if (sendRequestButton == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      CircleImageView userAvatar = (CircleImageView) ViewFinder.findRequiredView(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.white_circle;
      CircleImageView whiteCircle = (CircleImageView) ViewFinder.findRequiredView(rootView, id);
      if (whiteCircle == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException if the layout root is not a
      // CoordinatorLayout, even when all children were found.
      return new DuoSendRequestDialogBinding((CoordinatorLayout) rootView, greyBar, loveImageView,
          sendRequestButton, subText, userAvatar, userName, whiteCircle);
    }
    // Turns the id into a name such as "com.beldavik.android:id/user_name" for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
