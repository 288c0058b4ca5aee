/*
 * Gives the profile screen its two views, the header bar and the pager of profiles, each looked up
 * once from the root in the constructor. Every data binding hook does nothing, so the activity
 * drives these views directly.
 */
package io.calranex.base.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;

import io.calranex.base.widgets.headerbar.HeaderBarLayout;
import io.calranex.gayhunt.R;

/**
 * Binding of layout activity_profile, written by hand in the form the data binding compiler
 * generates. The layout has no variables.
 */
public class ActivityProfileBinding extends ViewDataBinding {

    public final ObservableField<HeaderBarLayout> headerBar;
    public final ViewPager vpProfiles;

    public ActivityProfileBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The header bar is wrapped in an ObservableField, so callers read it with get(); the cast
        // needs the view with this id to be a HeaderBarLayout.
        headerBar = new ObservableField<>((HeaderBarLayout) root.findViewById(R.id.header_bar));
        vpProfiles = root.findViewById(R.id.vp_profiles);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // False for every id, which tells callers no variable was set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
