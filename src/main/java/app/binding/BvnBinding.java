/*
 * Binds the activity_bvn_registration layout: inflate builds the tree under an optional parent,
 * and bind checks eight required children in a fixed order before wrapping them with the
 * CoordinatorLayout root. The first missing child ends bind with a NullPointerException that names
 * its resource id, so callers get either a complete binding or an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import views.ViewFinder;

/**
 * Binding for the BVN entry screen (activity_bvn_registration): BVN and date-of-birth fields with
 * their layouts, the continue, skip and why-BVN buttons and the BVN info link.
 */
public final class BvnBinding {
  private final CoordinatorLayout rootView;

  /**
   * Looked up under the generic id R.id.button, separate from the skip and why-BVN buttons.
   */
  public final MaterialButton button;

  public final LinearLayout bvnInfoLink;

  /**
   * Each input field and its TextInputLayout are found under separate ids; bind does not check
   * that bvn_input sits inside bvn_input_layout.
   */
  public final TextInputEditText bvnInput;

  public final TextInputLayout bvnInputLayout;

  public final TextInputEditText dobField;

  public final TextInputLayout dobInputLayout;

  public final MaterialButton skipButton;

  public final MaterialButton whyBvnButton;

  private BvnBinding(CoordinatorLayout rootView, MaterialButton button, LinearLayout bvnInfoLink,
      TextInputEditText bvnInput, TextInputLayout bvnInputLayout, TextInputEditText dobField,
      TextInputLayout dobInputLayout, MaterialButton skipButton, MaterialButton whyBvnButton) {
    this.rootView = rootView;
    this.button = button;
    this.bvnInfoLink = bvnInfoLink;
    this.bvnInput = bvnInput;
    this.bvnInputLayout = bvnInputLayout;
    this.dobField = dobField;
    this.dobInputLayout = dobInputLayout;
    this.skipButton = skipButton;
    this.whyBvnButton = whyBvnButton;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static BvnBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BvnBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here. Attaching, if requested, is done by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_bvn_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BvnBinding bind(View rootView) {
    int id;
    // id tracks the lookup in progress, so after a break it is the id that was not found. With
    // button and bvn_info_link found but bvn_input missing, the message names bvn_input and the
    // five later ids are not searched.
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewFinder.find(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.bvn_info_link;
      LinearLayout bvnInfoLink = ViewFinder.find(rootView, id);
      if (bvnInfoLink == null) {
        break missingId;
      }

      id = R.id.bvn_input;
      TextInputEditText bvnInput = ViewFinder.find(rootView, id);
      if (bvnInput == null) {
        break missingId;
      }

      id = R.id.bvn_input_layout;
      TextInputLayout bvnInputLayout = ViewFinder.find(rootView, id);
      if (bvnInputLayout == null) {
        break missingId;
      }

      id = R.id.dob_field;
      TextInputEditText dobField = ViewFinder.find(rootView, id);
      if (dobField == null) {
        break missingId;
      }

      id = R.id.dob_input_layout;
      TextInputLayout dobInputLayout = ViewFinder.find(rootView, id);
      if (dobInputLayout == null) {
        break missingId;
      }

      id = R.id.skip_button;
      MaterialButton skipButton = ViewFinder.find(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.why_bvn_button;
      MaterialButton whyBvnButton = ViewFinder.find(rootView, id);
      if (whyBvnButton == null) {
        break missingId;
      }

      return new BvnBinding((CoordinatorLayout) rootView, button, bvnInfoLink, bvnInput,
          bvnInputLayout, dobField, dobInputLayout, skipButton, whyBvnButton);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name for the message.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
