/*
 * Builds a header bar that carries one white-tinted icon button, aligned to the end, and passes
 * its clicks to the listener kept by the base class.
 */
package io.calranex.base.widgets.headerbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import io.calranex.base.utils.GraphicUtils;

/**
 * A header bar whose right action is an ImageView standing directly in this LinearLayout.
 */
public class DefaultHeaderBarLayout extends HeaderBarLayout {

    private final ImageView ivActionRight;

    public DefaultHeaderBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.END);
        ivActionRight = new ImageView(context);
        // 12dp of padding on every side enlarges the touch area around the icon; at density 3.0
        // that is 36 px.
        int padding = GraphicUtils.dp2px(context, 12.0f);
        ivActionRight.setPadding(padding, padding, padding, padding);
        ivActionRight.setColorFilter(Color.WHITE);
        ivActionRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after construction still gets
                // clicks; with none set, a click does nothing.
                if (listener != null) listener.onActionRightClicked(v);
            }
        });
        // Content width and full height keep the icon filling the bar vertically, while END
        // gravity pushes it to the end.
        addView(ivActionRight, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public HeaderBarLayout setActionRightIcon(int resId) {
        ivActionRight.setImageResource(resId);
        return this;
    }

    public ImageView getIvActionRight() {
        return ivActionRight;
    }
}
