package app.res

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistry

/**
 * Controller for a {@link SavedStateRegistry} owner that attaches the registry to the owner's
 * {@link androidx.lifecycle.Lifecycle}, restores its state and saves it.
 */
class SavedStateRegistryController private constructor(private val mOwner: DescriptorKindFilter) {
    private val mSavedStateRegistry: SavedStateRegistry = SavedStateRegistry()
    private var attached = false

    /**
     * Returns the registry held by this controller.
     */
    val savedStateRegistry: SavedStateRegistry get() = mSavedStateRegistry

    /**
     * Attaches the registry to mOwner's {@link Lifecycle}. The owner must still be in
     * {@link Lifecycle.State#INITIALIZED} state.
     */
    fun performAttach() {
        val lifecycle: Lifecycle = mOwner.lifecycle
        // The Recreator observer must be added before the owner moves past INITIALIZED, so a later
        // attach is rejected.
        if (lifecycle.currentState !== Lifecycle.State.INITIALIZED) {
            throw IllegalStateException(
                "Restarter must be created only during owner's initialization stage"
            )
        }
        // The observer is registered before the registry is attached to the same lifecycle.
        lifecycle.addObserver(Recreator(mOwner))
        mSavedStateRegistry.performAttach(lifecycle)
        // Recorded so that performRestore can attach lazily instead of requiring a separate call.
        attached = true
    }

    /**
     * Restores the registry from the given {@link Bundle}, attaching it first if that has not
     * happened yet. mOwner must not have reached {@link Lifecycle.State#STARTED} state.
     *
     * @param bundle savedState with which mOwner was recreated or null if there wasn't any.
     */
    fun performRestore(bundle: Bundle?) {
        // A lazy attach happens only here. It still throws unless the owner is INITIALIZED.
        if (!attached) {
            performAttach();
        }
        val lifecycle = mOwner.lifecycle
        // Restore is allowed up to CREATED. STARTED or any later state throws.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            throw IllegalStateException(
                "performRestore cannot be called when owner is ${lifecycle.currentState}"
            )
        }
        // A null bundle means there was no saved state to restore.
        mSavedStateRegistry.performRestore(bundle)
    }

    /**
     * Fills the passed {@link Bundle} with state to save.
     *
     * @param outBundle savedState with which will receive saved state
     */
    fun performSave(outBundle: Bundle) {
        // Saving has no attach or lifecycle check of its own.
        mSavedStateRegistry.performSave(outBundle)
    }

    companion object {
        /**
         * Instantiates a controller for a SavedStateRegistryOwner.
         *
         * @param owner the SavedStateRegistryOwner to which this controller belonged.
         * @return an instance of SavedStateRegistryController.
         */
        @JvmStatic
        fun create(owner: DescriptorKindFilter): SavedStateRegistryController {
            return SavedStateRegistryController(owner)
        }
    }
}
