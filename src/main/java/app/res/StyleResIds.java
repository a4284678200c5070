/*
 * Holds a single mutable named int, AppTheme_NoActionBar_Fullscreen, read through the class name.
 */
package app.res;

public abstract class StyleResIds {
    public static int AppTheme_NoActionBar_Fullscreen = 2131558400;
}
