/*
 * Holds typed references to the views of the activity_bloom_onboarding layout: a NestedScrollView
 * root with a circular profile image, four text views and a continue button. Both inflate
 * overloads build the view tree from that layout and pass it to bind. bind looks up each child by
 * id in a fixed order and builds the binding only when every lookup succeeds. The one-argument
 * inflate delegates with no parent and no attaching, and getRoot hands the scroll view back to the
 * caller.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;

import com.beldavik.android.R;

import de.hdodenhof.circleimageview.CircleImageView;
import androidx.viewbinding.ViewBindings;

public final class BloomOnboardingBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView benefitText;

  @NonNull
  public final AppCompatButton continueBtn;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView name;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TextView subText;

  /**
   * Private, so every instance comes from bind after all six children were found; the constructor
   * does no null checking of its own.
   */
  private BloomOnboardingBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView benefitText, @NonNull AppCompatButton continueBtn,
      @NonNull TextView header, @NonNull TextView name, @NonNull CircleImageView profileImage,
      @NonNull TextView subText) {
    this.rootView = rootView;
    this.benefitText = benefitText;
    this.continueBtn = continueBtn;
    this.header = header;
    this.name = name;
    this.profileImage = profileImage;
    this.subText = subText;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BloomOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BloomOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params from the
    // parent without adding the view. Adding happens below only on request, so attachToParent true
    // requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_bloom_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BloomOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so that after any break out of this labeled block, id
    // still names the first view that was missing.
    missingId: {
      id = R.id.benefit_text;
      TextView benefitText = ViewBindings.findChildViewById(rootView, id);
      if (benefitText == null) {
        break missingId;
      }

      id = R.id.continue_btn;
      AppCompatButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.profile_image;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      return new BloomOnboardingBinding((NestedScrollView) rootView, benefitText, continueBtn,
          header, name, profileImage, subText);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry, for
    // example one ending in :id/sub_text when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
