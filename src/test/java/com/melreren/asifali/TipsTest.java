/*
 * Drives the tip screens of sub-category 601 under Robolectric. healthTips() opens the list the
 * way a type "6" sub-category opens it, and tap() clicks one row and hands back the intent that
 * click started. Row 0 is expected to open TipActivity, row 1 Youtube_Activity, row 2 a view of
 * its web link, and row 3 nothing but an "Invalid Url" toast. The detail and video screens are
 * then launched from the captured intents, so each check sees exactly the extras the list sent.
 */
package com.melreren.asifali;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubePlayerView;
import com.melreren.asifali.rigionapp.TipActivity;
import com.melreren.asifali.rigionapp.TipeTaypeListActivity;
import com.melreren.asifali.rigionapp.Youtube_Activity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Tips of sub-category 601 (Health Tips): the list, the detail screen, videos and links. */
@RunWith(RobolectricTestRunner.class)
public class TipsTest {

    @Before
    public void setUp() {
        // Called before every test method, so it runs ahead of each launch below.
        Backend.start();
    }

    /** The list as SubCategroriesAdapter opens it for a type "6" sub-category. */
    static TipeTaypeListActivity healthTips() {
        // "id" selects the tips of sub-category 601, and "name" is the text the first test reads
        // back as the action bar title.
        return Backend.launch(TipeTaypeListActivity.class,
                new Intent().putExtra("id", "601").putExtra("name", "Health Tips").putExtra("category_type_id", "6"));
    }

    /** Taps the row and returns the intent it started (null if none). */
    static Intent tap(TipeTaypeListActivity list, int row) {
        // The click goes to the row's inner linearLayout view. getChildAt counts only the
        // RecyclerView's laid-out children, so the row must be on screen.
        Backend.rows(list, R.id.recyclerView).getChildAt(row).findViewById(R.id.linearLayout).performClick();
        return Backend.started(list);
    }

    @Test
    public void theListOpensALongTipInTheDetailScreen() {
        TipeTaypeListActivity list = healthTips();
        assertEquals("Health Tips", list.getSupportActionBar().getTitle());
        // The four titles come back in list order, and that order gives the row indexes the other
        // tests tap.
        assertEquals(Arrays.asList("Drink enough water", "Morning stretches", "Balanced diet chart", "Yoga for beginners"),
                Backend.texts(Backend.rows(list, R.id.recyclerView)));

        // Row 0 is the long tip, so the list opens the detail screen and passes the title as
        // "name".
        Intent open = tap(list, 0);
        assertEquals(TipActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Drink enough water", open.getStringExtra("name"));

        // Launched with the captured intent, so TipActivity gets the same extras the list put in.
        TipActivity tip = Backend.launch(TipActivity.class, open);
        assertEquals("Drink enough water", tip.getSupportActionBar().getTitle());
        assertEquals("Drink enough water", ((TextView) tip.findViewById(R.id.titil)).getText().toString());
        assertEquals("    Drink eight glasses of water a day, more in summer and after exercise. Carry a bottle when you travel.",
                ((TextView) tip.findViewById(R.id.discription)).getText().toString());
        assertEquals(View.VISIBLE, tip.findViewById(R.id.more).getVisibility());
        assertEquals(View.VISIBLE, tip.findViewById(R.id.more2).getVisibility());
        tip.findViewById(R.id.more).performClick(); // the tip has no video link
        // Without a link the tap only shows the toast, and assertNull confirms that no activity
        // was started.
        assertEquals("Invalid Url", Backend.toast());
        assertNull(Backend.started(tip));
    }

    @Test
    public void aShortTipWithAYouTubeLinkPlaysTheVideo() {
        // Row 1 carries a YouTube id, so the list skips the detail screen. It sends the id as
        // "path", an empty "websit" and the text "Watch" as "disc".
        Intent play = tap(healthTips(), 1);
        assertEquals(Youtube_Activity.class.getName(), play.getComponent().getClassName());
        assertEquals("aBcD1234xyz", play.getStringExtra("path"));
        assertEquals("", play.getStringExtra("websit"));
        assertEquals("Watch", play.getStringExtra("disc"));

        Youtube_Activity video = Backend.launch(Youtube_Activity.class, play);
        // The player view keeps the id handed to loadVideo, so this proves that "path" reached the
        // player.
        assertEquals("aBcD1234xyz", ((YouTubePlayerView) video.findViewById(R.id.youtube_player)).getVideoId());
        // "websit" was empty, so the link row is expected to be GONE.
        assertEquals(View.GONE, video.findViewById(R.id.ll_Link).getVisibility());
        assertEquals("Watch", ((TextView) video.findViewById(R.id.discri)).getText().toString());
    }

    @Test
    public void shortTipsWithoutAVideoOpenTheirLinkOrSayInvalidUrl() {
        TipeTaypeListActivity list = healthTips();
        Intent link = tap(list, 2);
        // Row 2 has no video but has a link, so the list passes the URL to an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://tips.example/diet-chart", link.getDataString());

        // Row 3 has neither a video nor a link, so the tap starts no intent and only the toast
        // appears.
        assertNull(tap(list, 3));
        assertEquals("Invalid Url", Backend.toast());
    }
}
