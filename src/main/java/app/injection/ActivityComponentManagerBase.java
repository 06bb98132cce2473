package app.injection;

import app.di.ComponentFactory;

/**
 * Factory side of the activity-level components; implements ComponentFactory along with the Hilt
 * manager interfaces.
 */
public abstract class ActivityComponentManagerBase implements ComponentFactory, dagger.hilt.android.internal.managers.a_2.a_3, dagger.hilt.android.internal.managers.b_2.d_2, jp.a_2 {
}
