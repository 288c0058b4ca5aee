/*
 * Extends the shared profile pager screen: after the base initUI builds the pages, the header
 * bar's right action becomes a menu button for the page on screen. The button is restyled with a
 * ripple background, no padding and fixed margins.
 */
package io.calranex.gayhunt.ui.user;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import dating.ui.user.profile.UserProfileFragment;

import io.calranex.base.dto.User;
import io.calranex.base.utils.GraphicUtils;
import io.calranex.base.widgets.headerbar.DefaultHeaderBarLayout;
import io.calranex.base.widgets.headerbar.HeaderBarLayout;
import io.calranex.gayhunt.R;

import java.util.List;

import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EActivity;

@DataBound
@EActivity(R.layout.activity_profile)
public class ProfileActivity extends dating.ui.user.ProfileActivity {

    @Override
    public void initUI(@NonNull List<User> users, int currentItem) {
        super.initUI(users, currentItem);

        // setActionRightIcon returns the header bar, so the listener is chained onto it. The click
        // cast requires the page on screen to be a UserProfileFragment.
        binding.headerBar.get().setActionRightIcon(R.drawable.ic_profile_menu).setOnHeaderBarListener(new HeaderBarLayout.OnHeaderBarListener() {
            @Override
            public void onActionRightClicked(View v) {
                ((UserProfileFragment) getCurrentFragment()).onMenuClicked();
            }
        });

        // The icon view is only reachable on the DefaultHeaderBarLayout implementation, so the bar
        // must be of that type here.
        ImageView ivActionRight = ((DefaultHeaderBarLayout) binding.headerBar.get()).getIvActionRight();
        ivActionRight.setBackgroundResource(R.drawable.ripple_circle);
        ivActionRight.setPadding(0, 0, 0, 0);
        // 10 dp is converted to pixels for this display's density and used for all four margins.
        int margin = GraphicUtils.dp2px(this, 10.0f);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivActionRight.getLayoutParams();
        layoutParams.setMargins(margin, margin, margin, margin);
        // Setting the params back makes the view apply the new margins.
        ivActionRight.setLayoutParams(layoutParams);
        // Removes any tint so the menu drawable shows its own colours.
        ivActionRight.clearColorFilter();
    }
}
