/*
 * Wraps the profile page fragment with AndroidAnnotations wiring. Arguments from FragmentBuilder_
 * are copied into fields in onCreate, and the data-bound layout is inflated if the base returns no
 * view. After onViewCreated, views are looked up, click handlers attached and the base view setup
 * run. The view references are cleared in onDestroyView and found again on the next view creation.
 * Calls to initUI are posted to the UI thread.
 */
package io.calranex.gayhunt.ui.user.profile;

import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dating.databinding.FragmentUserProfileBinding;

import io.calranex.base.dto.User;
import io.calranex.gayhunt.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserProfileFragment_
    extends UserProfileFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Argument keys shared by the builder setters and injectFragmentArguments_.
     */
    public final static String USER_ARG = "user";
    public final static String POSITION_ARG = "position";
    public final static String FROM_CONVERSATION_ARG = "fromConversation";
    public final static String PHOTO_POSITION_ARG = "photoPosition";
    public final static String LAZY_LOAD_ARG = "lazyLoad";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private ViewDataBinding viewDataBinding_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The private notifier is made current while init_ registers this fragment, then the
        // previous one is restored. onViewCreated later fires only this instance's listener.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before the view exists or after onDestroyView, so lookups in onViewChanged
        // yield null then.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated here only when the superclass supplies no view. The binding keeps
        // the root as the fragment's content view.
        if (contentView_ == null) {
            viewDataBinding_ = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_user_profile, container, false);
            contentView_ = viewDataBinding_.getRoot();
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        viewDataBinding_.unbind();
        viewDataBinding_ = null;
        this.swipeRefresh = null;
        this.fabLike = null;
        this.fabSuperLike = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Uses the host activity's resources, so this requires the fragment to be attached when
        // onCreate runs.
        final Resources resources_ = getActivity().getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Offset for the swipe-refresh progress indicator, taken as the header bar height in
        // pixels.
        swipeProgressViewOffset = resources_.getDimensionPixelSize(R.dimen.header_bar_height);
        // Arguments are read before initInjects and the base fragment's injection, so both see the
        // injected fields.
        injectFragmentArguments_();
        initInjects();
        initInjectBaseFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static UserProfileFragment_.FragmentBuilder_ builder() {
        return new UserProfileFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each view is optional. A null lookup simply skips its click handler.
        swipeRefresh = hasViews.internalFindViewById(R.id.swipe_refresh);
        fabLike = hasViews.internalFindViewById(R.id.fab_like);
        fabSuperLike = hasViews.internalFindViewById(R.id.fab_super_like);
        View fabMessage = hasViews.internalFindViewById(R.id.fab_message);
        View ivMenu = hasViews.internalFindViewById(R.id.iv_menu);
        if (fabLike!= null) {
            fabLike.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    UserProfileFragment_.this.onLikeClicked();
                }

            }
            );
        }
        if (fabSuperLike!= null) {
            fabSuperLike.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    UserProfileFragment_.this.onSuperLikeClicked();
                }

            }
            );
        }
        if (fabMessage!= null) {
            fabMessage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    UserProfileFragment_.this.onMessageClicked();
                }

            }
            );
        }
        if (ivMenu!= null) {
            ivMenu.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    UserProfileFragment_.this.onMenuClicked();
                }

            }
            );
        }
        // The binding is assigned after the listeners and before initViews and
        // afterViewBaseSwipeRefreshFragment, which depend on it.
        this.binding = ((FragmentUserProfileBinding) viewDataBinding_);
        initViews();
        afterViewBaseSwipeRefreshFragment();
    }

    /**
     * Keys that are absent leave their field unchanged. A null arguments bundle changes nothing.
     */
    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(LAZY_LOAD_ARG)) {
                lazyLoad = args.getBoolean(LAZY_LOAD_ARG);
            }
            if (args.containsKey(USER_ARG)) {
                this.user = args.getParcelable(USER_ARG);
            }
            if (args.containsKey(POSITION_ARG)) {
                this.position = args.getInt(POSITION_ARG);
            }
            if (args.containsKey(PHOTO_POSITION_ARG)) {
                this.photoPosition = args.getInt(PHOTO_POSITION_ARG);
            }
            if (args.containsKey(FROM_CONVERSATION_ARG)) {
                this.fromConversation = args.getBoolean(FROM_CONVERSATION_ARG);
            }
        }
    }

    /**
     * UI thread
     */
    @Override
    public void initUI(@NonNull final User user, final int position) {
        // super.initUI is queued on the main thread with zero delay, so it runs after the caller
        // returns. super here is the customised UserProfileFragment.initUI.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                UserProfileFragment_.super.initUI(user, position);
            }
        }, 0);
    }

    /**
     * Collects arguments into a Bundle. build() creates the wrapper subclass so the injection
     * above runs.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<UserProfileFragment_.FragmentBuilder_, UserProfileFragment>
    {


        @Override
        public UserProfileFragment build() {
            UserProfileFragment_ fragment_ = new UserProfileFragment_();
            // All values set on the builder so far become the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter writes one key and returns the builder for chaining. Calling a setter twice
         * keeps the later value.
         */
        public UserProfileFragment_.FragmentBuilder_ lazyLoad(boolean lazyLoad) {
            args.putBoolean(LAZY_LOAD_ARG, lazyLoad);
            return this;
        }

        public UserProfileFragment_.FragmentBuilder_ user(User user) {
            args.putParcelable(USER_ARG, user);
            return this;
        }

        public UserProfileFragment_.FragmentBuilder_ position(int position) {
            args.putInt(POSITION_ARG, position);
            return this;
        }

        public UserProfileFragment_.FragmentBuilder_ photoPosition(int photoPosition) {
            args.putInt(PHOTO_POSITION_ARG, photoPosition);
            return this;
        }

        public UserProfileFragment_.FragmentBuilder_ fromConversation(boolean fromConversation) {
            args.putBoolean(FROM_CONVERSATION_ARG, fromConversation);
            return this;
        }

    }

}
