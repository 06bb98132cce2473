/*
 * Declares an abstract Hilt component type combining ComponentProvider with a view-model factory
 * holder builder.
 */
package app.injection;

import app.di.ComponentProvider;
import app.viewmodel.hilt.ViewModelFactoryHolder;

public abstract class ViewComponentBase implements ComponentProvider, ViewModelFactoryHolder.Builder, dagger.hilt.internal.GeneratedComponent {
}
