/*
 * Gives typed access to twelve required child views of an already inflated layout rooted in a
 * NestedScrollView, built only through bind. bind looks up each id in field order inside a
 * labelled block and stops at the first view it cannot find, throwing with that id's resource
 * name. If all twelve are present, it casts the root and calls the private constructor. All fields
 * are final, so the set of views is fixed once the binding exists.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import com.beldavik.android.R.ViewIds;
import com.google.android.material.card.MaterialCardView;

import views.ViewFinder;

public final class DeviceDetailsBinding {
  /**
   * Holds the view given to bind after its cast to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialCardView cvMakePrimaryDevice;

  @NonNull
  public final MaterialCardView cvRemoveDevice;

  @NonNull
  public final AppCompatImageView ibDevice;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TextView invest2;

  @NonNull
  public final TextView investDesc;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView titleInvest;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvLastUsed;

  @NonNull
  public final TextView tvLocation;

  /**
   * Private, so every instance comes from bind with all twelve arguments already checked for null.
   */
  private DeviceDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialCardView cvMakePrimaryDevice, @NonNull MaterialCardView cvRemoveDevice,
      @NonNull AppCompatImageView ibDevice, @NonNull ImageView imageView,
      @NonNull ImageView imageView1, @NonNull TextView invest2, @NonNull TextView investDesc,
      @NonNull TextView title2, @NonNull TextView titleInvest, @NonNull TextView tvDeviceName,
      @NonNull TextView tvLastUsed, @NonNull TextView tvLocation) {
    this.rootView = rootView;
    this.cvMakePrimaryDevice = cvMakePrimaryDevice;
    this.cvRemoveDevice = cvRemoveDevice;
    this.ibDevice = ibDevice;
    this.imageView = imageView;
    this.imageView1 = imageView1;
    this.invest2 = invest2;
    this.investDesc = investDesc;
    this.title2 = title2;
    this.titleInvest = titleInvest;
    this.tvDeviceName = tvDeviceName;
    this.tvLastUsed = tvLastUsed;
    this.tvLocation = tvLocation;
  }

  @NonNull
  public static DeviceDetailsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // Breaking out of this block skips the return at its end, so the code after it runs only when
    // some lookup returned null.
    missingId: {
      id = ViewIds.cv_make_primary_device;
      MaterialCardView cvMakePrimaryDevice = ViewFinder.find(rootView, id);
      if (cvMakePrimaryDevice == null) {
        break missingId;
      }

      id = ViewIds.cv_remove_device;
      MaterialCardView cvRemoveDevice = ViewFinder.find(rootView, id);
      if (cvRemoveDevice == null) {
        break missingId;
      }

      id = ViewIds.ib_device;
      AppCompatImageView ibDevice = ViewFinder.find(rootView, id);
      if (ibDevice == null) {
        break missingId;
      }

      // imageView and imageView1 are separate ids, and each needs its own matching view in the
      // tree or bind throws.
      id = ViewIds.imageView;
      ImageView imageView = ViewFinder.find(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.imageView1;
      ImageView imageView1 = ViewFinder.find(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = ViewIds.invest2;
      TextView invest2 = ViewFinder.find(rootView, id);
      if (invest2 == null) {
        break missingId;
      }

      id = ViewIds.invest_desc;
      TextView investDesc = ViewFinder.find(rootView, id);
      if (investDesc == null) {
        break missingId;
      }

      id = ViewIds.title2;
      TextView title2 = ViewFinder.find(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = ViewIds.title_invest;
      TextView titleInvest = ViewFinder.find(rootView, id);
      if (titleInvest == null) {
        break missingId;
      }

      // The three tv_ lookups come last, so they are checked only when every card, image and text
      // view above was found.
      id = ViewIds.tv_device_name;
      TextView tvDeviceName = ViewFinder.find(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = ViewIds.tv_last_used;
      TextView tvLastUsed = ViewFinder.find(rootView, id);
      if (tvLastUsed == null) {
        break missingId;
      }

      id = ViewIds.tv_location;
      TextView tvLocation = ViewFinder.find(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      // The cast runs after all checks; a root of any type other than NestedScrollView throws
      // ClassCastException here instead of the missing-view message.
      return new DeviceDetailsBinding((NestedScrollView) rootView, cvMakePrimaryDevice,
          cvRemoveDevice, ibDevice, imageView, imageView1, invest2, investDesc, title2, titleInvest,
          tvDeviceName, tvLastUsed, tvLocation);
    }
    // For example, if tv_location is missing, id equals ViewIds.tv_location at the break, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here means the layout lacks one of the twelve required views, not
    // that rootView was null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
