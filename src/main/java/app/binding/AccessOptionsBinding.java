/*
 * Binds an already inflated layout whose root is a NestedScrollView and keeps typed references to
 * its five required child views, so callers avoid repeated lookups. The static bind method is the
 * only way to build an instance. It looks up each child through ViewFinder in a fixed order and
 * either returns a filled binding or throws.
 */
package app.binding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.beldavik.android.R;

import views.ViewFinder;

public final class AccessOptionsBinding {
    private final NestedScrollView rootView;
    public final AppCompatTextView btnContinue;
    public final TextView header;
    public final TextView noAccess;
    public final RadioGroup radioGroup;
    public final TextView subText;

    private AccessOptionsBinding(NestedScrollView nestedScrollView, AppCompatTextView appCompatTextView, TextView textView, TextView textView2, RadioGroup radioGroup, TextView textView3) {
        this.rootView = nestedScrollView;
        this.btnContinue = appCompatTextView;
        this.header = textView;
        this.noAccess = textView2;
        this.radioGroup = radioGroup;
        this.subText = textView3;
    }

    public static AccessOptionsBinding bind(View view) {
        // n always holds the id being looked up, so a null result falls through to the throw with
        // that id still set. For example, a missing header leaves n at R.id.header, and the
        // message names it.
        int n = R.id.btn_continue;
        AppCompatTextView appCompatTextView = (AppCompatTextView)ViewFinder.findChildViewById(view, n);
        if (appCompatTextView != null) {
            n = R.id.header;
            TextView textView = (TextView)ViewFinder.findChildViewById(view, n);
            if (textView != null) {
                n = R.id.no_access;
                TextView textView2 = (TextView)ViewFinder.findChildViewById(view, n);
                if (textView2 != null) {
                    n = R.id.radioGroup;
                    RadioGroup radioGroup = (RadioGroup)ViewFinder.findChildViewById(view, n);
                    if (radioGroup != null) {
                        n = R.id.sub_text;
                        TextView textView3 = (TextView)ViewFinder.findChildViewById(view, n);
                        if (textView3 != null) {
                            // Every child was found at this point. The root is cast here, so a
                            // root that is not a NestedScrollView fails with ClassCastException
                            // instead of the missing-view error.
                            return new AccessOptionsBinding((NestedScrollView)view, appCompatTextView, textView, textView2, radioGroup, textView3);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id in n into
        // its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }
}
