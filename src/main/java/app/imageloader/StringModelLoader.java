/*
 * Resolves string models such as paths and Uri strings into Uris, then hands them to a Uri loader.
 * The three factories differ only in the output type they ask the registry for:
 * AssetFileDescriptor, InputStream or ParcelFileDescriptor. parseUri treats absolute paths and
 * scheme-less strings as files. handles accepts every string, so an unsupported one is turned away
 * later, when buildStringLoadData returns null.
 */
package app.imageloader;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import app.options.Options;

import java.io.File;
import java.io.InputStream;

public class StringModelLoader implements ModelLoader {
    private final ModelLoader uriLoader;

    public static final class AssetFileDescriptorFactory implements ModelLoaderFactory {
        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new StringModelLoader(multiFactory.build(Uri.class, AssetFileDescriptor.class));
        }
    }

    public static class InputStreamFactory implements ModelLoaderFactory {
        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new StringModelLoader(multiFactory.build(Uri.class, InputStream.class));
        }
    }

    public static class ParcelFileDescriptorFactory implements ModelLoaderFactory {
        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new StringModelLoader(multiFactory.build(Uri.class, ParcelFileDescriptor.class));
        }
    }

    public StringModelLoader(ModelLoader uriLoader) {
        this.uriLoader = uriLoader;
    }

    /**
     * Examples: "" or null gives null; "/data/a.png" gives a file Uri; "images/a.png" parses with
     * no scheme and so also becomes a file Uri; a string with a scheme such as "content:..." keeps
     * its parsed form.
     */
    private static Uri parseUri(String model) {
        Uri uri;

        if (TextUtils.isEmpty(model)) {

            return null;
        } else if (model.charAt(0) == '/') {
            uri = toFileUri(model);
        } else {
            uri = Uri.parse(model);
            // Strings without a scheme are treated as file paths.
            if (uri.getScheme() == null) {
                uri = toFileUri(model);
            }
        }

        return uri;
    }

    private static Uri toFileUri(String model) {
        return Uri.fromFile(new File(model));
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        return this.buildStringLoadData((String) model, width, height, options);
    }

    /**
     * Returns null both when the string is empty and when the delegate does not handle the
     * resulting Uri, for example a scheme that none of its loaders supports; otherwise the
     * delegate's result is returned.
     */
    public LoadData buildStringLoadData(String model, int width, int height, Options options) {
        Uri uri = this.parseUri(model);
        if (uri == null || !this.uriLoader.handles(uri)) {
            uri = null;
        }

        return uri == null ? null : this.uriLoader.buildLoadData(uri, width, height, options);
    }

    @Override
    public boolean handles(Object model) {
        return this.isSupportedString((String) model);
    }

    /**
     * Always true, so strings are filtered only when the load data is built.
     */
    public boolean isSupportedString(String model) {
        return true;
    }
}
