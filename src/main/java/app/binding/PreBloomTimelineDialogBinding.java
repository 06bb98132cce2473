/*
 * Binds a bottom-sheet-style timeline dialog: a LinearLayout root holding a grey bar, a header, a
 * RecyclerView and a continue button. inflate builds fragment_pre_bloom_timeline_dialog and passes
 * it to bind. bind requires all four children before calling the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;

public final class PreBloomTimelineDialogBinding {
    
    private final LinearLayout rootView;
    public final AppCompatButton continueButton;
    public final View greyBar;
    public final TextView header;
    public final RecyclerView recyclerView;
    private PreBloomTimelineDialogBinding(LinearLayout widget, AppCompatButton view, View view2, TextView textView, RecyclerView recyclerView){
        this.rootView = widget;
        this.continueButton = view;
        this.greyBar = view2;
        this.header = textView;
        this.recyclerView = recyclerView;
    }

    /**
     * Four lookups in fixed order, each nested in the previous one's success branch. r names the
     * id in progress, so if only recycler_view is missing, three lookups succeed and the message
     * ends with id/recycler_view.
     */
    public static PreBloomTimelineDialogBinding bind(View view) {
        int r = R.id.continue_btn;
        AppCompatButton widget = ViewBindings.findChildViewById(view, R.id.continue_btn);
        if (widget != null) {
            r = R.id.grey_bar;
            View viewById = ViewBindings.findChildViewById(view, R.id.grey_bar);
            if (viewById != null) {
                r = R.id.header;
                TextView widget2 = ViewBindings.findChildViewById(view, R.id.header);
                if (widget2 != null) {
                    r = R.id.recycler_view;
                    RecyclerView widget3 = ViewBindings.findChildViewById(view, R.id.recycler_view);
                    if (widget3 != null) {
                        // The LinearLayout cast runs only after all four children are found. A
                        // root of another class throws ClassCastException here.
                        return new PreBloomTimelineDialogBinding(
                                (LinearLayout) view, 
                                widget, 
                                viewById, 
                                widget2, 
                                widget3
                        );
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(r)));
    }

    public static PreBloomTimelineDialogBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToViewGroup) {
        // No layout is inflated unless a non-null viewGroup is given whenever attachToViewGroup is
        // true, since addView is called on it directly.
        View view = inflater.inflate(R.layout.fragment_pre_bloom_timeline_dialog, viewGroup, false);
        if (attachToViewGroup) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns the LinearLayout root; this class is not a View, so the name does not override
     * View.getRootView.
     */
    public LinearLayout getRootView() {
        return rootView;
    }
}
