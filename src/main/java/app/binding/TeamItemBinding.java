/*
 * Binds one team row's views: a linear progress indicator, a position text, a team image, a text
 * view and a user avatar. inflate builds the row and hands it to bind. bind resolves five ids in
 * order and returns an instance only when all are present; otherwise it throws, naming the first
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldavik.android.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import views.ViewFinder;

public final class TeamItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final TextView positionTextView;

  /**
   * Both image fields are CircleImageView, so a plain ImageView under either id fails the cast in
   * bind.
   */
  @NonNull
  public final CircleImageView teamImageView;

  /**
   * Cast to MaterialTextView, which is stricter than the plain TextView type of positionTextView.
   * A plain TextView under text_view throws ClassCastException.
   */
  @NonNull
  public final MaterialTextView textView;

  @NonNull
  public final CircleImageView userAvatar;

  private TeamItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearProgressIndicator progressIndicator, @NonNull TextView positionTextView,
      @NonNull CircleImageView teamImageView, @NonNull MaterialTextView textView,
      @NonNull CircleImageView userAvatar) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
    this.positionTextView = positionTextView;
    this.teamImageView = teamImageView;
    this.textView = textView;
    this.userAvatar = userAvatar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach. A list adapter passes its parent with attachToParent false,
    // so the row gets the parent's layout params but is not added.
    View root = inflater.inflate(R.layout.team_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first lookup uses the camel-case id linearProgressIndicator. If it is absent, id
      // already holds it and the exception names it without checking the other four.
      id = R.id.linearProgressIndicator;
      LinearProgressIndicator progressIndicator = (LinearProgressIndicator) ViewFinder.findView(rootView, R.id.linearProgressIndicator);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.position_text_view;
      TextView positionTextView = (TextView) ViewFinder.findView(rootView, R.id.position_text_view);
      if (positionTextView == null) {
        break missingId;
      }

      id = R.id.team_image_view;
      CircleImageView teamImageView = (CircleImageView) ViewFinder.findView(rootView, R.id.team_image_view);
      if (teamImageView == null) {
        break missingId;
      }

      id = R.id.text_view;
      MaterialTextView textView = (MaterialTextView) ViewFinder.findView(rootView, R.id.text_view);
      if (textView == null) {
        break missingId;
      }

      // Last lookup. Reaching the constructor means all five children resolved.
      id = R.id.user_avatar;
      CircleImageView userAvatar = (CircleImageView) ViewFinder.findView(rootView, R.id.user_avatar);
      if (userAvatar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after all lookups succeed.
      return new TeamItemBinding((ConstraintLayout) rootView, progressIndicator, positionTextView,
          teamImageView, textView, userAvatar);
    }
    // getResourceName converts the id saved at the break into its resource name, which goes into
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
