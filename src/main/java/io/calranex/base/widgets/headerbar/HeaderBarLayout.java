/*
 * Base of the header bars: a horizontal LinearLayout that keeps one listener for its right action
 * and leaves to subclasses how that action's icon is shown.
 */
package io.calranex.base.widgets.headerbar;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public abstract class HeaderBarLayout extends LinearLayout {

    /**
     * May be null until setOnHeaderBarListener is called, so subclasses check it before calling
     * it.
     */
    protected OnHeaderBarListener listener;

    public HeaderBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract HeaderBarLayout setActionRightIcon(@DrawableRes int resId);

    public void setOnHeaderBarListener(OnHeaderBarListener listener) {
        this.listener = listener;
    }

    public interface OnHeaderBarListener {
        void onActionRightClicked(View v);
    }
}
