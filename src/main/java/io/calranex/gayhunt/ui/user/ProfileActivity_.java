/*
 * Wraps the profile screen with AndroidAnnotations wiring: intent extras are copied into the
 * inherited fields, the data-bound layout is inflated, and the base activity's view setup runs
 * once the content view is set. IntentBuilder_ writes the same extra keys that injectExtras_ reads
 * back, and it starts the screen from a Context, a framework Fragment or a support Fragment.
 * During onCreate a private notifier is made current so this activity can register as its own view
 * listener. Each setContentView overload then fires that notifier, which leads to onViewChanged.
 */
package io.calranex.gayhunt.ui.user;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.calranex.base.databinding.ActivityProfileBinding;
import io.calranex.base.dto.User;
import io.calranex.gayhunt.R;

import java.util.ArrayList;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileActivity_
    extends ProfileActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys shared by the builder's setters and injectExtras_. A change to any of them must
     * keep both sides matching.
     */
    public final static String USERS_EXTRA = "users";
    public final static String CURRENT_ITEM_EXTRA = "currentItem";
    public final static String USER_EXTRA = "user";
    public final static String FROM_CONVERSATION_EXTRA = "fromConversation";
    public final static String PHOTO_POSITION_EXTRA = "photoPosition";
    /**
     * Per-instance notifier. Listeners registered while it is the current notifier are called from
     * the setContentView overrides.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private ViewDataBinding viewDataBinding_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is swapped back in after super.onCreate. As a result,
        // registerOnViewChangedListener in init_ only binds listeners to this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are injected before super.onCreate, so the base class already sees users,
        // currentItem and the other fields.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        final ViewGroup contentView = internalFindViewById(android.R.id.content);
        // The content frame is passed as parent with attachToRoot false. This gives the root
        // layout params from the frame without adding it twice.
        viewDataBinding_ = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_profile, contentView, false);
        // The two-argument override below notifies listeners, which assigns binding and runs
        // initViewBaseActivity.
        setContentView(viewDataBinding_.getRoot(), viewDataBinding_.getRoot().getLayoutParams());
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Order: read extras first, then register for view changes, then run the base activity's
     * injection step.
     */
    private void init_(Bundle savedInstanceState) {
        injectExtras_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        initInjectBaseActivity();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ProfileActivity_.IntentBuilder_ intent(Context context) {
        return new ProfileActivity_.IntentBuilder_(context);
    }

    public static ProfileActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ProfileActivity_.IntentBuilder_(fragment);
    }

    public static ProfileActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ProfileActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onDestroy() {
        // Unbinds the layout before the superclass tears down.
        viewDataBinding_.unbind();
        super.onDestroy();
    }

    /**
     * A missing extras bundle or a missing key leaves the field at its current value, so absent
     * extras never overwrite defaults with null or zero.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(USERS_EXTRA)) {
                this.users = extras_.getParcelableArrayList("users");
            }
            if (extras_.containsKey(CURRENT_ITEM_EXTRA)) {
                this.currentItem = extras_.getInt("currentItem");
            }
            if (extras_.containsKey(USER_EXTRA)) {
                this.user = extras_.getParcelable("user");
            }
            if (extras_.containsKey(FROM_CONVERSATION_EXTRA)) {
                this.fromConversation = extras_.getBoolean("fromConversation");
            }
            if (extras_.containsKey(PHOTO_POSITION_EXTRA)) {
                this.photoPosition = extras_.getInt("photoPosition");
            }
        }
    }

    /**
     * Re-reads extras whenever a new intent is set, so the fields follow the latest intent.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Runs after every setContentView call. The cast assumes the inflated layout produces an
     * ActivityProfileBinding.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        binding = ((ActivityProfileBinding) viewDataBinding_);
        initViewBaseActivity();
    }

    /**
     * Fluent intent builder. Each setter stores one extra and returns the builder for chaining.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ProfileActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ProfileActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's activity becomes the builder's context.
            super(fragment.getActivity(), ProfileActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ProfileActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Launch route by priority: support fragment, then framework fragment, then an Activity
         * context, then a plain Context. The support-fragment route does not pass lastOptions.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so requestCode is
                        // dropped and the activity is simply started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public ProfileActivity_.IntentBuilder_ users(ArrayList<User> users) {
            return super.extra("users", users);
        }

        public ProfileActivity_.IntentBuilder_ currentItem(int currentItem) {
            return super.extra("currentItem", currentItem);
        }

        public ProfileActivity_.IntentBuilder_ user(User user) {
            return super.extra("user", user);
        }

        public ProfileActivity_.IntentBuilder_ fromConversation(boolean fromConversation) {
            return super.extra("fromConversation", fromConversation);
        }

        public ProfileActivity_.IntentBuilder_ photoPosition(int photoPosition) {
            return super.extra("photoPosition", photoPosition);
        }

    }

}
