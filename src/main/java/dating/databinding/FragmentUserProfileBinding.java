/*
 * Gives the user profile page typed access to its views. The constructor looks each view up once
 * from the root by id, and groups the views of three included parts into small holder classes, so
 * callers reach them as binding.includeX.field. The base class is told there are no observable
 * fields, and the change-tracking hooks do nothing, so nothing rebinds on its own. Callers set the
 * views directly, and setVariable only toggles the bottom actions bar.
 */
package dating.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.calranex.gayhunt.R;

/**
 * Binding of layout fragment_user_profile and its includes, written by hand in the form the data
 * binding compiler generates.
 */
public class FragmentUserProfileBinding extends ViewDataBinding {

    public final AppBarLayout appBar;
    public final ViewPager vpPhoto;
    public final TabLayout vpiPhoto;
    public final IncludeUserProfileDetail includeUserProfileDetail;
    public final IncludeBottomActions includeBottomActions;
    public final IncludeUserProfileFloatingAction includeUserProfileFloatingAction;

    public FragmentUserProfileBinding(DataBindingComponent bindingComponent, View root) {
        // Zero tells ViewDataBinding there are no observable fields to watch, which is why
        // onFieldChange can return false for every call.
        super(bindingComponent, root, 0);
        appBar = root.findViewById(R.id.app_bar);
        vpPhoto = root.findViewById(R.id.vp_photo);
        vpiPhoto = root.findViewById(R.id.vpi_photo);
        // The holders search the whole root, not an included subtree, so each id must be unique
        // across the layout and its includes; an id that is not found leaves its field null.
        includeUserProfileDetail = new IncludeUserProfileDetail(root);
        includeBottomActions = new IncludeBottomActions(root);
        includeUserProfileFloatingAction = new IncludeUserProfileFloatingAction(root);
    }

    /**
     * Variable 12 (a Boolean) shows the bottom actions bar; the layout has no other variable.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any other id returns false, the data binding answer for a variable this layout does not
        // know. The value must be a non-null Boolean, since a null throws NullPointerException
        // when it is unboxed.
        if (variableId != 12) return false;
        // GONE rather than INVISIBLE, so the hidden bar also gives up its space in the layout.
        includeBottomActions.llBottomActions.setVisibility((Boolean) value ? View.VISIBLE : View.GONE);
        return true;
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
        // No binding work is ever queued, so there is never anything pending to apply.
        return false;
    }

    public static class IncludeUserProfileDetail {
        public final TextView tvName;
        public final ImageView ivMenu;

        IncludeUserProfileDetail(View root) {
            tvName = root.findViewById(R.id.tv_name);
            ivMenu = root.findViewById(R.id.iv_menu);
        }
    }

    public static class IncludeBottomActions {
        public final View llBottomActions;
        public final View lineBottomActions;
        public final View fabMessage;

        IncludeBottomActions(View root) {
            llBottomActions = root.findViewById(R.id.ll_bottom_actions);
            lineBottomActions = root.findViewById(R.id.line_bottom_actions);
            fabMessage = root.findViewById(R.id.fab_message);
        }
    }

    public static class IncludeUserProfileFloatingAction {
        public final ImageView ivSuperLike;

        IncludeUserProfileFloatingAction(View root) {
            ivSuperLike = root.findViewById(R.id.iv_super_like);
        }
    }
}
