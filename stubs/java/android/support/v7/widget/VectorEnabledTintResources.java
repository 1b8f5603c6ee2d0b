// Stand-in for the support library's VectorEnabledTintResources (android.support.v7.widget, not served):
// Resources over the same assets and configuration; as in the library, needed only before API 21.
package android.support.v7.widget;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

public class VectorEnabledTintResources extends Resources {

    public static boolean shouldBeUsed() {
        return Build.VERSION.SDK_INT < 21;
    }

    public VectorEnabledTintResources(Context context, Resources res) {
        super(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration());
    }
}
