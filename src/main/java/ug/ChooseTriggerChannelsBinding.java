/*
 * Binds an already inflated fragment_choose_trigger_channels view: the channel list, its title and
 * the continue button. bind looks each one up by id and passes it to the constructor, which only
 * stores it.
 */
package ug;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;

/** Binding for fragment_choose_trigger_channels. */
public final class ChooseTriggerChannelsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  private ChooseTriggerChannelsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton continueButton, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseTriggerChannelsBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout. A missing id reaches the constructor as null, and a view of
    // another type throws ClassCastException when it is passed as that parameter.
    return new ChooseTriggerChannelsBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.continueButton),
        rootView.findViewById(R.id.recyclerView),
        rootView.findViewById(R.id.titleText));
  }
}
