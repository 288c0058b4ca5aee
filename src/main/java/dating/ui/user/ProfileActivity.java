package dating.ui.user;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import io.calranex.base.databinding.ActivityProfileBinding;
import io.calranex.base.dto.User;
import io.calranex.gayhunt.ui.user.profile.UserProfileFragment_;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through users' profiles, one UserProfileFragment_ a user.
 */
public class ProfileActivity extends AppCompatActivity {

    protected ActivityProfileBinding binding;
    protected List<User> users;
    protected int currentItem;
    protected User user;
    protected boolean fromConversation;
    protected int photoPosition;
    private Fragment currentFragment;

    /**
     * An intent that names one user and no list pages through that user alone.
     */
    protected void initInjectBaseActivity() {
        if (users == null) {
            users = new ArrayList<>();
            users.add(user);
        }
    }

    protected void initViewBaseActivity() {
        initUI(users, currentItem);
    }

    /**
     * Only the opened page is built eagerly and at photoPosition; the others load when shown.
     */
    public void initUI(@NonNull final List<User> users, final int currentItem) {
        // On a pager in a window a new adapter creates page 0 at once, and the move to currentItem
        // then removes it before its posted initUI runs; out of the window it opens at currentItem.
        ViewGroup parent = (ViewGroup) binding.vpProfiles.getParent();
        parent.removeView(binding.vpProfiles);
        binding.vpProfiles.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return users.size();
            }

            @Override
            public Fragment getItem(int position) {
                return UserProfileFragment_.builder()
                        .user(users.get(position))
                        .position(position)
                        .fromConversation(fromConversation)
                        .photoPosition(position == currentItem ? photoPosition : 0)
                        .lazyLoad(position != currentItem)
                        .build();
            }

            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                super.setPrimaryItem(container, position, object);
                currentFragment = (Fragment) object;
            }
        });
        binding.vpProfiles.setCurrentItem(currentItem);
        parent.addView(binding.vpProfiles);
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initUI(users, currentItem);
    }
}
