/*
 * Starts the profile screen the way another screen would, then prints the name on the open page
 * and whether each bottom action is shown. It builds three users with one photo each, sends them
 * through the intent builder with currentItem 1, and then rebuilds the started activity from the
 * intent that Robolectric recorded.
 */
package io.calranex.gayhunt;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import io.calranex.base.dto.User;
import io.calranex.gayhunt.ui.user.ProfileActivity_;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Robolectric as the host: another screen starts the profile screen; this prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class ProfileExample {

    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<User> users = new ArrayList<>();
        for (String name : new String[] {"Alex", "Sam", "Robin"}) {
            // Each photo URI points at a drawable in the app package by its numeric resource id,
            // so it resolves in the test environment.
            users.add(new User(name, Collections.singletonList(Uri.parse("android.resource://io.calranex.gayhunt/" + R.drawable.ripple_circle))));
        }
        ProfileActivity_.intent(app).users(users).currentItem(1).flags(Intent.FLAG_ACTIVITY_NEW_TASK).start();
        // Building from the recorded intent gives the activity the same extras; setup runs create,
        // start and resume.
        ProfileActivity_ activity = Robolectric.buildActivity(ProfileActivity_.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Runs posted work, such as the pager creating and showing its pages, before the views are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        View page = activity.getCurrentFragment().getView();
        // Labelled page 2 because currentItem counts from zero: index 1 is Sam.
        System.out.println("page 2 of " + users.size() + ": " + ((TextView) page.findViewById(R.id.tv_name)).getText());
        for (int id : new int[] {R.id.fab_like, R.id.fab_super_like, R.id.fab_message}) {
            System.out.println(app.getResources().getResourceEntryName(id) + (page.findViewById(id).isShown() ? " shown" : " hidden"));
        }
    }
}
