package android.databinding;

import android.view.View;

import dating.databinding.FragmentUserProfileBinding;

import io.calranex.base.databinding.ActivityProfileBinding;
import io.calranex.gayhunt.R;

/**
 * Written by hand in the form the data binding compiler generates: it maps each layout id to its
 * binding class.
 */
class DataBinderMapper {

    final static int TARGET_MIN_SDK = 21;

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_profile:
                return new ActivityProfileBinding(bindingComponent, view);
            case R.layout.fragment_user_profile:
                return new FragmentUserProfileBinding(bindingComponent, view);
        }
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    // The layouts are plain layouts, so no root carries a binding tag.
    int getLayoutId(String tag) {
        return 0;
    }

    static String convertBrIdToString(int id) {
        return null;
    }
}
