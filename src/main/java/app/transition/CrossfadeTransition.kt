/*
 * Decides how an image result replaces a target's current drawable. The factory returns the
 * default transition for errors and memory-cache hits, and a cross fade for other successes. The
 * cross fade puts both drawables, the scale, the duration and two flags into TransitionParams and
 * passes them to the target's success or error callback. Both classes reject a duration that is
 * not positive when they are built.
 */
package app.transition

import app.drawable.TransitionParams
import app.result.ErrorResult
import app.result.ImageResult
import app.result.SuccessResult
import app.source.DataSource

/** A [Transition] that cross fades from the target's drawable to the result's drawable. */
class CrossfadeTransition(
    private val target: TransitionTarget,
    private val result: ImageResult,
    val durationMillis: Int,
    val preferExactIntrinsicSize: Boolean
) : Transition {

    init {
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transition() {
        // The fifth argument is false only for a SuccessResult whose isSampled is true.
        val params = TransitionParams(
            target.drawable,
            result.drawable,
            result.request.scale,
            durationMillis,
            !(result is SuccessResult && result.isSampled),
            preferExactIntrinsicSize
        )

        // A result that is neither kind reaches neither callback.
        when (result) {
            is SuccessResult -> target.onSuccess(params)
            is ErrorResult -> target.onError(params)
        }
    }

    /** A factory that constructs [CrossfadeTransition] instances. */
    class CrossfadeFactory(
        private val durationMillis: Int = 100,
        private val preferExactIntrinsicSize: Boolean = false
    ) : Transition.TransitionFactory {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(target: TransitionTarget, result: ImageResult): Transition {
            // Only successes that did not come from the memory cache cross fade.
            if (result !is SuccessResult || result.dataSource == DataSource.MEMORY_CACHE) {
                return Transition.TransitionFactory.DEFAULT.create(target, result)
            } else {
                return CrossfadeTransition(target, result, durationMillis, preferExactIntrinsicSize)
            }
        }

        /**
         * Factories with equal settings are equal, so two default factories (100 ms, false) match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other is CrossfadeFactory) {
                return durationMillis == other.durationMillis &&
                        preferExactIntrinsicSize == other.preferExactIntrinsicSize

            }

            return false
        }

        /**
         * For the defaults, this is 31 * 100 plus the hash of false (1237), which gives 4337.
         */
        override fun hashCode(): Int {
            return 31 * durationMillis + preferExactIntrinsicSize.hashCode()
        }
    }
}
