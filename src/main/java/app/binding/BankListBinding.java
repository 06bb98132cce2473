/*
 * Holds typed references to the views of the bank list layout so callers can reach them without
 * repeated lookups. inflate builds the layout from its resource and hands the new view to bind.
 * bind looks up six required children by id and either passes them all to the private constructor
 * or throws, naming the first one it could not find. The root is a CoordinatorLayout exposed
 * through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class BankListBinding {
    /**
     * The layout's outermost view. bind casts the passed view to CoordinatorLayout, so a root of
     * any other type fails with ClassCastException once all children are found.
     */
    private final CoordinatorLayout root;

    public final RecyclerView recyclerView;

    public final View greyBar;

    public final TextView header;

    public final TextInputEditText searchTextInput;

    public final TextInputLayout searchTextInputLayout;

    public final SwipeRefreshLayout swipeRefreshLayout;

    private BankListBinding(CoordinatorLayout root, RecyclerView recyclerView, View greyBar,
            TextView header, TextInputEditText searchTextInput,
            TextInputLayout searchTextInputLayout, SwipeRefreshLayout swipeRefreshLayout) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.greyBar = greyBar;
        this.header = header;
        this.searchTextInput = searchTextInput;
        this.searchTextInputLayout = searchTextInputLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public CoordinatorLayout getRoot() {
        return root;
    }

    public static BankListBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Each step stores the id before searching, so on a null result the break leaves id
        // holding exactly the missing view's id. For example, with grey_bar and header both
        // absent, the search stops at grey_bar and the message names it.
        missingId: {
            id = R.id.all_banks_recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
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

            id = R.id.search_text_input;
            TextInputEditText searchTextInput = ViewBindings.findChildViewById(rootView, id);
            if (searchTextInput == null) {
                break missingId;
            }

            id = R.id.search_text_input_layout;
            TextInputLayout searchTextInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchTextInputLayout == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded. The cast requires the bound view itself
            // to be a CoordinatorLayout.
            return new BankListBinding((CoordinatorLayout) rootView, recyclerView, greyBar, header, searchTextInput, searchTextInputLayout, swipeRefreshLayout);
        }
        // getResourceName turns the numeric id into its full resource name, so the message shows a
        // name ending in id/grey_bar rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static BankListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than parent,
        // which is what bind needs, while parent still lets the inflater build fitting layout
        // parameters.
        View root = inflater.inflate(com.beldavik.android.R.layout.fragment_bank_list, parent, false);
        // Attaching is done by hand afterwards. parent must be non-null whenever attachToParent is
        // true, otherwise addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
