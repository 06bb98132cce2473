/*
 * Declares an abstract base type that joins a component factory with Hilt's activity and
 * activity-retained component builder entry points.
 */
package app.injection;

import app.di.ComponentFactory;

public abstract class ActivityComponentManagerBase implements ComponentFactory, dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
