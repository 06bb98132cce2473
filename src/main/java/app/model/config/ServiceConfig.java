package app.model.config;

/**
 * New instances of this class can only be created using {@link #newBuilder()}.
 */
public final class ServiceConfig {
    private final LongRange config;
    /**
     * An empty builder gives a null config.
     */
    private final static ServiceConfig DEFAULT = ServiceConfig.newBuilder().build();

    /**
     * Package-private, so instances come from the builder.
     */
    ServiceConfig(LongRange config) {
        this.config = config;
    }

    /**
     * Creates a new {@link ServiceConfig.ServiceConfigBuilder} to create ServiceConfig objects.
     *
     * @return The new {@link ServiceConfig.ServiceConfigBuilder}.
     */
    public static ServiceConfigBuilder newBuilder() {
        return new ServiceConfigBuilder();
    }


    /**
     * Null unless setConfig was given a non-null LongRange.
     */
    public LongRange getConfig() {
        return this.config;
    }

    public static final class ServiceConfigBuilder {
        private LongRange config = null;

        ServiceConfigBuilder() {}

        public ServiceConfig build() {
            return new ServiceConfig(config);
        }

        public ServiceConfigBuilder setConfig(LongRange config) {
            this.config = config;
            return this;
        }

    }

}
