/*
 * Checks the app start. When the backend answers, Splash starts Home and finishes. With the
 * backend stopped, it shows a maintenance alert, and OK closes Splash without starting anything.
 * The first test also launches Home from Splash's intent and prints its three lists and
 * notification count, which is the output the start command shows.
 */
package com.melreren.asifali;

import static com.melreren.asifali.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.melreren.asifali.rigionapp.Home;
import com.melreren.asifali.rigionapp.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start: Splash checks the server and opens Home. Run alone (the README's start command) it
 * prints what Home shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @Test
    public void splashOpensHomeWhenTheServerAnswers() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Peeking leaves the intent queued, so getNextStartedActivity below can still take it.
        await("Home started", () -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Home.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Home home = Robolectric.buildActivity(Home.class, next).setup().get();
        RecyclerView grid = Backend.rows(home, R.id.allCategoriesOneRv);
        RecyclerView popular = Backend.rows(home, R.id.popularCatRv);
        RecyclerView shop = Backend.rows(home, R.id.shopeNowRv);
        // This prints rather than asserts; its value is the output, not a check.
        System.out.println("Home: categories " + Backend.texts(grid) + ", popular " + Backend.texts(popular)
                + ", shop now " + Backend.texts(shop) + ", notifications " + home.getNotificetion_count());
    }

    @Test
    public void splashShowsTheMaintenanceAlertWithoutAServerAndOkLeaves() {
        // Stopping the backend before Splash is built makes its server check fail. The finally
        // block restarts it so later tests find it running.
        Backend.stop();
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            await("the alert", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("This Server is Under Maintenance, Please Try After Some Time",
                    shadowOf(alert).getMessage().toString());
            alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Idling runs the work queued by the click on the main looper before the finishing
            // state is read.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // Prints whether Splash is finishing and whether its task moved to the back; only
            // finishing is asserted.
            System.out.println("FIN=" + splash.isFinishing() + " back=" + shadowOf(splash).isTaskMovedToBack());
            assertTrue(splash.isFinishing());
            assertEquals(null, shadowOf(splash).getNextStartedActivity());
        } finally {
            Backend.start();
        }
    }
}
