/*
 * Adapts http and https Uris to a loader that works from GlideUrl and produces InputStreams. The
 * factory gets that stream loader from the MultiModelLoaderFactory. Each Uri is rebuilt as a
 * GlideUrl from its string form and handed over, so caching and fetching are left entirely to the
 * delegate.
 */
package app.imageloader;

import android.net.Uri;

import app.options.Options;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class HttpUrlModelLoader implements ModelLoader {
    /**
     * The match is exact and case-sensitive against Uri.getScheme(); a Uri without a scheme gives
     * null, which never matches.
     */
    private static final Set<String> supportedSchemes = Collections.unmodifiableSet(
            new HashSet(
                    Arrays.asList("http", "https")
            )
    );
    private final ModelLoader streamLoader;

    public static class HttpUrlModelLoaderFactory implements ModelLoaderFactory {
        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            // Asks the registry for whatever loader turns GlideUrl into InputStream and wraps it.
            return new HttpUrlModelLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }
    }


    public HttpUrlModelLoader(ModelLoader modelLoader) {
        this.streamLoader = modelLoader;
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        return this.buildUriLoadData((Uri) model, width, height, options);
    }

    public LoadData buildUriLoadData(Uri uri, int width, int height, Options options) {
        // The Uri is turned back into its full string, so query and fragment are carried into the
        // GlideUrl unchanged; the size and options pass straight to the delegate, whose result,
        // null included, is returned as is.
        GlideUrl glideUrl = new GlideUrl(uri.toString());
        return this.streamLoader.buildLoadData(glideUrl, width, height, options);
    }

    @Override
    public boolean handles(Object model) {
        return this.isSupportedScheme((Uri) model);
    }

    /**
     * Example: scheme "https" returns true, while scheme "content" returns false and is left to
     * other loaders.
     */
    public boolean isSupportedScheme(Uri uri) {
        return this.supportedSchemes.contains(uri.getScheme());
    }
}
