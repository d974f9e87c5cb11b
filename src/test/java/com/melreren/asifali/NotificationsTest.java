/*
 * Checks the notifications screen end to end: Home's notification menu item must start
 * NotificationnewActivity, and that screen is then launched with the same intent so it receives
 * exactly what Home sent. The test reads each row's title in order, then toggles the second row's
 * description with two taps on its title.
 */
package com.melreren.asifali;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melreren.asifali.rigionapp.Home;
import com.melreren.asifali.rigionapp.NotificationnewActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The notifications, as Home's notification menu item opens them. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @Before
    public void setUp() {
        // Each test starts the backend afresh so the screen loads the same three notifications.
        Backend.start();
    }

    @Test
    public void theTitlesShowAndATapOpensAndClosesTheDescription() {
        Home home = HomeTest.home();
        HomeTest.pick(home, R.id.action_notification);
        Intent intent = Backend.started(home);
        assertEquals(NotificationnewActivity.class.getName(), intent.getComponent().getClassName());
        RecyclerView rows = Backend.rows(Backend.launch(NotificationnewActivity.class, intent), R.id.recyclerView);

        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            titles.add(((TextView) rows.getChildAt(i).findViewById(R.id.notification)).getText().toString());
        }
        assertEquals(Arrays.asList("Water supply interrupted", "Festival holiday", "New bus service"), titles);

        // The description view is fetched once, before the taps, so both toggles are checked on
        // the same view. Index 1 is the row titled "Festival holiday", the second title asserted
        // above.
        TextView description = rows.getChildAt(1).findViewById(R.id.discription);
        assertEquals(View.GONE, description.getVisibility());
        Backend.tap(rows, "Festival holiday");
        assertEquals(View.VISIBLE, description.getVisibility());
        assertEquals("Town offices stay closed on Thursday for the harvest festival.", description.getText().toString());
        Backend.tap(rows, "Festival holiday");
        assertEquals(View.GONE, description.getVisibility());
    }
}
