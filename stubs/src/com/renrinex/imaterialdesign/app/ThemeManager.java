/*
 * Stand-in for the vendor widget library com.renrinex.imaterialdesign: its ThemeManager, which
 * tracks the selected theme of a set. The stand-in widgets follow the activity's own theme, so
 * there is a single theme, number 0.
 */
package com.renrinex.imaterialdesign.app;

public class ThemeManager {

    private static ThemeManager instance;
    private int currentTheme;

    public static synchronized ThemeManager getInstance() {
        if (instance == null)
            instance = new ThemeManager();
        return instance;
    }

    public int getCurrentTheme() {
        return currentTheme;
    }
}
