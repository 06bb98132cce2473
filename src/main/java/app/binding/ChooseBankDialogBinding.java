/*
 * Binds the fragment_choose_bank_dialog layout: a CoordinatorLayout holding a RecyclerView of
 * banks, a bar view, a header, a shimmer loading container and a new-bank button. inflate creates
 * the tree and delegates to bind. bind looks up the five children in order and builds the binding
 * only if all exist; otherwise it throws with the missing id's resource name. getRoot returns the
 * CoordinatorLayout that was bound.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.beldavik.android.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBindings;

public final class ChooseBankDialogBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView banksRecyclerView;

  /**
   * Held as a plain View, so callers can change only generic properties such as visibility or
   * background without a cast.
   */
  @NonNull
  public final View greyBar;

  @NonNull
  public final TextView header;

  @NonNull
  public final ShimmerFrameLayout loadingLayout;

  @NonNull
  public final Button newBank;

  private ChooseBankDialogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView banksRecyclerView, @NonNull View greyBar, @NonNull TextView header,
      @NonNull ShimmerFrameLayout loadingLayout, @NonNull Button newBank) {
    this.rootView = rootView;
    this.banksRecyclerView = banksRecyclerView;
    this.greyBar = greyBar;
    this.header = header;
    this.loadingLayout = loadingLayout;
    this.newBank = newBank;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseBankDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are absent: a layout lacking
      // both the RecyclerView and new_bank fails on banks_recyclerView.
      id = R.id.banks_recyclerView;
      RecyclerView banksRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (banksRecyclerView == null) {
        break missingId;
      }

      id = R.id.grey_bar;
      View greyBar = ViewBindings.findChildViewById(rootView, id);
      if (greyBar == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      ShimmerFrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.new_bank;
      Button newBank = ViewBindings.findChildViewById(rootView, id);
      if (newBank == null) {
        break missingId;
      }

      return new ChooseBankDialogBinding((CoordinatorLayout) rootView, banksRecyclerView, greyBar,
          header, loadingLayout, newBank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ChooseBankDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in the inflater call. A true attachToParent adds the view
    // afterwards, so a null parent is valid only when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_choose_bank_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
