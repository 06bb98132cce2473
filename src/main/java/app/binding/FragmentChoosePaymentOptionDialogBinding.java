/*
 * Inflates or wraps the payment-option dialog layout and resolves each named child view into a
 * public final field, so callers get typed views without repeated lookups. inflate creates the
 * view tree and hands its root to bind. bind looks up every id in a fixed order and stops at the
 * first one that is missing, throwing an exception that names that view's resource. The private
 * constructor only stores references, and since bind calls it only after every lookup succeeded,
 * an instance always holds non-null views plus the CoordinatorLayout root returned by getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import io.intercom.android.R;
import views.ViewFinder;

public final class FragmentChoosePaymentOptionDialogBinding {
  /**
   * Kept private and exposed through getRoot; its CoordinatorLayout type comes from the cast in
   * bind, not from any check on the layout.
   */
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBarLayout;

  public final TextView bankHeader;

  public final ImageView bankLockedIcon;

  public final LinearLayout bankLockedLayout;

  public final TextView bankLockedText;

  public final ImageView bankLogo;

  public final LinearLayout bankSelector;

  public final TextView bankText;

  public final TextView cardHeader;

  public final RecyclerView cardsRecyclerView;

  public final ImageView dollarStashLogo;

  public final LinearLayout dollarStashSelector;

  public final View dollarStashSeparator;

  public final TextView dollarStashText;

  public final ExtendedFloatingActionButton fab;

  public final ShimmerFrameLayout loadingLayout;

  public final RadioButton newCard;

  public final TextView stashHeader;

  public final ImageView stashLogo;

  public final LinearLayout stashSelector;

  public final View stashSeparator;

  public final TextView stashText;

  public final TextView title;

  public final MaterialToolbar toolbar;

  /**
   * Only bind calls this, after all of its null checks, so no field is ever null. Many parameters
   * share a type (TextView, ImageView, LinearLayout), so swapping two arguments in the call would
   * still compile but wire the wrong views.
   */
  private FragmentChoosePaymentOptionDialogBinding(CoordinatorLayout rootView,
      AppBarLayout appBarLayout, TextView bankHeader,
      ImageView bankLockedIcon, LinearLayout bankLockedLayout,
      TextView bankLockedText, ImageView bankLogo,
      LinearLayout bankSelector, TextView bankText, TextView cardHeader,
      RecyclerView cardsRecyclerView, ImageView dollarStashLogo,
      LinearLayout dollarStashSelector, View dollarStashSeparator,
      TextView dollarStashText, ExtendedFloatingActionButton fab,
      ShimmerFrameLayout loadingLayout, RadioButton newCard,
      TextView stashHeader, ImageView stashLogo,
      LinearLayout stashSelector, View stashSeparator, TextView stashText,
      TextView title, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bankHeader = bankHeader;
    this.bankLockedIcon = bankLockedIcon;
    this.bankLockedLayout = bankLockedLayout;
    this.bankLockedText = bankLockedText;
    this.bankLogo = bankLogo;
    this.bankSelector = bankSelector;
    this.bankText = bankText;
    this.cardHeader = cardHeader;
    this.cardsRecyclerView = cardsRecyclerView;
    this.dollarStashLogo = dollarStashLogo;
    this.dollarStashSelector = dollarStashSelector;
    this.dollarStashSeparator = dollarStashSeparator;
    this.dollarStashText = dollarStashText;
    this.fab = fab;
    this.loadingLayout = loadingLayout;
    this.newCard = newCard;
    this.stashHeader = stashHeader;
    this.stashLogo = stashLogo;
    this.stashSelector = stashSelector;
    this.stashSeparator = stashSeparator;
    this.stashText = stashText;
    this.title = title;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same view bind received, whether it came from inflate or from a caller that
   * inflated the layout itself.
   */
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, because addView is called on it
   * otherwise.
   */
  public static FragmentChoosePaymentOptionDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for parent
    // without attaching. The call then returns the layout's own root instead of parent, which is
    // what bind needs.
    View root = inflater.inflate(com.beldavik.android.R.layout.fragment_choose_payment_option_dialog,
        parent, false);
    // Attaching happens before binding, so if bind then throws for a missing view, root stays
    // added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree containing these ids. Each found view must be of the cast
   * type, and rootView itself must be a CoordinatorLayout, or a ClassCastException is thrown
   * instead of the missing-view exception.
   */
  public static FragmentChoosePaymentOptionDialogBinding bind(View rootView) {
    // id holds the last looked-up view id so the exception can name the missing view.
    int id;
    // The success path returns from inside this labeled block. Every break skips that return, so
    // the code after the block runs only when some view is missing.
    missingId: {
      // Lookups run in this order, so when several views are absent only the first one in the
      // sequence is reported. For example, if both bank_header and toolbar are missing, the
      // message names bank_header.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.bank_header;
      TextView bankHeader = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (bankHeader == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.bank_locked_icon;
      ImageView bankLockedIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (bankLockedIcon == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.bank_locked_layout;
      LinearLayout bankLockedLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (bankLockedLayout == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.bank_locked_text;
      TextView bankLockedText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (bankLockedText == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.bankLogo;
      ImageView bankLogo = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (bankLogo == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.bankSelector;
      LinearLayout bankSelector = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (bankSelector == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.bankText;
      TextView bankText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (bankText == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.card_header;
      TextView cardHeader = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (cardHeader == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.cardsRecyclerView;
      RecyclerView cardsRecyclerView = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (cardsRecyclerView == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.dollarStashLogo;
      ImageView dollarStashLogo = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (dollarStashLogo == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.dollarStashSelector;
      LinearLayout dollarStashSelector = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (dollarStashSelector == null) {
        break missingId;
      }

      // The separators are typed as plain View with no cast, so any view class carrying this id is
      // accepted.
      id = com.beldavik.android.R.id.dollarStashSeparator;
      View dollarStashSeparator = ViewFinder.findChildViewById(rootView, id);
      if (dollarStashSeparator == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.dollarStashText;
      TextView dollarStashText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (dollarStashText == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.fab;
      ExtendedFloatingActionButton fab =
          (ExtendedFloatingActionButton) ViewFinder.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.loadingLayout;
      ShimmerFrameLayout loadingLayout = (ShimmerFrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.new_card;
      RadioButton newCard = (RadioButton) ViewFinder.findChildViewById(rootView, id);
      if (newCard == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.stash_header;
      TextView stashHeader = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (stashHeader == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.stashLogo;
      ImageView stashLogo = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (stashLogo == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.stashSelector;
      LinearLayout stashSelector = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (stashSelector == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.stashSeparator;
      View stashSeparator = ViewFinder.findChildViewById(rootView, id);
      if (stashSeparator == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.stashText;
      TextView stashText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (stashText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after every child was found. A tree with all ids but a different
      // root class therefore fails here with a ClassCastException rather than a
      // NullPointerException.
      return new FragmentChoosePaymentOptionDialogBinding((CoordinatorLayout) rootView,
          appBarLayout, bankHeader, bankLockedIcon, bankLockedLayout, bankLockedText, bankLogo,
          bankSelector, bankText, cardHeader, cardsRecyclerView, dollarStashLogo,
          dollarStashSelector, dollarStashSeparator, dollarStashText, fab, loadingLayout, newCard,
          stashHeader, stashLogo, stashSelector, stashSeparator, stashText, title, toolbar);
    }
    // id still holds the value that failed. getResourceName turns it into the "package:type/entry"
    // form, such as one ending in "id/bank_header", which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
