/*
 * Binds the activity_notification_prompt layout: a ConstraintLayout root with two AppCompatButton
 * actions, an image view and three text views. Callers either inflate, with or without a parent,
 * or bind a root they already have. Both paths end in bind, which resolves the six children in a
 * fixed order and throws at the first one that is absent.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldavik.android.R;

import views.ViewFinder;

public final class NotificationPromptBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton doNow;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView message;

  @NonNull
  public final AppCompatButton notNow;

  @NonNull
  public final TextView title;

  private NotificationPromptBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton doNow, @NonNull ImageView imageView, @NonNull TextView infoText,
      @NonNull TextView message, @NonNull AppCompatButton notNow, @NonNull TextView title) {
    this.rootView = rootView;
    this.doNow = doNow;
    this.imageView = imageView;
    this.infoText = infoText;
    this.message = message;
    this.notNow = notNow;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root carries no layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the view is added only once, by the addView below.
    // That happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_notification_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationPromptBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.do_now;
      AppCompatButton doNow = ViewFinder.findViewById(rootView, id);
      if (doNow == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewFinder.findViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewFinder.findViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // message and title take their ids from io.intercom.android.R rather than the app's R. The
      // lookup uses the int value in that field, so the view in the layout must carry that same
      // id.
      id = io.intercom.android.R.id.message;
      TextView message = ViewFinder.findViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.not_now;
      AppCompatButton notNow = ViewFinder.findViewById(rootView, id);
      if (notNow == null) {
        break missingId;
      }

      id = io.intercom.android.R.id.title;
      TextView title = ViewFinder.findViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new NotificationPromptBinding((ConstraintLayout) rootView, doNow, imageView, infoText,
          message, notNow, title);
    }
    // For example, if the four lookups up to message succeed and not_now is missing, id holds
    // R.id.not_now. Its resource name then goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
