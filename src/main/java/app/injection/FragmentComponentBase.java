package app.injection;

/**
 * Implements AppInjector, so this component can also inject the application.
 */
public abstract class FragmentComponentBase implements AppInjector, Holder, dagger.hilt.android.internal.managers.b_2.b_3, dagger.hilt.android.internal.managers.g_2.a_2, jp.a_2 {
}
