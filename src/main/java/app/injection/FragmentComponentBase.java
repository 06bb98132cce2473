/*
 * Declares an abstract Hilt component type combining AppInjector, Holder, activity-retained
 * lifecycle, and view component builder entry points.
 */
package app.injection;

public abstract class FragmentComponentBase implements AppInjector, Holder, dagger.hilt.android.internal.managers.ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint, dagger.hilt.android.internal.managers.ViewComponentManager.ViewComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
