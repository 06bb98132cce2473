/*
 * Binds the fragment_edit_trigger_channel layout: a ChipGroup of channels and a continue button
 * under a LinearLayout root. inflate inflates without attaching, optionally adds the root to
 * parent, then calls bind. bind requires both views before it builds the holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.beldavik.android.R;
import com.google.android.material.chip.ChipGroup;

import views.ViewFinder;

/**
 * Holds the views of fragment_edit_trigger_channel (EditTriggerChannelFragment): the channel chips
 * and the continue button, under a LinearLayout root.
 */
public final class FragmentEditTriggerChannelBinding {
    private final LinearLayout rootView;

    public final ChipGroup channelChips;

    public final AppCompatButton continueButton;

    private FragmentEditTriggerChannelBinding(LinearLayout rootView, ChipGroup channelChips,
            AppCompatButton continueButton) {
        this.rootView = rootView;
        this.channelChips = channelChips;
        this.continueButton = continueButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentEditTriggerChannelBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attach stays false so inflate returns the layout root that bind expects, and parent only
        // supplies layout params here.
        View root = inflater.inflate(R.layout.fragment_edit_trigger_channel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentEditTriggerChannelBinding bind(View rootView) {
        // id always holds the id of the lookup in progress, so the exception below names whichever
        // view was missing. For example, if channel_chips is found but continue_button is not, id
        // has already moved to continue_button.
        int id = R.id.channel_chips;
        ChipGroup channelChips = (ChipGroup) ViewFinder.findChildViewById(rootView, id);
        if (channelChips != null) {
            id = R.id.continue_button;
            AppCompatButton continueButton = (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
            if (continueButton != null) {
                // Reached only when both lookups return non-null. The root cast throws
                // ClassCastException if the root is not a LinearLayout.
                return new FragmentEditTriggerChannelBinding((LinearLayout) rootView, channelChips, continueButton);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView
                .getResources().getResourceName(id)));
    }
}
