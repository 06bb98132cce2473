/*
 * Gives typed, final access to the views of a login-approval layout that has a PIN entry field, an
 * animation, a toolbar and resend controls. Either inflate overload creates the layout and passes
 * its root to bind, and bind can also take a root that is already inflated. bind resolves eight
 * child views in a fixed order and builds the instance only when all of them are found. The first
 * missing view stops binding with a NullPointerException that names that view's resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.beldavik.android.R;
import com.google.android.material.appbar.MaterialToolbar;

import views.ViewFinder;

public final class ApproveLoginBinding {
  /**
   * Root of the bound layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton tryAnotherWayButton;

  @NonNull
  public final TextView header;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final TextView resend;

  @NonNull
  public final TextView resendText;

  @NonNull
  public final TextView subText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final PinEntryEditText otpEntry;

  private ApproveLoginBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton tryAnotherWayButton, @NonNull TextView header,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull TextView resend,
      @NonNull TextView resendText, @NonNull TextView subText,
      @NonNull MaterialToolbar toolbar, @NonNull PinEntryEditText otpEntry) {
    this.rootView = rootView;
    this.tryAnotherWayButton = tryAnotherWayButton;
    this.header = header;
    this.lottieAnimationView = lottieAnimationView;
    this.resend = resend;
    this.resendText = resendText;
    this.subText = subText;
    this.toolbar = toolbar;
    this.otpEntry = otpEntry;
  }

  /**
   * The root must be a CoordinatorLayout. The cast runs only after all eight lookups succeed, so a
   * wrong root type shows up as a ClassCastException rather than as a missing-view error.
   */
  @NonNull
  public static ApproveLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break leaves this labeled block before the constructor call and falls through to the error
    // path, with id still holding the view that was not found.
    missingId: {
      id = R.id.btn_try_another_way;
      AppCompatButton tryAnotherWayButton = ViewFinder.findChildViewById(rootView, R.id.btn_try_another_way);
      if (tryAnotherWayButton == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewFinder.findChildViewById(rootView, R.id.header);
      if (header == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewFinder.findChildViewById(rootView, R.id.lottieAnimationView);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.resend;
      TextView resend = ViewFinder.findChildViewById(rootView, R.id.resend);
      if (resend == null) {
        break missingId;
      }

      id = R.id.resend_text;
      TextView resendText = ViewFinder.findChildViewById(rootView, R.id.resend_text);
      if (resendText == null) {
        break missingId;
      }

      id = R.id.subText;
      TextView subText = ViewFinder.findChildViewById(rootView, R.id.subText);
      if (subText == null) {
        break missingId;
      }

      // This id comes from a library's R class rather than the app's own, so the layout must
      // declare its toolbar under that id.
      id = io.intercom.android.R.id.toolbar;
      MaterialToolbar toolbar = ViewFinder.findChildViewById(rootView, io.intercom.android.R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_otp_entry;
      PinEntryEditText otpEntry = ViewFinder.findChildViewById(rootView, R.id.txt_otp_entry);
      if (otpEntry == null) {
        break missingId;
      }

      return new ApproveLoginBinding((CoordinatorLayout) rootView, tryAnotherWayButton, header,
          lottieAnimationView, resend, resendText, subText, toolbar, otpEntry);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. For
    // example, a missing resend view is reported by its resend entry rather than by a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ApproveLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApproveLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // the view bind needs. Attaching is then done by hand, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_approve_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
