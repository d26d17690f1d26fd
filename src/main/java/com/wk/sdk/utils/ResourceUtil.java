/*
 * Resolves resource names to ids at run time against the host app's package, so layouts, views and
 * drawables can be found without compiled R references.
 */
package com.wk.sdk.utils;

import android.content.Context;

/**
 * Looks resources up by name in the host app's package.
 */
public class ResourceUtil {

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getDrawableId(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    private static int getIdentifier(Context context, String name, String type) {
        // Resources.getIdentifier returns 0 when nothing matches, so a misspelt name gives 0
        // rather than an exception.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
