/*
 * Holds typed references to the About Us screen's views, so callers reach them without repeated
 * lookups. inflate builds R.layout.activity_about_us, adds it to a parent only when asked, and
 * passes it to bind. bind looks up seven required children by id and builds the holder from them,
 * or throws an exception naming the first view it cannot find. The root must be a
 * CoordinatorLayout, which getRoot returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.beldavik.android.R;
import com.google.android.material.appbar.MaterialToolbar;

import views.ViewFinder;

public final class AboutUsBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView appVersionText;

  @NonNull
  public final LinearLayout blogLink;

  @NonNull
  public final LinearLayout faqLink;

  @NonNull
  public final LinearLayout helpLink;

  @NonNull
  public final LinearLayout policyLink;

  @NonNull
  public final LinearLayout rateAppLink;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so bind is the only way to create an instance, and every field is non-null once it is
   * built.
   */
  private AboutUsBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView appVersionText,
      @NonNull LinearLayout blogLink, @NonNull LinearLayout faqLink,
      @NonNull LinearLayout helpLink, @NonNull LinearLayout policyLink,
      @NonNull LinearLayout rateAppLink, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appVersionText = appVersionText;
    this.blogLink = blogLink;
    this.faqLink = faqLink;
    this.helpLink = helpLink;
    this.policyLink = policyLink;
    this.rateAppLink = rateAppLink;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent, so the inflater has no container to take root layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so the root gets layout params for it, but attachToRoot is false, so
    // the inflater returns the inflated root itself rather than the parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutUsBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // A null from any lookup breaks out of this block, skips the return and falls through to the
    // throw below, with id still holding the view that was absent.
    missingId: {
      id = R.id.app_version;
      TextView appVersionText = ViewFinder.findChildView(rootView, R.id.app_version);
      if (appVersionText == null) {
        break missingId;
      }

      id = R.id.blog_link;
      LinearLayout blogLink = ViewFinder.findChildView(rootView, R.id.blog_link);
      if (blogLink == null) {
        break missingId;
      }

      id = R.id.faq_link;
      LinearLayout faqLink = ViewFinder.findChildView(rootView, R.id.faq_link);
      if (faqLink == null) {
        break missingId;
      }

      id = R.id.help_link_id;
      LinearLayout helpLink = ViewFinder.findChildView(rootView, R.id.help_link_id);
      if (helpLink == null) {
        break missingId;
      }

      id = R.id.policy_link;
      LinearLayout policyLink = ViewFinder.findChildView(rootView, R.id.policy_link);
      if (policyLink == null) {
        break missingId;
      }

      id = R.id.rate_app_link;
      LinearLayout rateAppLink = ViewFinder.findChildView(rootView, R.id.rate_app_link);
      if (rateAppLink == null) {
        break missingId;
      }

      // The toolbar's id comes from the Intercom library's R class, not the app's.
      id = io.intercom.android.R.id.toolbar;
      MaterialToolbar toolbar = ViewFinder.findChildView(rootView, io.intercom.android.R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      return new AboutUsBinding((CoordinatorLayout) rootView, appVersionText, blogLink, faqLink,
          helpLink, policyLink, rateAppLink, toolbar);
    }
    // Turns the numeric id into a package:type/entry name; if faq_link were the first view absent,
    // the message would end in id/faq_link.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
