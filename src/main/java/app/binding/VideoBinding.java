/*
 * Binds activity_video, a CoordinatorLayout holding a CircularProgressIndicator and an ExoPlayer
 * PlayerView. The inflate overloads pass the new tree to bind. bind finds the indicator first and
 * the player second, and throws a NullPointerException naming whichever ID it could not resolve.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.beldavik.android.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBindings;

/**
 * This class is designed for activity_video.xml
 */
public final class VideoBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final PlayerView videoView;

  private VideoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
    this.videoView = videoView;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The progress_bar ID fills the progressIndicator field, so the XML ID and the field name
      // differ.
      id = R.id.progress_bar;
      CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // The player's ID comes from io.intercom.android.R while the layout comes from the app's R,
      // so the PlayerView in activity_video must use that resource ID.
      id = io.intercom.android.R.id.video_view;
      PlayerView videoView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new VideoBinding((CoordinatorLayout) rootView, progressIndicator, videoView);
    }
    // id is R.id.progress_bar if the first lookup failed, otherwise R.id.video_view, since the
    // player is looked up only after the indicator was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
