/*
 * Holds the root CoordinatorLayout and four child views of the fragment_service_agreement_dialog
 * layout. inflate builds the tree and passes it to bind. bind looks up the accept button, content,
 * review button and title in that order, and throws a NullPointerException naming the first
 * missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.beldavik.android.R;

import views.ViewFinder;

public final class ServiceAgreementDialogBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatTextView acceptButton;

  @NonNull
  public final TextView content;

  @NonNull
  public final AppCompatTextView reviewButton;

  @NonNull
  public final TextView title;

  /**
   * Called only from bind, after all four lookups are non-null.
   */
  private ServiceAgreementDialogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatTextView acceptButton, @NonNull TextView content,
      @NonNull AppCompatTextView reviewButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.content = content;
    this.reviewButton = reviewButton;
    this.title = title;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceAgreementDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added here instead, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_service_agreement_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceAgreementDialogBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block at the first missing view; id then holds that view's ID.
    missingId: {
      id = R.id.accept_btn;
      AppCompatTextView acceptButton = (AppCompatTextView) ViewFinder.findRequiredChildView(rootView, R.id.accept_btn);
      if (acceptButton == null) {
        break missingId;
      }

      // content and title use IDs from io.intercom.android.R, while both buttons use the app's R.
      id = io.intercom.android.R.id.content;
      TextView content = (TextView) ViewFinder.findRequiredChildView(rootView, io.intercom.android.R.id.content);
      if (content == null) {
        break missingId;
      }

      id = R.id.review_btn;
      AppCompatTextView reviewButton = (AppCompatTextView) ViewFinder.findRequiredChildView(rootView, R.id.review_btn);
      if (reviewButton == null) {
        break missingId;
      }

      id = io.intercom.android.R.id.title;
      TextView title = (TextView) ViewFinder.findRequiredChildView(rootView, io.intercom.android.R.id.title);
      if (title == null) {
        break missingId;
      }

      return new ServiceAgreementDialogBinding((CoordinatorLayout) rootView, acceptButton, content,
          reviewButton, title);
    }
    // Turns the ID held at the break into a resource name for the message. For example, a missing
    // review button gives a name ending in ":id/review_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
