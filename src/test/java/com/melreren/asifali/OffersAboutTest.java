/*
 * Exercises the drawer's Offers screen and the About screen against the test backend. The Offers
 * tests cover tab building and filtering, row images, empty and failing answers, sharing and the
 * image zoom dialog; the About tests cover its call and mail buttons. offers() launches
 * OffersActivity with the extra that Home's drawer sends. The tests read views only after Backend
 * helpers have laid them out or waited for the data. One test builds OfferListAdapter directly,
 * without an activity, to check which offer a row shares after an earlier item has been removed.
 */
package com.melreren.asifali;

import static com.melreren.asifali.Backend.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.melreren.asifali.Adapters.OffersAdapter;
import com.melreren.asifali.entityadminapp.model.OfferModel;
import com.melreren.asifali.rigionapp.Adapters.OfferListAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The drawer's Offers and About screens. */
@RunWith(RobolectricTestRunner.class)
public class OffersAboutTest {

    /**
     * Text of the single offer left in the grid once the third tab, the restaurant, filters it; it
     * is the fourth of that row's texts.
     */
    static final String DESSERT = "Free dessert with every family meal";

    @Before
    public void setUp() {
        Backend.start();
    }

    /** As Home's drawer item nav_offers starts it. */
    static OffersActivity offers() {
        return Backend.launch(OffersActivity.class, new Intent().putExtra("name", "Offer"));
    }

    /**
     * Reads tab i's label from the R.id.name text in its custom view, because the tabs carry their
     * names in a custom layout. It throws NullPointerException if tab i has no custom view.
     */
    static String tab(TabLayout tabs, int i) {
        return ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void offersHaveATabPerEntityThatFiltersTheGrid() {
        OffersActivity offers = offers();
        RecyclerView grid = Backend.rows(offers, R.id.offersRv);
        assertEquals("Offer", offers.getTitle().toString());
        assertEquals(3, grid.getAdapter().getItemCount());
        TabLayout tabs = offers.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount()); // All, entity 3, entity 1
        assertEquals("All", tab(tabs, 0));
        assertEquals("Spice Garden Restaurant", tab(tabs, 2));

        // Selecting tab 2 leaves only that entity's offer. The grid needs a fresh layout before
        // its children reflect the filtered list, and selecting tab 0 again restores all three
        // rows.
        tabs.getTabAt(2).select();
        Backend.layout(grid);
        assertEquals(Arrays.asList("Spice Garden Restaurant", "Share", "Valid till 15 January", DESSERT), Backend.texts(grid));
        tabs.getTabAt(0).select();
        Backend.layout(grid);
        assertEquals(3, grid.getChildCount());
    }

    @Test
    public void anOfferRowShowsItsImage() {
        RecyclerView grid = Backend.rows(offers(), R.id.offersRv);
        // loaded afresh, not from the memory cache, while the image loader holds the row only weakly
        Picasso.get().invalidate(GlobalConstants.BASE_IMAGE_URL
                + ((OffersAdapter) grid.getAdapter()).getOffersArrayList().get(1).getImage());
        // Clearing the drawable and rebinding position 1 forces a new load, so the wait below
        // passes only when that load actually reaches the view.
        RecyclerView.ViewHolder row = grid.findViewHolderForAdapterPosition(1);
        ((ImageView) row.itemView.findViewById(R.id.ofrImg)).setImageDrawable(null);
        grid.getAdapter().bindViewHolder(row, 1);
        // Collecting garbage here checks that the image still arrives after weakly held references
        // may have been cleared. The local image variable keeps the view itself reachable.
        System.gc();
        ImageView image = row.itemView.findViewById(R.id.ofrImg);
        await("the offer's image", () -> {
            SystemClock.sleep(50); // the loader hands its loads on after a delay
            return image.getDrawable() != null;
        });
    }

    @Test
    public void noOffersShowAnEmptyScreenAndNoAboutRecordLeavesItBlank() {
        // With the backend answering 200 and NO_DATA, the Offers screen must keep only its "All"
        // tab and show an empty grid. Backend.answered() is called before the checks, once the
        // screen has been launched.
        Backend.answering(200, Backend.NO_DATA, () -> {
            OffersActivity offers = offers();
            Backend.answered();
            assertEquals(1, ((TabLayout) offers.findViewById(R.id.tabLayout)).getTabCount());
            assertEquals(0, ((RecyclerView) offers.findViewById(R.id.offersRv)).getAdapter().getItemCount());
        });
        // A 500 answer with an empty body must leave About's title blank.
        Backend.answering(500, "", () -> {
            About about = Backend.launch(About.class, new Intent());
            Backend.answered();
            assertEquals("", ((TextView) about.findViewById(R.id.tv_titil)).getText().toString());
        });
    }

    @Test
    public void theRegionOfferListSharesTheOfferItsRowShowsAfterARemoval() {
        // The two offers carry names only. shared[0] captures what the share callback receives; a
        // one-element array is used because a lambda cannot assign a local variable.
        List<OfferModel> offers = new ArrayList<>();
        for (String name : new String[] {"Valid till 15 January", "Weekends only"}) {
            OfferModel offer = new OfferModel();
            offer.setName(name);
            offers.add(offer);
        }
        Object[] shared = new Object[1];
        OfferListAdapter adapter = new OfferListAdapter(RuntimeEnvironment.getApplication(), offers, "ALL", (o, tag) -> shared[0] = o);
        // The holder is bound to position 1 ("Weekends only"), and then item 0 is removed, so its
        // old bind position 1 is now past the end of the one-item list. The click must still share
        // the offer the row shows.
        RecyclerView.ViewHolder second = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.bindViewHolder(second, 1);
        adapter.removeData(0); // as its caller takes the first offer out
        adapter.notifyItemRemoved(0);
        second.itemView.findViewById(R.id.ofShareBtn).performClick();
        assertEquals("Weekends only", ((OfferModel) shared[0]).getName());
    }

    @Test
    public void shareWithoutStoragePermissionAsksForIt() {
        // Denying the permission first makes the first row's share button request
        // WRITE_EXTERNAL_STORAGE instead of sharing.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        OffersActivity offers = offers();
        Backend.rows(offers, R.id.offersRv).getChildAt(0).findViewById(R.id.ofShareBtn).performClick();
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(offers).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void tappingAnOfferImageZoomsItUntilClosed() {
        OffersActivity offers = offers();
        Backend.rows(offers, R.id.offersRv).getChildAt(0).findViewById(R.id.ofrImg).performClick();
        // The zoom is the most recent dialog shown. It must contain the enlarged image view and
        // close when its close button is clicked.
        Dialog zoom = ShadowDialog.getLatestDialog();
        assertTrue(zoom.isShowing());
        assertNotNull(zoom.findViewById(R.id.addimage));
        zoom.findViewById(R.id.closebtn).performClick();
        assertFalse(zoom.isShowing());
    }

    @Test
    public void aboutShowsTheApplicationAndCallsAndMailsIt() {
        About about = Backend.launch(About.class, new Intent());
        TextView title = about.findViewById(R.id.tv_titil);
        // About loads its record asynchronously, so the test waits until the title has text. Only
        // then does it read every text under the content view, in layout order.
        await("the application record", () -> title.getText().length() > 0);
        assertEquals(Arrays.asList("Riverside Town Directory",
                "Shops, hospitals, bus timings, offers, tips and videos of Riverside Town in one app.",
                "Asif Ali", "9846012345", "Call", "hello@directory.example", "Mail", "Version : 7"),
                Backend.texts(about.findViewById(android.R.id.content)));

        // Call must use ACTION_DIAL with a tel: URI, and mail must use ACTION_VIEW with a mailto:
        // URI, each carrying the number or address the screen displays.
        about.findViewById(R.id.btn_call).performClick();
        Intent call = Backend.started(about);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:9846012345", call.getDataString());
        about.findViewById(R.id.btn_mail).performClick();
        Intent mail = Backend.started(about);
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:hello@directory.example", mail.getDataString());
    }

    @Test
    public void aboutCallAndMailWithoutTheirAppsSaySo() {
        // checkActivities(true) makes Robolectric resolve intents against installed apps, so
        // neither intent finds a handler and both buttons fall back to their toasts. The test
        // waits on the email field because the buttons need the loaded record.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        About about = Backend.launch(About.class, new Intent());
        TextView email = about.findViewById(R.id.email);
        await("the application record", () -> email.getText().length() > 0);
        about.findViewById(R.id.btn_call).performClick();
        assertEquals("Sorry...You don't have any call app", Backend.toast());
        about.findViewById(R.id.btn_mail).performClick();
        assertEquals("Sorry...You don't have any mail app", Backend.toast());
    }
}
