/*
 * Tells whether the Activity's current configuration is portrait; landscape, square and undefined
 * orientations all count as not portrait.
 */
package com.telrodor.sdk.core;

import android.app.Activity;
import android.content.res.Configuration;

public class Utils {

    /** 界面当前是否竖屏 */
    public static boolean isScreenOriatationPortrait(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
