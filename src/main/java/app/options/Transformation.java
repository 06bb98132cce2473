package app.options;

import android.content.Context;

import d7.v_2;

/**
 * Extends CacheKeyProvider, so implementations also add to the disk cache key.
 */
public interface Transformation extends CacheKeyProvider {
   v_2 transform(Context context, v_2 resource, int outWidth, int outHeight);
}
