// Stand-in for the Umeng update service's UmengUpdateAgent: there is no update
// server, so it never finds a newer version and shows nothing; not the original library.
package com.umeng.update;

import android.content.Context;

public final class UmengUpdateAgent {

    private UmengUpdateAgent() {
    }

    /** Finds no newer version; shows nothing. */
    public static void update(Context context) {
    }

    /** No-op: there is no download to restrict. */
    public static void setUpdateOnlyWifi(boolean updateOnlyWifi) {
    }
}
