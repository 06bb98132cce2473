/*
 * Computes a float progress from a current time and an m2.e_2 configuration.
 */
package app.progress;

public interface ProgressCalculator {
   float calculateProgress(long currentTime, m2.e_2 configuration);
}
