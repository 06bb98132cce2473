// Stand-in for FancyShowCaseView's FocusShape (me.toptas.fancyshowcase).
package me.toptas.fancyshowcase;

public enum FocusShape {
    CIRCLE,
    ROUNDED_RECTANGLE
}
