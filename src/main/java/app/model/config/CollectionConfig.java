package app.model.config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * New instances of this class can only be created using {@link #newBuilder()}.
 */
public final class CollectionConfig {
    private final String label;
    /**
     * Raw List, so element types are not checked.
     */
    private final List items;
    /**
     * An empty builder gives an empty label and an empty list.
     */
    private final static CollectionConfig DEFAULT = CollectionConfig.newBuilder().build();

    CollectionConfig(String label, List items) {
        this.label = label;
        this.items = items;
    }

    /**
     * Creates a new {@link CollectionConfig.CollectionConfigBuilder} to create CollectionConfig objects.
     *
     * @return The new {@link CollectionConfig.CollectionConfigBuilder}.
     */
    public static CollectionConfigBuilder newBuilder() {
        return new CollectionConfigBuilder();
    }

    /**
     * @return The items value.
     */
    public List getItems() {
        return this.items;
    }

    /**
     * @return The label value.
     */
    public String getLabel() {
        return this.label;
    }

    /**
     * Builder for {@link CollectionConfig}.
     */
    public static final class CollectionConfigBuilder {
        private String label = "";
        private List items = new ArrayList<>();

        CollectionConfigBuilder() {}

        public CollectionConfig build() {
            // Wraps whatever list is held without copying. Later changes to a list passed to
            // setItems show through, and a null list makes this throw NullPointerException.
            return new CollectionConfig(label, Collections.unmodifiableList(items));
        }

        public CollectionConfigBuilder setItems(List items) {
            // Replaces the default list reference without taking a copy.
            this.items = items;
            return this;
        }

        /**
         * @return This {@link CollectionConfig.CollectionConfigBuilder}, allowing for chaining of calls to
         * {@code set}** methods.
         */
        public CollectionConfigBuilder setLabel(String label) {
            this.label = label;
            return this;
        }

    }

}
