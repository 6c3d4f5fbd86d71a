// Stand-in for the outside core library: keeps the application context.
package com.transsion.core;

import android.content.Context;

public class CoreUtil {
    private static Context context;

    public static void init(Context context) {
        CoreUtil.context = context;
    }

    public static Context getContext() {
        return context;
    }
}
