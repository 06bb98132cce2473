/*
 * Turns local Uris into load requests whose data comes from a ContentResolver. One loader class
 * serves three kinds of data. Each nested factory passes itself into the loader as its
 * UriFetcherFactory, so the registered factory picks which Glide fetcher opens the Uri. handles
 * gates the loader on the Uri scheme, and buildLoadData pairs an ObjectKey of the Uri with the
 * fetcher that the factory creates.
 */
package app.imageloader;

import android.content.ContentResolver;
import android.net.Uri;

import com.bumptech.glide.signature.ObjectKey;
import app.options.Options;

import com.bumptech.glide.load.data.DataFetcher;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ContentUriModelLoader implements ModelLoader {
    /**
     * Compared against Uri.getScheme() exactly as written and case-sensitive, so "content" matches
     * and "http" or "CONTENT" does not; a Uri with no scheme returns null, which is never in the
     * set.
     */
    private static final Set<String> supportedSchemes = Collections.unmodifiableSet(
            new HashSet(
                    Arrays.asList("file", "content", "android.resource")
            )
    );

    /**
     * The only varying part of the loader; it decides the kind of fetcher, and so the kind of
     * data, for every Uri this instance loads.
     */
    private final ContentUriModelLoader.UriFetcherFactory loaderFactory;

    /**
     * Backs the loader with Glide's AssetFileDescriptorLocalUriFetcher, built on the shared
     * ContentResolver.
     */
    public static final class AssetFetcherFactory implements ModelLoaderFactory, ContentUriModelLoader.UriFetcherFactory {
        private final ContentResolver resolver;

        public AssetFetcherFactory(ContentResolver resolver) {
            this.resolver = resolver;
        }

        @Override
        public DataFetcher buildFetcher(Uri uri) {
            return new com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher(this.resolver, uri);
        }

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new ContentUriModelLoader(this);
        }
    }

    /**
     * Backs the loader with Glide's FileDescriptorLocalUriFetcher, regardless of the class name.
     */
    public static class MediaStoreFetcherFactory implements ModelLoaderFactory, ContentUriModelLoader.UriFetcherFactory {
        private final ContentResolver resolver;

        public MediaStoreFetcherFactory(ContentResolver resolver) {
            this.resolver = resolver;
        }

        @Override
        public DataFetcher buildFetcher(Uri uri) {
            return new com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher(this.resolver, uri);
        }

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new ContentUriModelLoader(this);
        }
    }

    /**
     * Backs the loader with Glide's StreamLocalUriFetcher, regardless of the class name.
     */
    public static class ThumbnailFetcherFactory implements ModelLoaderFactory, ContentUriModelLoader.UriFetcherFactory {
        private final ContentResolver resolver;

        public ThumbnailFetcherFactory(ContentResolver resolver) {
            this.resolver = resolver;
        }

        @Override
        public DataFetcher buildFetcher(Uri uri) {
            return new com.bumptech.glide.load.data.StreamLocalUriFetcher(this.resolver, uri);
        }

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new ContentUriModelLoader(this);
        }
    }

    public interface UriFetcherFactory {
        DataFetcher buildFetcher(Uri uri);
    }


    public ContentUriModelLoader(ContentUriModelLoader.UriFetcherFactory loaderFactory) {
        this.loaderFactory = loaderFactory;
    }

    /**
     * The model is cast to Uri, so any other type fails with ClassCastException; width, height and
     * options play no part in the result.
     */
    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        return this.buildUriLoadData((Uri) model, width, height, options);
    }

    /**
     * The cache key is built from the Uri alone, so two requests for the same Uri at different
     * sizes share a key; the fetcher is created here but nothing is opened until it loads.
     */
    public LoadData buildUriLoadData(Uri uri, int width, int height, Options options) {
        return new LoadData(new ObjectKey(uri), this.loaderFactory.buildFetcher(uri));
    }

    @Override
    public boolean handles(Object model) {
        return this.isSupportedScheme((Uri) model);
    }

    /**
     * Example: a Uri with scheme "file" returns true, while one with scheme "https" returns false
     * and is left to other loaders.
     */
    public boolean isSupportedScheme(Uri uri) {
        return this.supportedSchemes.contains(uri.getScheme());
    }
}
