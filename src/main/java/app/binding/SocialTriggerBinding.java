/*
 * Binds the seven required child views of the activity_add_social_trigger layout, whose root must
 * be a ConstraintLayout. The one-argument inflate delegates with no parent and no attach. Both
 * inflate forms pass the new root to bind, which checks the IDs in order and throws a
 * NullPointerException naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import views.ViewFinder;

import com.beldavik.android.R;

public final class SocialTriggerBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatButton actionButton;

  /**
   * A ConstraintLayout Group, found by ID like any other view.
   */
  @NonNull
  public final Group errorGroup;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Comes from the textView20 ID; the field and resource names differ.
   */
  @NonNull
  public final TextView bodyText;

  @NonNull
  public final WebView webView;

  private SocialTriggerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton actionButton, @NonNull Group errorGroup,
      @NonNull TextView header, @NonNull ImageView imageView, @NonNull ProgressBar progressBar,
      @NonNull TextView bodyText, @NonNull WebView webView) {
    this.root = rootView;
    this.actionButton = actionButton;
    this.errorGroup = errorGroup;
    this.header = header;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.bodyText = bodyText;
    this.webView = webView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SocialTriggerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build layout params from, so the root's
    // layout_ attributes in the XML are not turned into layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialTriggerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout params can be built; attaching, if requested, happens on the
    // next step.
    View root = inflater.inflate(R.layout.activity_add_social_trigger, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise addView is called on
      // null and throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialTriggerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.button;
      AppCompatButton actionButton = ViewFinder.findChildViewById(rootView, R.ViewIds.button);
      if (actionButton == null) {
        break missingId;
      }

      id = R.ViewIds.error_group;
      Group errorGroup = ViewFinder.findChildViewById(rootView, R.ViewIds.error_group);
      if (errorGroup == null) {
        break missingId;
      }

      id = R.ViewIds.header;
      TextView header = ViewFinder.findChildViewById(rootView, R.ViewIds.header);
      if (header == null) {
        break missingId;
      }

      id = R.ViewIds.imageView;
      ImageView imageView = ViewFinder.findChildViewById(rootView, R.ViewIds.imageView);
      if (imageView == null) {
        break missingId;
      }

      // progress_loading also names the ProgressBar in FragmentPersonalSettingsBinding; here it is
      // resolved against this layout's own root.
      id = R.ViewIds.progress_loading;
      ProgressBar progressBar = ViewFinder.findChildViewById(rootView, R.ViewIds.progress_loading);
      if (progressBar == null) {
        break missingId;
      }

      id = R.ViewIds.textView20;
      TextView bodyText = ViewFinder.findChildViewById(rootView, R.ViewIds.textView20);
      if (bodyText == null) {
        break missingId;
      }

      id = R.ViewIds.webView;
      WebView webView = ViewFinder.findChildViewById(rootView, R.ViewIds.webView);
      if (webView == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all seven lookups succeed, and the same object
      // is what getRoot returns.
      return new SocialTriggerBinding((ConstraintLayout) rootView, actionButton, errorGroup, header,
          imageView, progressBar, bodyText, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
