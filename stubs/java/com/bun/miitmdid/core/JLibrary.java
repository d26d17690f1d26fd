// Stand-in for the MSA OAID library: loading the library.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    static Context context;

    /**
     * Only stores the context that InitSdk checks, where the real call loads the library.
     */
    public static void InitEntry(Context context) {
        JLibrary.context = context;
    }
}
