/*
 * Holds one style resource identifier, set once in a static initializer.
 */
package app.theme.res;

public abstract class AppThemeStyles
{
    public static final int defaultStyleRes;
    
    static
    {
        defaultStyleRes = 2132083028;
    }

}
