/*
 * Wraps a root view that is itself an ImageView and stores it as both the root and circleImage.
 * bind rejects null and throws ClassCastException for any other view class.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

public final class ImageViewBinding {
  private final ImageView rootView;

  public final ImageView circleImage;

  private ImageViewBinding(ImageView rootView, ImageView image) {
    this.rootView = rootView;
    this.circleImage = image;
  }

  public static ImageViewBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView image = (ImageView) rootView;

    return new ImageViewBinding((ImageView) rootView, image);
  }
}
