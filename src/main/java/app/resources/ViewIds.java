/*
 * Constant integer view ids for a primary and a secondary button.
 */
package app.resources;

public abstract class ViewIds {
   public static final int primaryButtonId = 2131363444;
   public static final int secondaryButtonId = 2131364111;
}
