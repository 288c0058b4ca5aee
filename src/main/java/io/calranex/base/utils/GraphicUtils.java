/*
 * Turns density-independent pixels into whole pixels, e.g. 12dp at density 2.0 gives 24.
 */
package io.calranex.base.utils;

import android.content.Context;

public class GraphicUtils {

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
