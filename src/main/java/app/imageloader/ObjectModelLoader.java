/*
 * Passes a model through as its own data with no loading work. A single shared loader instance
 * claims every model, and its factory always returns that instance. The fetcher delivers the model
 * object to the callback as soon as loading starts, reports its runtime class as the data class
 * and labels the source as local.
 */
package app.imageloader;

import com.bumptech.glide.signature.ObjectKey;
import app.options.DataSource;
import app.options.Options;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

public class ObjectModelLoader implements ModelLoader {
    private static final ObjectModelLoader instance = new ObjectModelLoader();

    public static ObjectModelLoader getInstance() {
        return instance;
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        // The cache key wraps the model itself, so whether two requests share cache entries
        // depends on the model's own equals and hashCode; the size and options are ignored.
        return new LoadData(new ObjectKey(model), new ObjectDataFetcher(model));
    }

    @Override
    public boolean handles(Object model) {
        // Always true, so this loader accepts any model it is registered for.
        return true;
    }

    public static class ObjectModelLoaderFactory implements ModelLoaderFactory {
        private static final ObjectModelLoaderFactory instance = new ObjectModelLoaderFactory();

        public static ObjectModelLoaderFactory getInstance() {
            return instance;
        }

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return ObjectModelLoader.getInstance();
        }
    }

    /**
     * Holds only a reference to the model, so cleanup and cancel have nothing to release or stop.
     */
    private static class ObjectDataFetcher implements DataFetcher {
        private final Object model;

        ObjectDataFetcher(Object model) {
            this.model = model;
        }

        @Override
        public Class getDataClass() {
            // Reports the model's runtime class, for example String for a String model, not a
            // fixed type.
            return this.model.getClass();
        }

        @Override
        public void cleanup() {

        }

        @Override
        public void cancel() {

        }

        @Override
        public void loadData(Priority priority, DataCallback callback) {
            // Delivers the data synchronously on the calling thread, before loadData returns.
            callback.onDataReady(this.model);
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }
}
