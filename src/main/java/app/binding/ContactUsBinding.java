/*
 * Binds the contact screen, whose root is a CoordinatorLayout, to fields for three social link
 * rows, the email and phone text and a toolbar. Both inflate overloads end in bind. bind finds
 * each child by id in a fixed order and returns a binding only when all six are present. The
 * one-argument inflate suits a view with no parent. The three-argument form lets a caller supply a
 * parent for layout params and optionally attach the view to it.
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
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ContactUsBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView contactEmail;

  @NonNull
  public final TextView contactPhone;

  @NonNull
  public final LinearLayout facebookLink;

  @NonNull
  public final LinearLayout instagramLink;

  @NonNull
  public final LinearLayout twitterLink;

  @NonNull
  public final MaterialToolbar toolbar;

  private ContactUsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout facebookLink, @NonNull LinearLayout instagramLink,
      @NonNull LinearLayout twitterLink, @NonNull TextView contactEmail,
      @NonNull TextView contactPhone, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.contactEmail = contactEmail;
    this.contactPhone = contactPhone;
    this.facebookLink = facebookLink;
    this.instagramLink = instagramLink;
    this.twitterLink = twitterLink;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false applies no parent layout params and never calls
    // addView, so this form cannot hit the null-parent failure.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
    // The view is attached here rather than by the inflater; a null parent with attachToParent
    // true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactUsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view, whose id is reported below.
    int id;
    // The first null lookup decides the error. If two children are absent, only the earlier one is
    // reported, so a missing Facebook_link hides a missing contact_email.
    missingId: {
      id = R.id.Facebook_link;
      LinearLayout facebookLink = ViewBindings.findChildViewById(rootView, id);
      if (facebookLink == null) {
        break missingId;
      }

      id = R.id.Instagram_link;
      LinearLayout instagramLink = ViewBindings.findChildViewById(rootView, id);
      if (instagramLink == null) {
        break missingId;
      }

      id = R.id.Twitter_link;
      LinearLayout twitterLink = ViewBindings.findChildViewById(rootView, id);
      if (twitterLink == null) {
        break missingId;
      }

      id = R.id.contact_email;
      TextView contactEmail = ViewBindings.findChildViewById(rootView, id);
      if (contactEmail == null) {
        break missingId;
      }

      id = R.id.contact_phone;
      TextView contactPhone = ViewBindings.findChildViewById(rootView, id);
      if (contactPhone == null) {
        break missingId;
      }

      // The toolbar id comes from a library package's R class, while the other five ids come from
      // the app's R.
      id = io.intercom.android.R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A layout whose root is not a
      // CoordinatorLayout therefore fails with ClassCastException rather than with the
      // missing-view message.
      return new ContactUsBinding((CoordinatorLayout) rootView, facebookLink, instagramLink,
          twitterLink, contactEmail, contactPhone, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
