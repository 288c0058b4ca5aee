/*
 * Customises the shared user profile page. The photo indicator is centred vertically, the in-page
 * menu icon is hidden, and the bottom action bar is raised. The super-like button is always shown
 * but enabled only when the user's match status allows it. The button also fades out as the app
 * bar collapses.
 */
package io.calranex.gayhunt.ui.user.profile;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.RelativeLayout;

import dating.helpers.BindingAdapterHelper;

import io.calranex.base.dto.User;
import io.calranex.base.enums.MatchStatus;
import io.calranex.gayhunt.R;

import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EFragment;

@DataBound
@EFragment(R.layout.fragment_user_profile)
public class UserProfileFragment extends dating.ui.user.profile.UserProfileFragment {

    @Override
    public void initUI(@NonNull User user, int position) {
        super.initUI(user, position);
        ((RelativeLayout.LayoutParams) binding.vpiPhoto.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL);
        // binding variable id 12 from the generated BR class
        binding.setVariable(12, true);
        // The menu is instead reached through the activity's header action, which calls
        // onMenuClicked.
        binding.includeUserProfileDetail.ivMenu.setVisibility(View.GONE);
        // Raises the bottom actions bar by the design library's bottom-navigation elevation
        // dimension, converted to pixels.
        ViewCompat.setElevation(binding.includeBottomActions.llBottomActions, getResources().getDimensionPixelSize(R.dimen.design_bottom_navigation_elevation));
    }

    @Override
    protected void setupBottomActions(@NonNull User user, boolean animate) {
        super.setupBottomActions(user, animate);

        // The bottom divider line mirrors the like button's visibility, as set by the base setup.
        binding.includeBottomActions.lineBottomActions.setVisibility(fabLike.getVisibility());

        // Super-like is blocked once the user is already super-liked or matched; any other status
        // allows it.
        final boolean canSuperLike = user.getMatchStatus() != MatchStatus.SUPERLIKED && user.getMatchStatus() != MatchStatus.MATCHED;
        fabSuperLike.setVisibility(View.VISIBLE);
        fabSuperLike.setEnabled(canSuperLike);
        // The button stays visible when disabled. Its enabled look and background switch between
        // the normal white ripple and the super-liked ripple.
        BindingAdapterHelper.bindSwipeActionEnable(binding.includeUserProfileFloatingAction.ivSuperLike, canSuperLike);
        binding.includeUserProfileFloatingAction.ivSuperLike.setBackgroundResource(canSuperLike ? R.drawable.ripple_circle_white : R.drawable.ripple_circle_swipe_super_liked);
    }

    @Override
    public void updateUIByAppbarOffset(float offset) {
        super.updateUIByAppbarOffset(offset);

        // Full opacity below offset 0.6 and hidden from 0.7 up, with a linear fade between. For
        // example, offset 0.65 gives 1 − 0.05/0.1 = 0.5.
        float alpha = offset < 0.7f ? (offset < 0.6f ? 1f : 1f - (offset - 0.6f) / 0.1f) : 0f;
        // Skips redundant setAlpha calls when the value has not changed.
        if (alpha != fabSuperLike.getAlpha()) fabSuperLike.setAlpha(alpha);
    }
}
