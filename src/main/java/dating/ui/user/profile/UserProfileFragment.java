/*
 * Shows one user's profile page: a swipeable photo pager with indicator tabs, the name, and bottom
 * actions that depend on match status. initViews wires the app bar so that collapsing it turns off
 * pull to refresh, then loads the page at once or, for a lazy page, waits until setUserVisibleHint
 * reports it visible. Like and super like change the user's status and redraw the actions in
 * place; message and the menu choices end the activity with a result carrying the action and the
 * user. binding, swipeRefresh, fabLike and fabSuperLike are used without null checks, so they must
 * be set before these methods run.
 */
package dating.ui.user.profile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import dating.databinding.FragmentUserProfileBinding;

import io.calranex.base.dto.User;
import io.calranex.base.enums.MatchStatus;
import io.calranex.gayhunt.R;

import java.util.List;

/**
 * One user's profile page: photos, name and the like, super like and message actions.
 */
public class UserProfileFragment extends Fragment {

    /**
     * Indexed by the clicked item's position, so its order must match the profile_menu entries; a
     * menu with more entries than this array would throw ArrayIndexOutOfBoundsException.
     */
    private static final String[] MENU_ACTIONS = {"report", "block"};

    protected FragmentUserProfileBinding binding;
    protected User user;
    protected int position;
    protected int photoPosition;
    protected boolean fromConversation;
    protected boolean lazyLoad;
    protected SwipeRefreshLayout swipeRefresh;
    protected View fabLike;
    protected View fabSuperLike;
    protected int swipeProgressViewOffset;

    protected void initInjects() {
    }

    protected void initInjectBaseFragment() {
    }

    protected void initViews() {
        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 when expanded down to minus the total scroll range
                // when collapsed, so this passes a fraction from 0 to 1; e.g. -150 over a range of
                // 300 gives 0.5.
                updateUIByAppbarOffset(-verticalOffset / (float) appBarLayout.getTotalScrollRange());
            }
        });
        // A page that is not lazy, or a lazy one already visible when its views are ready, loads
        // now; other lazy pages wait for setUserVisibleHint.
        if (!lazyLoad || getUserVisibleHint()) loadUI();
    }

    /**
     * A lazy page is initialised the first time it becomes the pager's visible page.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The binding check covers a hint that arrives before the views exist; in that case
        // initViews does the loading instead.
        if (isVisibleToUser && lazyLoad && binding != null) loadUI();
    }

    private void loadUI() {
        // Cleared first so a later visible hint does not load the page a second time.
        lazyLoad = false;
        initUI(user, position);
    }

    protected void afterViewBaseSwipeRefreshFragment() {
        // false turns off the spinner's scale animation; the spinner comes to rest
        // swipeProgressViewOffset pixels from the top.
        swipeRefresh.setProgressViewOffset(false, 0, swipeProgressViewOffset);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refreshing rebinds from the same user object, so it shows any status set on it
                // since, then stops the spinner at once.
                initUI(user, position);
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    public void initUI(@NonNull User user, int position) {
        binding.includeUserProfileDetail.tvName.setText(user.getName());
        final List<Uri> photos = user.getPhotos();
        // Each call sets a new adapter built on this user's photo list, replacing the pages of any
        // earlier call.
        binding.vpPhoto.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's object is its ImageView itself, so identity comparison is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                // A photo is decoded from its URI only when its page is created; pages leaving the
                // pager's kept range are removed in destroyItem.
                imageView.setImageURI(photos.get(position));
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Rebuilds the indicator's tabs from the new adapter, one tab per photo.
        binding.vpiPhoto.setupWithViewPager(binding.vpPhoto);
        // The start photo comes from the photoPosition field, not the position parameter; e.g. 1
        // opens on the second photo.
        binding.vpPhoto.setCurrentItem(photoPosition);
        // No animation on the first draw; only the like and super like clicks animate the change.
        setupBottomActions(user, false);
    }

    /**
     * Like and super like show for a user not yet acted on; message shows for a match, unless the
     * profile was opened from the conversation itself.
     */
    protected void setupBottomActions(@NonNull User user, boolean animate) {
        // Must come before the visibility changes below, so the transition records the old layout
        // to animate from.
        if (animate) TransitionManager.beginDelayedTransition((ViewGroup) getView());
        // Only NONE shows both like buttons; LIKED, SUPERLIKED and MATCHED hide them.
        int none = user.getMatchStatus() == MatchStatus.NONE ? View.VISIBLE : View.GONE;
        fabLike.setVisibility(none);
        fabSuperLike.setVisibility(none);
        // MATCHED with fromConversation true hides message, as does every other status.
        boolean message = user.getMatchStatus() == MatchStatus.MATCHED && !fromConversation;
        binding.includeBottomActions.fabMessage.setVisibility(message ? View.VISIBLE : View.GONE);
    }

    /**
     * Swipe to refresh works only while the app bar is fully expanded (offset 0).
     */
    public void updateUIByAppbarOffset(float offset) {
        // Exact comparison: any partial collapse, e.g. 0.01, disables refresh.
        swipeRefresh.setEnabled(offset == 0);
    }

    protected void onLikeClicked() {
        // Changes the shared user object, so the result intent and a later refresh both see the
        // new status.
        user.setMatchStatus(MatchStatus.LIKED);
        setupBottomActions(user, true);
    }

    protected void onSuperLikeClicked() {
        user.setMatchStatus(MatchStatus.SUPERLIKED);
        setupBottomActions(user, true);
    }

    protected void onMessageClicked() {
        finishWith("message");
    }

    public void onMenuClicked() {
        new AlertDialog.Builder(getActivity())
                .setItems(R.array.profile_menu, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is 0 for the first item, so item 0 finishes with report and item 1
                        // with block.
                        finishWith(MENU_ACTIONS[which]);
                    }
                })
                .show();
    }

    /**
     * Ends the profile screen; the screen that opened it acts on the user by the result's action.
     */
    private void finishWith(String action) {
        // The action becomes the result intent's action string, and the user goes in as a
        // Parcelable extra named user.
        getActivity().setResult(Activity.RESULT_OK, new Intent(action).putExtra("user", user));
        getActivity().finish();
    }
}
