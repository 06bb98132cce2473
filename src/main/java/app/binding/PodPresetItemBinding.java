/*
 * Binds a card item layout that holds two images and a plan name text, either from an existing
 * root or by inflating the layout first. bind requires all three children and throws a
 * NullPointerException naming the first id whose lookup returns null. The root must be a
 * MaterialCardView, which getRoot returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldavik.android.R;
import com.google.android.material.card.MaterialCardView;

import views.ViewFinder;

/**
 * Instances come only from bind; the three view fields are final and never null.
 */
public final class PodPresetItemBinding {
  private final MaterialCardView rootView;

  public final ImageView arrow;

  public final ImageView logo;

  public final TextView planName;

  private PodPresetItemBinding(MaterialCardView rootView, ImageView arrow, ImageView logo,
      TextView planName) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.logo = logo;
    this.planName = planName;
  }

  /**
   * The only inflate form takes a parent, and a true attachToParent requires that parent to be
   * non-null.
   */
  public static PodPresetItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false returns the card itself rather than parent, which bind needs; the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.pod_preset_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order arrow, logo, plan_name, so when several are missing the error names
   * the earliest one.
   */
  public static PodPresetItemBinding bind(View rootView) {
    // Each id is stored before its lookup so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.plan_name;
      TextView planName = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (planName == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView makes this cast throw ClassCastException.
      return new PodPresetItemBinding((MaterialCardView) rootView, arrow, logo, planName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the card root, ready to be attached or returned as an item view.
   */
  public MaterialCardView getRoot() {
    return rootView;
  }
}
