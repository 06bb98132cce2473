// Stand-in for FancyShowCaseView (me.toptas.fancyshowcase): a plain overlay over the activity holding the
// title or the custom view; "show once" is kept in shared preferences.
package me.toptas.fancyshowcase;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import me.toptas.fancyshowcase.listener.DismissListener;
import me.toptas.fancyshowcase.listener.OnViewInflateListener;

public class FancyShowCaseView extends FrameLayout {
    private static final String PREFS = "PrefShowCaseView";

    private final Builder builder;
    /** Set by a FancyShowCaseQueue: runs once this view is dismissed or skipped. */
    Runnable onDone;

    FancyShowCaseView(Builder builder) {
        super(builder.activity);
        this.builder = builder;
        setTag(FancyShowCaseView.class.getName());
        setClickable(true);
        if (builder.closeOnTouch) setOnClickListener(v -> hide());
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isShownBefore(Context context, String id) {
        return prefs(context).getBoolean(id, false);
    }

    public static boolean isVisible(Activity activity) {
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        return root.findViewWithTag(FancyShowCaseView.class.getName()) != null;
    }

    public void show() {
        Activity activity = builder.activity;
        if (builder.showOnceId != null) {
            if (isShownBefore(activity, builder.showOnceId)) {
                if (builder.dismissListener != null) builder.dismissListener.onSkipped(builder.showOnceId);
                if (onDone != null) onDone.run();
                return;
            }
            prefs(activity).edit().putBoolean(builder.showOnceId, true).apply();
        }
        if (builder.customViewRes != 0) {
            View custom = LayoutInflater.from(activity).inflate(builder.customViewRes, this, false);
            addView(custom);
            if (builder.inflateListener != null) builder.inflateListener.onViewInflated(custom);
        } else if (builder.title != null) {
            TextView title = new TextView(activity);
            title.setText(builder.title);
            title.setGravity(builder.titleGravity);
            addView(title);
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void hide() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) return;
        parent.removeView(this);
        if (builder.dismissListener != null) builder.dismissListener.onDismiss(builder.showOnceId);
        if (onDone != null) onDone.run();
    }

    public static class Builder {
        final Activity activity;
        String title;
        int titleGravity = -1;
        View focusView;
        FocusShape focusShape = FocusShape.CIRCLE;
        int customViewRes;
        OnViewInflateListener inflateListener;
        boolean closeOnTouch = true;
        String showOnceId;
        DismissListener dismissListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder title(String title) { this.title = title; return this; }
        /**
         * The style resource is ignored here and only the gravity is kept; the library also
         * applies that text appearance to the title.
         */
        public Builder titleStyle(int style, int titleGravity) { this.titleGravity = titleGravity; return this; }
        public Builder titleGravity(int titleGravity) { this.titleGravity = titleGravity; return this; }
        /**
         * The focus view and shape are stored, but show() draws no highlight; the library cuts a
         * circle or rounded rectangle over the focused view.
         */
        public Builder focusOn(View view) { this.focusView = view; return this; }
        public Builder focusShape(FocusShape shape) { this.focusShape = shape; return this; }
        /**
         * Accepted and dropped here, as are fitSystemWindows, enableAutoTextPosition and
         * disableFocusAnimation below, which the library applies to the overlay's layout, text
         * placement and animation.
         */
        public Builder roundRectRadius(int radius) { return this; }
        public Builder customView(int layoutResource, OnViewInflateListener listener) {
            this.customViewRes = layoutResource;
            this.inflateListener = listener;
            return this;
        }
        public Builder closeOnTouch(boolean closeOnTouch) { this.closeOnTouch = closeOnTouch; return this; }
        public Builder fitSystemWindows(boolean fit) { return this; }
        public Builder enableAutoTextPosition() { return this; }
        public Builder disableFocusAnimation() { return this; }
        public Builder showOnce(String id) { this.showOnceId = id; return this; }
        public Builder dismissListener(DismissListener listener) { this.dismissListener = listener; return this; }
        public FancyShowCaseView build() { return new FancyShowCaseView(this); }
    }
}
