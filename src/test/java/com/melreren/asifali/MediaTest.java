/*
 * Robolectric tests follow the media path. MediaMainActivity lists the sub-categories of category
 * 20, MediaTaypeListActivity lists a sub-category's videos, and Youtube_Activity plays one video,
 * with its link, description and ad slider. The video screen is driven by three string extras,
 * path, websit and disc, which video() sets directly. The FERRY constants serve both as the launch
 * extras and as the expected values.
 */
package com.melreren.asifali;

import static com.melreren.asifali.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.demono.AutoScrollViewPager;
import com.google.android.youtube.player.YouTubePlayerView;
import com.melreren.asifali.Adapters.ImageSwipeAddAdapter;
import com.melreren.asifali.rigionapp.Adapters.MediaTaypListItamAdapter;
import com.melreren.asifali.rigionapp.MediaTaypeListActivity;
import com.melreren.asifali.rigionapp.Youtube_Activity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The drawer's Media (category 20), its media lists and the video screen. */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {

    /**
     * The v parameter of this link is the id that the list passes on as path.
     */
    static final String FERRY_LINK = "https://www.youtube.com/watch?v=xY12ab34CDe";
    static final String FERRY_TEXT = "A short film about the last ferry of the day.";

    @Before
    public void setUp() {
        Backend.start();
    }

    /**
     * path is the video id, websit is the link row's target and disc is the description text.
     */
    static Youtube_Activity video(String path, String websit, String disc) {
        return Backend.launch(Youtube_Activity.class,
                new Intent().putExtra("path", path).putExtra("websit", websit).putExtra("disc", disc));
    }

    @Test
    public void mediaShowsItsSubCategoriesAndTheirVideos() {
        // as Home's drawer item nav_media starts it
        MediaMainActivity media = Backend.launch(MediaMainActivity.class, new Intent().putExtra("id", "20")
                .putExtra("name", "Media").putExtra("category_type_id", "8").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // The screen is launched with the same id, name, type and NEW_TASK flag that the drawer's
        // Media item uses.
        RecyclerView subs = Backend.rows(media, R.id.recyclerView);
        assertEquals("Media", media.getTitle().toString());
        assertEquals(Arrays.asList("Short Films", "Songs"), Backend.texts(subs));

        // The ll view inside a sub-category row carries the click that opens that sub-category's
        // video list.
        subs.getChildAt(0).findViewById(R.id.ll).performClick();
        Intent open = Backend.started(media);
        assertEquals(MediaTaypeListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2001", open.getStringExtra("id"));
        assertEquals("Short Films", open.getStringExtra("name"));
        assertEquals("8", open.getStringExtra("category_type_id"));

        MediaTaypeListActivity films = Backend.launch(MediaTaypeListActivity.class, open);
        RecyclerView items = Backend.rows(films, R.id.recyclerView);
        assertEquals("Short Films", films.getSupportActionBar().getTitle());
        // The Short Films list lays out two video rows.
        assertEquals(2, items.getChildCount());
        items.getChildAt(0).findViewById(R.id.linearLayout).performClick();
        Intent play = Backend.started(films);
        assertEquals(Youtube_Activity.class.getName(), play.getComponent().getClassName());
        // Only the video id travels in path, taken from the link. The full link and the
        // description go separately.
        assertEquals("xY12ab34CDe", play.getStringExtra("path"));
        assertEquals(FERRY_LINK, play.getStringExtra("websit"));
        assertEquals(FERRY_TEXT, play.getStringExtra("disc"));
        items.getChildAt(1).findViewById(R.id.linearLayout).performClick();
        assertEquals("Qw12er34Ty5", Backend.started(films).getStringExtra("path"));
        // after the first item is taken out, as removeData's caller does, the second row still plays its own
        ((MediaTaypListItamAdapter) items.getAdapter()).removeData(0);
        // No layout pass runs after the notify, so getChildAt(1) is still the row that was bound
        // to the second video.
        items.getAdapter().notifyItemRemoved(0);
        items.getChildAt(1).findViewById(R.id.linearLayout).performClick();
        assertEquals("Qw12er34Ty5", Backend.started(films).getStringExtra("path"));
    }

    @Test
    public void theVideoScreenPlaysTheIdAndShowsLinkDescriptionAndSlider() {
        Youtube_Activity video = video("xY12ab34CDe", FERRY_LINK, FERRY_TEXT);
        assertEquals("xY12ab34CDe", ((YouTubePlayerView) video.findViewById(R.id.youtube_player)).getVideoId());
        assertEquals(FERRY_TEXT, ((TextView) video.findViewById(R.id.discri)).getText().toString());

        AutoScrollViewPager slider = video.findViewById(R.id.mViewPager);
        await("the slider", () -> slider.getAdapter() != null);
        ImageSwipeAddAdapter ads = (ImageSwipeAddAdapter) slider.getAdapter();
        // Slot 2's ad is read through getBannerList, and its image path is checked.
        assertEquals(1, ads.getItemCount()); // slot 2 has one ad
        assertEquals("ads/video_slide1.png", ads.getBannerList().get(0).getImage());

        View link = video.findViewById(R.id.ll_Link);
        // A real link shows the link row, and tapping it opens the link with ACTION_VIEW.
        assertEquals(View.VISIBLE, link.getVisibility());
        link.performClick();
        Intent browse = Backend.started(video);
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals(FERRY_LINK, browse.getDataString());
    }

    @Test
    public void anErrorStatusLeavesTheVideoSliderEmpty() {
        Backend.answering(500, "", () -> {
            Youtube_Activity video = video("xY12ab34CDe", FERRY_LINK, FERRY_TEXT);
            Backend.answered();
            // Under status 500 the slider never gets an adapter.
            assertNull(((AutoScrollViewPager) video.findViewById(R.id.mViewPager)).getAdapter());
        });
    }

    @Test
    public void theVideoScreensLinkAndDescriptionRules() {
        // the tip and place screens send "1": no link row, no description
        Youtube_Activity ones = video("id", "1", "1");
        // The value 1 acts as a marker: it hides the link row, and a description of 1 is shown as
        // empty text.
        assertEquals(View.GONE, ones.findViewById(R.id.ll_Link).getVisibility());
        assertEquals("", ((TextView) ones.findViewById(R.id.discri)).getText().toString());

        Youtube_Activity www = video("id", "www.tips.example/a", "");
        www.findViewById(R.id.ll_Link).performClick();
        assertEquals("http://www.tips.example/a", Backend.started(www).getDataString());

        Youtube_Activity bad = video("id", "nolink", "");
        bad.findViewById(R.id.ll_Link).performClick();
        // A link with neither a scheme nor www starts nothing and shows the Invalid Url toast.
        assertNull(Backend.started(bad));
        assertEquals("Invalid Url", Backend.toast());

        // Robolectric then finds no browser for the intent, so the screen's no-browser toast is
        // reached.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Youtube_Activity noBrowser = video("id", FERRY_LINK, "");
        noBrowser.findViewById(R.id.ll_Link).performClick();
        assertEquals("No application can handle this request. Please install a webbrowser", Backend.toast());
    }
}
