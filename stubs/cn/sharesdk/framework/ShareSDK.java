// Stand-in for ShareSDK's ShareSDK class: nothing to initialise, since sharing goes
// through Android's own share sheet (see OnekeyShare); not the original library.
package cn.sharesdk.framework;

import android.content.Context;

public final class ShareSDK {

    private ShareSDK() {
    }

    /** No-op; keeps nothing. */
    public static void initSDK(Context context) {
    }
}
