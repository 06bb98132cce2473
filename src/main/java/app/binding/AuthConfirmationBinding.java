/*
 * Turns the activity_auth_confirmation layout into an object whose final fields hold its child
 * views. inflate builds the view tree and passes its root to bind. bind fetches each child by id
 * in a fixed order and builds the instance only when all eight are found; otherwise it throws.
 * Callers then use the public fields, and getRoot for the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.beldavik.android.R;
import com.google.android.material.appbar.MaterialToolbar;

import views.ViewFinder;

public final class AuthConfirmationBinding {
  /**
   * Kept private and cast to CoordinatorLayout in bind. A layout whose root is another class fails
   * with ClassCastException, and only after every child lookup has succeeded.
   */
  private final CoordinatorLayout rootView;

  public final AppCompatButton button;

  public final AppCompatTextView code;

  public final TextView deviceLocation;

  public final TextView deviceName;

  public final TextView header;

  public final ImageView icon;

  public final TextView subText;

  public final MaterialToolbar toolbar;

  private AuthConfirmationBinding(CoordinatorLayout rootView, AppCompatButton button,
      AppCompatTextView code, TextView deviceLocation, TextView deviceName, TextView header,
      ImageView icon, TextView subText, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.code = code;
    this.deviceLocation = deviceLocation;
    this.deviceName = deviceName;
    this.header = header;
    this.icon = icon;
    this.subText = subText;
    this.toolbar = toolbar;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static AuthConfirmationBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflater has no parent to derive layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  public static AuthConfirmationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root instead of
    // parent. Passing parent still lets the inflater build layout params that suit it.
    View root = inflater.inflate(R.layout.activity_auth_confirmation, parent, false);
    if (attachToParent) {
      // Attaching here needs a non-null parent; passing true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  // Looks up every required child view; throws naming the first one that is missing.
  public static AuthConfirmationBinding bind(View rootView) {
    // Holds the id of the lookup in progress, so when the chain stops it still names the view that
    // was not found.
    int id;
    id = R.id.button;
    AppCompatButton button = (AppCompatButton) ViewFinder.find(rootView, id);
    if (button != null) {
      id = R.id.code;
      AppCompatTextView code = (AppCompatTextView) ViewFinder.find(rootView, id);
      if (code != null) {
        id = R.id.device_location;
        TextView deviceLocation = (TextView) ViewFinder.find(rootView, id);
        if (deviceLocation != null) {
          id = R.id.device_name;
          TextView deviceName = (TextView) ViewFinder.find(rootView, id);
          if (deviceName != null) {
            id = R.id.header;
            TextView header = (TextView) ViewFinder.find(rootView, id);
            if (header != null) {
              // The icon and toolbar ids come from io.intercom.android.R, not the app's R, so the
              // layout must use those same id values.
              id = io.intercom.android.R.id.icon;
              ImageView icon = (ImageView) ViewFinder.find(rootView, id);
              if (icon != null) {
                id = R.id.subText;
                TextView subText = (TextView) ViewFinder.find(rootView, id);
                if (subText != null) {
                  id = io.intercom.android.R.id.toolbar;
                  MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.find(rootView, id);
                  if (toolbar != null) {
                    return new AuthConfirmationBinding((CoordinatorLayout) rootView, button, code,
                        deviceLocation, deviceName, header, icon, subText, toolbar);
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName returns package:type/entry, so a missing code view yields a name ending in
    // id/code. It throws Resources.NotFoundException if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
