/*
 * Binds the search_bank_item layout: a LinearLayout root holding one required text view,
 * bank_item_name. inflate creates the tree, attaches it only when asked and passes the root to
 * bind. bind returns the holder, or throws when that single child is not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldavik.android.R;

import views.ViewFinder;

public final class SearchBankItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bankItemName;

  private SearchBankItemBinding(@NonNull LinearLayout rootView, @NonNull TextView bankItemName) {
    this.rootView = rootView;
    this.bankItemName = bankItemName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so it is added to parent at most once, by addView.
    // That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.search_bank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBankItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.bank_item_name;
      TextView bankItemName = ViewFinder.findViewById(rootView, id);
      if (bankItemName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here, even
      // though bank_item_name was found.
      return new SearchBankItemBinding((LinearLayout) rootView, bankItemName);
    }
    // With only one lookup, reaching this line always means bank_item_name was absent, so the
    // message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
