/*
 * A cache-key provider that transforms a Glide Resource using a target width and height.
 */
package app.options;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

public interface Transformation extends CacheKeyProvider {
   Resource transform(Context context, Resource resource, int outWidth, int outHeight);
}
