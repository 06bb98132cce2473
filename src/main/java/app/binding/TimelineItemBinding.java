/*
 * Binds a timeline item whose root is a LinearLayout holding a date text, a change indicator
 * image, and value and per-unit price texts. inflate creates the view from the timeline item
 * layout, adds it to the parent only when asked, and hands it to bind. bind checks four ids in
 * order and throws naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldavik.android.R;

import views.ViewFinder;

public final class TimelineItemBinding {
    private final LinearLayout rootView;
    public final TextView fundDate;
    public final ImageView imageChange;
    public final TextView investValue;
    public final TextView pricePerUnit;

    private TimelineItemBinding(LinearLayout linearLayout, TextView textView, ImageView imageView, TextView textView2, TextView textView3) {
        this.rootView = linearLayout;
        this.fundDate = textView;
        this.imageChange = imageView;
        this.investValue = textView2;
        this.pricePerUnit = textView3;
    }

    public static TimelineItemBinding bind(View view) {
        // n carries the current id into the throw. If image_change is missing, the date lookup has
        // already succeeded, n equals R.id.image_change, and the message names it.
        int n = R.id.fund_date;
        TextView textView = (TextView)ViewFinder.findChildViewById(view, n);
        if (textView != null) {
            n = R.id.image_change;
            ImageView imageView = (ImageView)ViewFinder.findChildViewById(view, n);
            if (imageView != null) {
                n = R.id.invest_value;
                TextView textView2 = (TextView)ViewFinder.findChildViewById(view, n);
                if (textView2 != null) {
                    n = R.id.price_per_unit;
                    TextView textView3 = (TextView)ViewFinder.findChildViewById(view, n);
                    if (textView3 != null) {
                        // A root that is not a LinearLayout throws ClassCastException here.
                        return new TimelineItemBinding((LinearLayout)view, textView, imageView, textView2, textView3);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }

    public static TimelineItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean bl) {
        // attachToRoot false makes inflate return the item's own root. When bl is true the item is
        // added to viewGroup, which then must not be null.
        View view = layoutInflater.inflate(R.layout.timeline_item, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return TimelineItemBinding.bind(view);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
