/*
 * Holds string keys shared across the app; the final ones name stored user preferences, while the
 * first two can be reassigned.
 */
package ru.vallaria.work.utils;

public class Constants {
    public static String KEY_LOGIN = "login";
    public static String KEY_RESULT = "result";

    public static final String KEY_PREFERENCE_NAME = "App";
    public static final String KEY_USER_USERNAME = "userUsername";
    public static final String KEY_USER_ROLE = "userRole";
    public static final String KEY_USER_BLOCKED = "userBlocked";


}
