/*
 * Binds the views of an inflated contact-list layout into one object with a typed field per view,
 * and fails fast if any view is absent. inflate creates the view tree and hands its root to bind.
 * bind looks up six views by ID in a fixed order and passes them, with the root, to the private
 * constructor. getRoot later returns that root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.beldavik.android.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import views.ViewFinder;

public final class ContactListBinding {

  /**
   * The view that bind received, cast to CoordinatorLayout; the public fields are views found from
   * it by ID.
   */
  private final CoordinatorLayout rootView;

  public final RecyclerView contactListRecyclerview;

  public final TextView header;

  public final ShimmerFrameLayout loadingLayout;

  public final ProgressBar progressBar;

  public final TextInputEditText searchTextInput;

  public final TextInputLayout searchTextInputLayout;

  private ContactListBinding(
      CoordinatorLayout rootView,
      RecyclerView contactListRecyclerview,
      TextView header,
      ShimmerFrameLayout loadingLayout,
      ProgressBar progressBar,
      TextInputEditText searchTextInput,
      TextInputLayout searchTextInputLayout) {
    this.rootView = rootView;
    this.contactListRecyclerview = contactListRecyclerview;
    this.header = header;
    this.loadingLayout = loadingLayout;
    this.progressBar = progressBar;
    this.searchTextInput = searchTextInput;
    this.searchTextInputLayout = searchTextInputLayout;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /** Inflates fragment_duo_choose_partner (not attached when attachToParent is false) and binds it. */
  public static ContactListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root rather than parent, and bind
    // needs that root. parent is still passed so the root gets layout params suited to it, and
    // attaching is done by hand below. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_duo_choose_partner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContactListBinding bind(View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first view
    // that came back null, and later views are not looked up. For example, if header is missing,
    // control jumps past the return with id equal to R.id.header.
    missingId: {
      id = R.id.contact_list_recyclerview;
      RecyclerView contactListRecyclerview = (RecyclerView) ViewFinder.find(rootView, id);
      if (contactListRecyclerview == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) ViewFinder.find(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      ShimmerFrameLayout loadingLayout = (ShimmerFrameLayout) ViewFinder.find(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewFinder.find(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.search_text_input;
      TextInputEditText searchTextInput = (TextInputEditText) ViewFinder.find(rootView, id);
      if (searchTextInput == null) {
        break missingId;
      }

      id = R.id.search_text_input_layout;
      TextInputLayout searchTextInputLayout = (TextInputLayout) ViewFinder.find(rootView, id);
      if (searchTextInputLayout == null) {
        break missingId;
      }

      // The root view must be a CoordinatorLayout, otherwise this cast throws ClassCastException
      // instead of the missing-view error.
      return new ContactListBinding((CoordinatorLayout) rootView, contactListRecyclerview, header,
          loadingLayout, progressBar, searchTextInput, searchTextInputLayout);
    }
    // getResourceName gives the full package:type/entry name of the failing ID, so the message
    // names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
