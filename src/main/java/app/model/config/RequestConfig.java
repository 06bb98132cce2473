package app.model.config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ze.m_2;

/**
 * New instances of this class can only be created using {@link #newBuilder()}.
 */
public final class RequestConfig {
    private final String label;
    private final Bounds bounds;
    private final ServiceConfig serviceConfig;
    private final List<CollectionConfig> items;
    /**
     * Built from an empty builder, which gives null bounds and serviceConfig, an empty item list
     * and an empty label.
     */
    private final static RequestConfig DEFAULT = RequestConfig.newBuilder().build();

    /**
     * Package-private, so outside code goes through newBuilder. The list is kept as given, without
     * copying.
     */
    RequestConfig(Bounds bounds, List<CollectionConfig> items, ServiceConfig serviceConfig, String label) {
        this.bounds = bounds;
        this.items = items;
        this.serviceConfig = serviceConfig;
        this.label = label;
    }

    /**
     * Creates a new {@link RequestConfig.RequestConfigBuilder} to create RequestConfig objects.
     *
     * @return The new {@link RequestConfig.RequestConfigBuilder}.
     */
    public static RequestConfigBuilder newBuilder() {
        return new RequestConfigBuilder();
    }

    /**
     * @return The label value.
     */
    public String getLabel() {
        return this.label;
    }

    /**
     * @return The serviceConfig value.
     */
    public ServiceConfig getServiceConfig() {
        return this.serviceConfig;
    }

    /**
     * @return The items value.
     */
    public List<CollectionConfig> getItems() {
        // Unmodifiable view, so calling add on it throws UnsupportedOperationException.
        return this.items;
    }

    /**
     * @return The bounds value.
     */
    public Bounds getBounds() {
        return this.bounds;
    }

    public byte[] toByteArray() {
        return m_2.a(this);
    }

    /**
     * Builder for {@link RequestConfig}.
     */
    public static final class RequestConfigBuilder {
        private Bounds bounds = null;
        /**
         * Grows with each addItem call. No setter replaces it.
         */
        private List<CollectionConfig> items = new ArrayList<>();
        private ServiceConfig serviceConfig = null;
        /**
         * Defaults to an empty string rather than null, but setLabel can still store null.
         */
        private String label = "";

        RequestConfigBuilder() {}

        public RequestConfigBuilder addItem(CollectionConfig item) {
            // Null items are accepted and stored as is.
            this.items.add(item);
            return this;
        }

        /**
         * @return A new {@link RequestConfig} with the values set on this builder.
         */
        public RequestConfig build() {
            // The list is copied, then wrapped. Items added to this builder afterwards do not
            // appear in configs built earlier from it.
            return new RequestConfig(
                    bounds, Collections.unmodifiableList(new ArrayList<>(items)), serviceConfig, label);
        }

        /**
         * @return This {@link RequestConfig.RequestConfigBuilder}, allowing for chaining of calls to
         * {@code set}** methods.
         */
        public RequestConfigBuilder setLabel(String label) {
            this.label = label;
            return this;
        }

        /**
         * @return This {@link RequestConfig.RequestConfigBuilder}, allowing for chaining of calls to
         * {@code set}** methods.
         */
        public RequestConfigBuilder setServiceConfig(ServiceConfig serviceConfig) {
            this.serviceConfig = serviceConfig;
            return this;
        }

        /**
         * @return This {@link RequestConfig.RequestConfigBuilder}, allowing for chaining of calls to
         * {@code set}** methods.
         */
        public RequestConfigBuilder setBounds(Bounds bounds) {
            this.bounds = bounds;
            return this;
        }

    }

}
