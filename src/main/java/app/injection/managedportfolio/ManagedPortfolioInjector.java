/*
 * Declares a single inject method whose only argument is a String.
 */
package app.injection.managedportfolio;

public interface ManagedPortfolioInjector {
  void inject(String value);
}
