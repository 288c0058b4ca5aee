/*
 * Tests the profile screen end to end under Robolectric. Each test opens the screen through the
 * intent builder, reads the page the pager shows, and checks names, fragment arguments, bottom
 * actions, results and lifecycle. open does the host's part, starting the intent and rebuilding
 * the activity from the recorded one, so every test sees the extras as they arrive after
 * parcelling. The helpers look views up inside the current page only, and actions folds the bottom
 * bar into a short string, so one comparison covers a whole state.
 */
package io.calranex.gayhunt;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dating.databinding.FragmentUserProfileBinding;

import io.calranex.base.dto.User;
import io.calranex.base.enums.MatchStatus;
import io.calranex.base.widgets.headerbar.DefaultHeaderBarLayout;
import io.calranex.gayhunt.ui.user.ProfileActivity_;
import io.calranex.gayhunt.ui.user.profile.UserProfileFragment_;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileScreenTest {

    /**
     * One photo URI backed by a resource; each test user gets it twice, so every page has two
     * photos to page between.
     */
    private static final Uri PHOTO = Uri.parse("android.resource://io.calranex.gayhunt/" + R.drawable.ripple_circle);
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<ProfileActivity_> controller;
    private ProfileActivity_ activity;

    /**
     * Names run User 0, User 1 and so on, so a shown name tells which index the page holds.
     */
    private static ArrayList<User> users(int count) {
        ArrayList<User> users = new ArrayList<>();
        for (int i = 0; i < count; i++) users.add(new User("User " + i, Arrays.asList(PHOTO, PHOTO)));
        return users;
    }

    private static User user(MatchStatus status) {
        User user = users(1).get(0);
        user.setMatchStatus(status);
        return user;
    }

    private static void idle() {
        // Advances the main looper by a second, so posted work and short animations finish before
        // the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Does the host's part: starts the screen from the intent that the builder sent. */
    private void open(ProfileActivity_.IntentBuilder_ builder) {
        builder.flags(Intent.FLAG_ACTIVITY_NEW_TASK).start();
        // The intent is taken from the shadow, so its extras are parcelled as in a real start;
        // setup drives create, start, resume and visible.
        controller = Robolectric.buildActivity(ProfileActivity_.class, shadowOf(app).getNextStartedActivity()).setup();
        idle();
        activity = controller.get();
    }

    private ViewPager pager() {
        return activity.findViewById(R.id.vp_profiles);
    }

    private UserProfileFragment_ page() {
        // The page the pager last made primary, as the activity tracks it; null until the pager
        // has set one.
        return (UserProfileFragment_) activity.getCurrentFragment();
    }

    private <T extends View> T view(int id) {
        // Searches the current page's views only, so the same id on another page never matches.
        return page().getView().findViewById(id);
    }

    private String shownName() {
        return this.<TextView>view(R.id.tv_name).getText().toString();
    }

    private void click(int id) {
        view(id).performClick();
        idle();
    }

    /** L, D, S and M for like shown, divider shown, super like enabled and message shown. */
    private String actions() {
        // Super like must be visible in every state; only its enabled flag and background differ.
        assertEquals(View.VISIBLE, view(R.id.fab_super_like).getVisibility());
        boolean superLike = view(R.id.fab_super_like).isEnabled();
        assertEquals(superLike, view(R.id.iv_super_like).isEnabled());
        // The background tells the two states apart: the white ripple when enabled, the
        // super-liked ripple when not.
        assertEquals(superLike ? R.drawable.ripple_circle_white : R.drawable.ripple_circle_swipe_super_liked,
                shadowOf(view(R.id.iv_super_like).getBackground()).getCreatedFromResId());
        // e.g. a page showing like and divider with super like enabled reads LDS; one showing only
        // message reads M.
        return (view(R.id.fab_like).isShown() ? "L" : "") + (view(R.id.line_bottom_actions).isShown() ? "D" : "")
                + (superLike ? "S" : "") + (view(R.id.fab_message).isShown() ? "M" : "");
    }

    private void assertResult(String action, String name) {
        ShadowActivity shadow = shadowOf(activity);
        // The result is checked on a finishing activity, since the page sets it just before
        // finishing.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(action, shadow.getResultIntent().getAction());
        // The user returns as a parcelled copy, so only its name is compared.
        assertEquals(name, ((User) shadow.getResultIntent().getParcelableExtra("user")).getName());
    }

    @Test
    public void opensOnePagePerUserAtCurrentItem() {
        // Three users, opened at index 1 with photo index 1.
        open(ProfileActivity_.intent(app).users(users(3)).currentItem(1).photoPosition(1));
        assertEquals(3, pager().getAdapter().getCount());
        assertEquals("User 1", shownName());
        // Every fragment the manager holds is checked, whichever pages the pager kept: only
        // position 1 is eager and starts at photo 1, the others are lazy and start at photo 0.
        for (android.support.v4.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            int position = fragment.getArguments().getInt("position");
            assertEquals("User " + position, ((User) fragment.getArguments().getParcelable("user")).getName());
            assertEquals(position != 1, fragment.getArguments().getBoolean("lazyLoad"));
            assertEquals(position == 1 ? 1 : 0, fragment.getArguments().getInt("photoPosition"));
        }
    }

    @Test
    public void oneUserOpensOnePage() {
        // A single user and no list gives a one-page pager.
        open(ProfileActivity_.intent(app).user(user(MatchStatus.NONE)));
        assertEquals(1, pager().getAdapter().getCount());
        assertEquals("User 0", shownName());
    }

    @Test
    public void userSurvivesParcel() {
        Parcel parcel = Parcel.obtain();
        user(MatchStatus.MATCHED).writeToParcel(parcel, 0);
        // Rewinds before reading; otherwise the read would start past the written data.
        parcel.setDataPosition(0);
        User copy = User.CREATOR.createFromParcel(parcel);
        assertEquals("User 0", copy.getName());
        assertEquals(Arrays.asList(PHOTO, PHOTO), copy.getPhotos());
        assertEquals(MatchStatus.MATCHED, copy.getMatchStatus());
    }

    @Test
    public void headerMenuActsOnThePageShown() {
        open(ProfileActivity_.intent(app).users(users(2)));
        ImageView action = ((DefaultHeaderBarLayout) activity.findViewById(R.id.header_bar)).getIvActionRight();
        // The icon is checked by resource and layout: the menu icon, a ripple background, no
        // padding, a 10dp top margin and no tint.
        assertEquals(R.drawable.ic_profile_menu, shadowOf(action.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ripple_circle, shadowOf(action.getBackground()).getCreatedFromResId());
        assertEquals(0, action.getPaddingLeft() + action.getPaddingTop() + action.getPaddingRight() + action.getPaddingBottom());
        // e.g. at density 2.0 the expected margin is 20 px.
        assertEquals(Math.round(10 * app.getResources().getDisplayMetrics().density), ((LinearLayout.LayoutParams) action.getLayoutParams()).topMargin);
        assertNull(action.getColorFilter());

        // Moves to the second page first, so the result must name User 1 and not the page the
        // screen opened on.
        pager().setCurrentItem(1);
        idle();
        action.performClick();
        idle();
        // Item 0 is the report action.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertResult("report", "User 1");
    }

    @Test
    public void newIntentShowsPagerFromRefreshedExtras() {
        open(ProfileActivity_.intent(app).users(users(3)).fromConversation(true));
        // The new intent carries only currentItem 2; the checks show that the users and
        // fromConversation from the first intent still apply.
        controller.newIntent(ProfileActivity_.intent(app).currentItem(2).get());
        idle();
        assertEquals("User 2", shownName());
        assertEquals(3, pager().getAdapter().getCount());
        assertTrue(page().getArguments().getBoolean("fromConversation"));
    }

    @Test
    public void startForResultGoesThroughTheRightStarter() {
        open(ProfileActivity_.intent(app).users(users(1)));
        Fragment fragment = new Fragment();
        activity.getFragmentManager().beginTransaction().add(fragment, "platform").commitNow();
        android.support.v4.app.Fragment supportFragment = new android.support.v4.app.Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(supportFragment, "support").commitNow();

        // Three starters with distinct request codes; all three starts are recorded on the one
        // activity.
        ProfileActivity_.intent(activity).user(user(MatchStatus.NONE)).startForResult(7);
        ProfileActivity_.intent(fragment).user(user(MatchStatus.NONE)).startForResult(8);
        ProfileActivity_.intent(supportFragment).user(user(MatchStatus.NONE)).startForResult(9);
        // The starts are read back newest first, so the codes come back 9, 8, 7.
        for (int requestCode = 9; requestCode >= 7; requestCode--) {
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            // Only the low 16 bits are compared, since a start from a support fragment puts the
            // fragment's index in the upper bits.
            assertEquals(requestCode, started.requestCode & 0xffff);
            assertEquals("User 0", ((User) started.intent.getParcelableExtra("user")).getName());
        }
    }

    @Test
    public void pageShowsItsUser() {
        open(ProfileActivity_.intent(app).users(users(1)).photoPosition(1));
        // binding is read by reflection, as the fragment keeps it protected.
        FragmentUserProfileBinding binding = ReflectionHelpers.getField(page(), "binding");
        assertEquals("User 0", shownName());
        assertEquals(2, binding.vpPhoto.getAdapter().getCount());
        assertEquals(1, binding.vpPhoto.getCurrentItem());
        // Child 0 is the first photo page created; a drawable on it shows the URI resolved.
        assertNotNull(((ImageView) binding.vpPhoto.getChildAt(0)).getDrawable());
        assertEquals(2, binding.vpiPhoto.getTabCount());
        // RelativeLayout.TRUE is the value a rule holds when it is set without an anchor view.
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) binding.vpiPhoto.getLayoutParams()).getRule(RelativeLayout.CENTER_VERTICAL));
        assertEquals(View.GONE, binding.includeUserProfileDetail.ivMenu.getVisibility());
        assertTrue(binding.includeBottomActions.llBottomActions.isShown());
        assertTrue(binding.includeBottomActions.llBottomActions.getElevation() > 0);
    }

    @Test
    public void bottomActionsFollowMatchStatus() {
        // Indexed by ordinal: NONE, LIKED, SUPERLIKED, MATCHED.
        String[] expected = {"LDS", "S", "", "M"};
        for (MatchStatus status : MatchStatus.values()) {
            open(ProfileActivity_.intent(app).user(user(status)));
            // The status name is the assertion message, so a failure names the state that broke.
            assertEquals(status.name(), expected[status.ordinal()], actions());
        }
        // A match opened from its conversation expects no action at all.
        open(ProfileActivity_.intent(app).user(user(MatchStatus.MATCHED)).fromConversation(true));
        assertEquals("", actions());
    }

    @Test
    public void likeThenSuperLike() {
        open(ProfileActivity_.intent(app).users(users(1)));
        // Taken from the page's arguments, so the test can read the status the clicks set.
        User user = page().getArguments().getParcelable("user");
        click(R.id.fab_like);
        assertEquals(MatchStatus.LIKED, user.getMatchStatus());
        // After like, only super like stays enabled; after super like nothing is shown or enabled.
        assertEquals("S", actions());
        click(R.id.fab_super_like);
        assertEquals(MatchStatus.SUPERLIKED, user.getMatchStatus());
        assertEquals("", actions());
    }

    @Test
    public void messageEndsTheScreenWithTheUser() {
        open(ProfileActivity_.intent(app).user(user(MatchStatus.MATCHED)));
        click(R.id.fab_message);
        assertResult("message", "User 0");
    }

    @Test
    public void collapsingAppBarFadesSuperLikeAndStopsRefresh() {
        open(ProfileActivity_.intent(app).users(users(1)));
        FragmentUserProfileBinding binding = ReflectionHelpers.getField(page(), "binding");
        View superLike = view(R.id.fab_super_like);
        SwipeRefreshLayout swipeRefresh = view(R.id.swipe_refresh);
        // Collapsing without animation, then idling, delivers the offset change to the page's
        // listener.
        binding.appBar.setExpanded(false, false);
        idle();
        assertEquals(0f, superLike.getAlpha(), 0.001f);
        assertFalse(swipeRefresh.isEnabled());
        // Calls the offset handler directly with a partial collapse, between the two extremes
        // checked around it.
        page().updateUIByAppbarOffset(0.65f);
        assertEquals(0.5f, superLike.getAlpha(), 0.001f);
        binding.appBar.setExpanded(true, false);
        idle();
        assertEquals(1f, superLike.getAlpha(), 0.001f);
        assertTrue(swipeRefresh.isEnabled());
    }

    @Test
    public void lazyPageLoadsWhenShown() {
        open(ProfileActivity_.intent(app).users(users(2)));
        assertEquals("User 0", shownName());
        // The neighbour page already exists but is lazy, so its name view stays blank until it is
        // shown.
        View second = activity.getSupportFragmentManager().getFragments().get(1).getView();
        assertEquals("", ((TextView) second.findViewById(R.id.tv_name)).getText().toString());
        pager().setCurrentItem(1);
        idle();
        assertEquals("User 1", shownName());
    }

    @Test
    public void pullToRefreshRebindsThePage() {
        open(ProfileActivity_.intent(app).users(users(1)));
        ((User) page().getArguments().getParcelable("user")).setMatchStatus(MatchStatus.MATCHED);
        SwipeRefreshLayout swipeRefresh = view(R.id.swipe_refresh);
        swipeRefresh.setRefreshing(true);
        // The listener is taken by field name and called directly, as a real pull would, since
        // setRefreshing alone does not call it.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipeRefresh, "mListener").onRefresh();
        idle();
        assertFalse(swipeRefresh.isRefreshing());
        // The rebind picks up the MATCHED status set on the argument user, so only message shows.
        assertEquals("M", actions());
    }
}
