/*
 * Built from a Context by its factory; its constructor keeps no fields.
 */
package splitinstall.provider;

import android.content.Context;

public final class SplitInstallInfoProvider {
    static {
        new e5.a_2("SplitInstallInfoProvider");
    }

    SplitInstallInfoProvider(Context context) {
        context.getPackageName();
    }
}
