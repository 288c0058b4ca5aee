package dating.helpers;

import android.databinding.BindingAdapter;
import android.view.View;

public class BindingAdapterHelper {

    /**
     * Enables a swipe action's view, dimming it while it is disabled.
     */
    @BindingAdapter("swipeActionEnable")
    public static void bindSwipeActionEnable(View view, boolean enable) {
        view.setEnabled(enable);
        view.setAlpha(enable ? 1.0f : 0.5f);
    }
}
