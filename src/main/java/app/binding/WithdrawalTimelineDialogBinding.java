/*
 * Binds the withdrawal timeline dialog: a LinearLayout root holding a grey bar, a header and a
 * RecyclerView. inflate builds fragment_withdrawal_timeline_dialog and calls bind, which needs all
 * three children before it builds the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;

public final class WithdrawalTimelineDialogBinding {
    private final LinearLayout rootView;

    public final View greyBar;

    public final TextView header;

    public final RecyclerView recyclerView;

    private WithdrawalTimelineDialogBinding(LinearLayout linearLayout, View view, TextView textView, RecyclerView recyclerView) {
        this.rootView = linearLayout;
        this.greyBar = view;
        this.header = textView;
        this.recyclerView = recyclerView;
    }

    /**
     * Three nested lookups. r names the one in progress, so a missing header gives a message
     * ending in id/header and recycler_view is not searched.
     */
    public static WithdrawalTimelineDialogBinding bind(View view) {
        int r = R.id.grey_bar;
        View viewById = ViewBindings.findChildViewById(view, R.id.grey_bar);
        if (viewById != null) {
            r = R.id.header;
            TextView widget = ViewBindings.findChildViewById(view, R.id.header);
            if (widget != null) {
                r = R.id.recycler_view;
                RecyclerView widget2 = ViewBindings.findChildViewById(view, R.id.recycler_view);
                // This if has no braces and governs only the return, so a null RecyclerView falls
                // through to the throw.
                if (widget2 != null)
                    return new WithdrawalTimelineDialogBinding((LinearLayout) view, viewById, widget, widget2);
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(r)));
    }

    public static WithdrawalTimelineDialogBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToViewGroup) {
        View view = inflater.inflate(R.layout.fragment_withdrawal_timeline_dialog, viewGroup, false);
        // Without braces, only addView depends on the flag; bind runs in both cases. A true flag
        // with a null viewGroup throws NullPointerException.
        if (attachToViewGroup)
            viewGroup.addView(view);
        return bind(view);
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }
}
