package app.model.config;

/**
 * New instances of this class can only be created using {@link #newBuilder()}.
 */
public final class LongRange {
    private final long start;
    private final long end;
    private final static LongRange DEFAULT = LongRange.newBuilder().build();

    /**
     * Nothing checks that start is at most end, so a range from 5 to 3 is kept as is.
     */
    LongRange(long start, long end) {
        this.start = start;
        this.end = end;
    }

    /**
     * Creates a new {@link LongRange.LongRangeBuilder} to create LongRange objects.
     *
     * @return The new {@link LongRange.LongRangeBuilder}.
     */
    public static LongRangeBuilder newBuilder() {
        return new LongRangeBuilder();
    }


    public long getStart() {
        return this.start;
    }


    public long getEnd() {
        return this.end;
    }

    /**
     * Builder for {@link LongRange}.
     */
    public static final class LongRangeBuilder {
        /**
         * Both default to 0, so build() with no setters gives start 0 and end 0.
         */
        private long start = 0L;
        private long end = 0L;

        LongRangeBuilder() {}

        public LongRange build() {
            return new LongRange(start, end);
        }

        public LongRangeBuilder setStart(long start) {
            this.start = start;
            return this;
        }

        public LongRangeBuilder setEnd(long end) {
            this.end = end;
            return this;
        }

    }

}
