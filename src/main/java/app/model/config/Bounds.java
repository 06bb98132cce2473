package app.model.config;

/**
 * New instances of this class can only be created using {@link #newBuilder()}.
 */
public final class Bounds {
    private final long upperBound;
    private final long lowerBound;
    private final static Bounds DEFAULT = Bounds.newBuilder().build();

    /**
     * Takes lower first, though the fields are declared upper first. build() passes the arguments
     * in this order.
     */
    Bounds(long lowerBound, long upperBound) {
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

    /**
     * Creates a new {@link Bounds.BoundsBuilder} to create Bounds objects.
     *
     * @return The new {@link Bounds.BoundsBuilder}.
     */
    public static BoundsBuilder newBuilder() {
        return new BoundsBuilder();
    }


    public long getUpperBound() {
        return this.upperBound;
    }


    public long getLowerBound() {
        return this.lowerBound;
    }

    /**
     * Builder for {@link Bounds}.
     */
    public static final class BoundsBuilder {
        /**
         * Both default to 0. Nothing checks that lowerBound stays at or below upperBound.
         */
        private long upperBound = 0L;
        private long lowerBound = 0L;

        BoundsBuilder() {}

        public Bounds build() {
            // Swapping these two arguments would silently swap the stored bounds.
            return new Bounds(lowerBound, upperBound);
        }

        public BoundsBuilder setUpperBound(long upperBound) {
            this.upperBound = upperBound;
            return this;
        }

        public BoundsBuilder setLowerBound(long lowerBound) {
            this.lowerBound = lowerBound;
            return this;
        }

    }

}
