// Stand-in for the support library's ContextCompat (android.support.v4.content, not served).
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {

    /**
     * Always calls Context.getColor (API 23 and up); ContextCompat falls back below that.
     */
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
