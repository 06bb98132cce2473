/*
 * Binds the screen shown after a duo request: the inflate overloads build
 * fragment_duo_request_accepted and pass the root to bind, which casts it to a LinearLayout. The
 * constructor then looks up the continue button, the title and message texts, the avatar images
 * and a ConstraintLayout Group. Each view is found once and kept in a final field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;

/** The views of fragment_duo_request_accepted, shown once a duo request is sent or accepted. */
public final class FragmentDuoRequestAcceptedBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final MaterialButton btnContinue;
  /**
   * A ConstraintLayout Group applies visibility to all the views it references at once, so
   * toggling avatarGroup affects each view it lists together.
   */
  @NonNull public final Group avatarGroup;
  @NonNull public final TextView tvTitle;
  @NonNull public final TextView tvMessage;
  @NonNull public final ImageView ivSenderAvatar;
  @NonNull public final ImageView ivReceiverAvatar;

  private FragmentDuoRequestAcceptedBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    btnContinue = rootView.findViewById(R.id.btn_continue);
    avatarGroup = rootView.findViewById(R.id.avatar_group);
    tvTitle = rootView.findViewById(R.id.tv_title);
    tvMessage = rootView.findViewById(R.id.tv_message);
    ivSenderAvatar = rootView.findViewById(R.id.iv_sender_avatar);
    ivReceiverAvatar = rootView.findViewById(R.id.iv_receiver_avatar);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDuoRequestAcceptedBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attachment, so the root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDuoRequestAcceptedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_duo_request_accepted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDuoRequestAcceptedBinding bind(@NonNull View view) {
    return new FragmentDuoRequestAcceptedBinding((LinearLayout) view);
  }
}
