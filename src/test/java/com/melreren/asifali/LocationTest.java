/*
 * Robolectric tests cover picking a sub-region on LocationActivity and how that pick narrows the
 * restaurant listing and the search results. open() launches the screen and waits for the
 * spinner's sub-regions. choose() records what the spinner offered, selects one row, saves it and
 * requires the screen to finish. restaurants() and beachHits() reload a listing and a search after
 * each pick. The stored pick is cleared after every test.
 */
package com.melreren.asifali;

import static com.melreren.asifali.Backend.await;
import static com.melreren.asifali.Backend.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;

import com.melreren.asifali.entityadminapp.model.SubRegions;
import com.melreren.asifali.entityadminapp.preference.PreferenceService;
import com.melreren.asifali.rigionapp.Home;
import com.melreren.asifali.rigionapp.ListshopActivity;
import com.melreren.asifali.rigionapp.LocationActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sub-region pick (Home's location menu item) and how the listings and search keep to it. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void noSubRegion() {
        // Saving null under pref_key_sub clears the pick, so no test starts with a sub-region left
        // by another test.
        PreferenceService.getInstance(RuntimeEnvironment.getApplication()).saveString("pref_key_sub", null);
    }

    /** Opens the location screen as Home does and waits for the sub-regions. */
    static Spinner open(Intent intent) {
        LocationActivity location = Backend.launch(LocationActivity.class, intent);
        Spinner spinner = location.findViewById(R.id.subRegions);
        await("the sub-regions", () -> spinner.getAdapter() != null);
        // Laying out the spinner and idling the looper let it apply its initial selection before
        // the test reads or changes it.
        Backend.layout(spinner);
        shadowOf(Looper.getMainLooper()).idle();
        return spinner;
    }

    /** Picks the row and saves; returns what the spinner offered. */
    static List<String> choose(Spinner spinner, int position) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            names.add(((SubRegions) spinner.getAdapter().getItem(i)).getName());
        }
        spinner.setSelection(position);
        // The layout and idle let the selection listener run before Save is clicked. Without them,
        // Save could see the old row.
        Backend.layout(spinner);
        shadowOf(Looper.getMainLooper()).idle();
        // The spinner's context is the LocationActivity, so the save button can be reached without
        // a separate reference.
        LocationActivity location = (LocationActivity) spinner.getContext();
        location.findViewById(R.id.button).performClick();
        assertTrue(location.isFinishing());
        return names;
    }

    static List<String> restaurants() {
        ListshopActivity list = Backend.launch(ListshopActivity.class,
                new Intent().putExtra("id", "101").putExtra("name", "Restaurants").putExtra("searchname", ""));
        ListView rows = list.findViewById(R.id.list_shop);
        await("the shops", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        Backend.layout(rows);
        return texts(rows);
    }

    static List<String> beachHits() {
        return texts(Backend.rows(SearchTest.search("beach"), R.id.recyclerView));
    }

    @Test
    public void aPickedSubRegionKeepsTheListingsAndTheSearchToIt() {
        Home home = HomeTest.home();
        HomeTest.pick(home, R.id.action_location);
        Intent intent = Backend.started(home);
        assertEquals(LocationActivity.class.getName(), intent.getComponent().getClassName());
        Spinner spinner = open(intent);
        // Row 1 is North. Saving it shows the chosen name as a toast.
        assertEquals(Arrays.asList("ALL", "North", "South"), choose(spinner, 1));
        assertEquals("North", Backend.toast());

        List<String> shops = restaurants();
        // North keeps Spice Garden and drops Sea Breeze, and the beach search narrows to Beaches
        // alone.
        assertTrue(shops.contains("Spice Garden Restaurant"));
        assertFalse(shops.contains("Sea Breeze Restaurant"));
        assertEquals(Collections.singletonList("Beaches"), beachHits());
    }

    @Test
    public void savingWithNoSubRegionsLoadedKeepsTheStoredPick() {
        // With NO_DATA the spinner gets no rows. Save then neither closes the screen nor stores a
        // pick.
        Backend.answering(200, Backend.NO_DATA, () -> {
            LocationActivity location = Backend.launch(LocationActivity.class, new Intent());
            Backend.answered();
            location.findViewById(R.id.button).performClick();
            assertFalse(location.isFinishing());
            assertNull(PreferenceService.getInstance(location).getString("pref_key_sub"));
        });
    }

    @Test
    public void theSavedPickIsPreselectedAndAllLiftsTheFilter() {
        choose(open(new Intent()), 2);
        Spinner again = open(new Intent());
        // Reopening the screen preselects the stored pick, South.
        assertEquals("South", ((SubRegions) again.getSelectedItem()).getName());
        assertTrue(restaurants().contains("Sea Breeze Restaurant"));

        // Row 0, ALL, lifts the filter, so both restaurants return and the search finds both hits.
        choose(again, 0);
        List<String> shops = restaurants();
        assertTrue(shops.contains("Spice Garden Restaurant"));
        assertTrue(shops.contains("Sea Breeze Restaurant"));
        assertEquals(Arrays.asList("Restaurants", "Beaches"), beachHits());
    }
}
