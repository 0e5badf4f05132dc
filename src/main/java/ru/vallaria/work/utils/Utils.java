/*
 * Turns a flag into View.VISIBLE or View.GONE for visibility calls.
 */
package ru.vallaria.work.utils;

import android.view.View;

public class Utils {
    public static int visibleOrGone(boolean isVisible) {
        return isVisible ? View.VISIBLE : View.GONE;
    }
}
