/*
 * Declares an abstract Hilt component type combining messaging injection with ComponentRegistry.
 */
package app.injection;

import app.di.ComponentRegistry;
import app.messaging.inject.MessagingInjector;

public abstract class ServiceComponentBase implements MessagingInjector, ComponentRegistry, dagger.hilt.internal.GeneratedComponent {
}
