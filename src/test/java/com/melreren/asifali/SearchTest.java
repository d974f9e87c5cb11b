/*
 * Checks the search list screen. Launched with a query in "name", it lists matching categories.
 * Tapping a hit finishes the search and starts a screen chosen by the hit's type, passing "id",
 * "name" and "searchname". The helpers search(), open() and extras() let each case compare the
 * started intent as one list: the class name and the three extras. The last test checks that
 * editing the search bar runs the query again with a new adapter, and that an empty result shows
 * the no-data view.
 */
package com.melreren.asifali;

import static com.melreren.asifali.Backend.await;
import static com.melreren.asifali.Backend.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.melreren.asifali.rigionapp.ListshopActivity;
import com.melreren.asifali.rigionapp.MediaTaypeListActivity;
import com.melreren.asifali.rigionapp.OnlinProductListActivity;
import com.melreren.asifali.rigionapp.SerchListActivity;
import com.melreren.asifali.rigionapp.TipeTaypeListActivity;
import com.melreren.asifali.rigionapp.TouristPlaseListActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The search list, as Home opens it with the query in the extra "name". */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    static SerchListActivity search(String query) {
        return Backend.launch(SerchListActivity.class, new Intent().putExtra("name", query));
    }

    /** Searches, taps the hit and returns the intent it started, after checking the search closed. */
    static Intent open(String query, String hit) {
        SerchListActivity search = search(query);
        Backend.tap(Backend.rows(search, R.id.recyclerView), hit);
        assertTrue(search.isFinishing());
        return Backend.started(search);
    }

    /**
     * A missing extra appears as null in the list, so a hit type that sent no searchname would not
     * equal the expected "".
     */
    static List<String> extras(Intent intent) {
        return Arrays.asList(intent.getComponent().getClassName(), intent.getStringExtra("id"),
                intent.getStringExtra("name"), intent.getStringExtra("searchname"));
    }

    @Test
    public void aQueryListsItsHitsAndAHitOpensTheShopsFilteredByTheQuery() {
        // "beach" hits both a shop category and a tourist category, listed in that order.
        SerchListActivity search = search("beach");
        assertEquals(Arrays.asList("Restaurants", "Beaches"), texts(Backend.rows(search, R.id.recyclerView)));
        Backend.tap(search.findViewById(R.id.recyclerView), "Restaurants");
        Intent shops = Backend.started(search);
        assertEquals(Arrays.asList(ListshopActivity.class.getName(), "101", "Restaurants", "beach"), extras(shops));
        assertTrue(search.isFinishing());

        // Launching ListshopActivity with the very intent the hit started checks the carried
        // filter: only shops matching "beach" remain, so one restaurant appears and the other does
        // not.
        ListshopActivity list = Backend.launch(ListshopActivity.class, shops);
        ListView rows = list.findViewById(R.id.list_shop);
        await("the shops", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        Backend.layout(rows);
        assertTrue(texts(rows).contains("Sea Breeze Restaurant"));
        assertTrue(!texts(rows).contains("Spice Garden Restaurant"));
    }

    @Test
    public void eachTypeOfHitOpensItsOwnScreen() {
        // Shop and tourist-place hits pass an empty searchname, while tip, product and media hits
        // pass the query; each id selects the category the screen loads.
        assertEquals(Arrays.asList(ListshopActivity.class.getName(), "201", "Hospitals", ""),
                extras(open("hospital", "Hospitals")));
        assertEquals(Arrays.asList(TouristPlaseListActivity.class.getName(), "401", "Beaches", ""),
                extras(open("beach", "Beaches")));
        assertEquals(Arrays.asList(TipeTaypeListActivity.class.getName(), "602", "Kitchen Tips", "kitchen"),
                extras(open("kitchen", "Kitchen Tips")));
        assertEquals(Arrays.asList(OnlinProductListActivity.class.getName(), "702", "Home Essentials", "essentials"),
                extras(open("essentials", "Home Essentials")));
        assertEquals(Arrays.asList(MediaTaypeListActivity.class.getName(), "2002", "Songs", "songs"),
                extras(open("songs", "Songs")));
    }

    @Test
    public void typingRequeriesAndNothingFoundShowsTheNoDataView() {
        SerchListActivity search = search("beach");
        RecyclerView rows = Backend.rows(search, R.id.recyclerView);
        RecyclerView.Adapter<?> first = rows.getAdapter();
        ((EditText) search.findViewById(R.id.searchBar)).setText("kitchen");
        // Each new query's result arrives as a new adapter, so the wait compares adapter identity
        // rather than content.
        await("the new hits", () -> rows.getAdapter() != first);
        Backend.layout(rows);
        assertEquals(Collections.singletonList("Kitchen Tips"), texts(rows));

        View nodata = search.findViewById(R.id.ll_no_data);
        ((EditText) search.findViewById(R.id.searchBar)).setText("zzzz");
        // A query with no hits hides the list and shows the no-data view instead.
        await("the no-data view", () -> nodata.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, rows.getVisibility());
    }
}
