/*
 * Checks the bus-timing lists, the tourist place list and its detail screen, and the panel that
 * lists show when no data arrives. Each screen is launched with the extras its caller puts into
 * the intent, then it waits for rows from the stub server and reads the rows' texts in layout
 * order. The bus list test also opens, closes and rebinds a route row to check the open state of
 * its buses panel. The last test stops the server so that every list's request fails, and it
 * restarts the server in finally.
 */
package com.melreren.asifali;

import static com.melreren.asifali.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melreren.asifali.rigionapp.BusListActivity;
import com.melreren.asifali.rigionapp.BusTripListActivity;
import com.melreren.asifali.rigionapp.MediaTaypeListActivity;
import com.melreren.asifali.rigionapp.TipeTaypeListActivity;
import com.melreren.asifali.rigionapp.TouristPlaseActivity;
import com.melreren.asifali.rigionapp.TouristPlaseListActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Bus timings, tourist places and the lists' no-data panel. Tips are in TipsTest. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    @Before
    public void setUp() {
        // Starts the server if an earlier test, such as the no-server case, left it stopped.
        Backend.start();
    }

    /** As HomeAllCategroriesAdapter starts it for category 3 (type 3). */
    static Intent busCategory() {
        // Category id and type "3" select bus timings, and the name becomes the screen title.
        return new Intent().putExtra("id", "3").putExtra("name", "Bus Timings").putExtra("category_type_id", "3");
    }

    @Test
    public void busListShowsTheRoutesAndATapOpensAndClosesTheirBuses() {
        BusListActivity bus = Backend.launch(BusListActivity.class, busCategory());
        // rows waits until the adapter has items and then lays the list out, so getChildAt and
        // texts can see the row views.
        RecyclerView routes = Backend.rows(bus, R.id.recyclerView);
        assertEquals("Bus Timings", bus.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("North Town", "South Beach", "North Town", "Hill View"), Backend.texts(routes));

        View first = routes.getChildAt(0);
        // ll is the first route's buses panel, which opens and closes when the row's linearLayout
        // is tapped.
        View buses = first.findViewById(R.id.ll);
        first.findViewById(R.id.linearLayout).performClick();
        assertEquals(View.VISIBLE, buses.getVisibility());
        // The panel only gets a size once it has been laid out again after opening, and texts
        // reads the laid-out views.
        Backend.layout(routes);
        assertEquals(Arrays.asList("07:10 AM", "07:45 AM", "Riverside Express", "Daily",
                "05:30 PM", "06:05 PM", "Sea Line", "Not on Sundays"), Backend.texts(buses));
        first.findViewById(R.id.linearLayout).performClick();
        assertEquals(View.GONE, buses.getVisibility());
        // an open row that is reused for another route shows that route closed
        first.findViewById(R.id.linearLayout).performClick();
        routes.getAdapter().bindViewHolder(routes.getChildViewHolder(first), 1);
        assertEquals(View.GONE, buses.getVisibility());
    }

    @Test
    public void busTripListLoadsAndShowsTheRoutes() {
        // This list takes only a name and an id, no category type.
        BusTripListActivity trips = Backend.launch(BusTripListActivity.class,
                new Intent().putExtra("name", "Bus Timings").putExtra("id", "3"));
        RecyclerView routes = Backend.rows(trips, R.id.recyclerView);
        assertEquals("Bus Timings", trips.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("North Town", "South Beach", "North Town", "Hill View"), Backend.texts(routes));
    }

    @Test
    public void tourismListsThePlacesAndATapOpensThePlaceWithItsMap() {
        // as SubCategroriesAdapter starts it for sub-category 401 of Tourism (type "4")
        TouristPlaseListActivity list = Backend.launch(TouristPlaseListActivity.class,
                new Intent().putExtra("id", "401").putExtra("name", "Beaches"));
        RecyclerView places = Backend.rows(list, R.id.recyclerView);
        assertEquals("Beaches", list.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Silver Sand Beach", "South Riverside", "Lighthouse Point", "Cape Road"),
                Backend.texts(places));

        // Tapping the first row starts TouristPlaseActivity and passes the place's name as an
        // extra.
        places.getChildAt(0).findViewById(R.id.linearLayout).performClick();
        Intent open = Backend.started(list);
        assertEquals(TouristPlaseActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Silver Sand Beach", open.getStringExtra("name"));

        // Launching with the same intent gives the detail screen the extras that the list put in
        // it.
        TouristPlaseActivity place = Backend.launch(TouristPlaseActivity.class, open);
        assertEquals("Silver Sand Beach", place.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Silver Sand Beach", "South Riverside",
                "    A long clean beach with a sunset point. Lifeguards on duty till 6 PM.", "Map", "Video", "Link"),
                Backend.texts(place.findViewById(android.R.id.content)));
        // The Map button starts an ACTION_VIEW intent whose data is the place's map URL.
        place.findViewById(R.id.map).performClick();
        Intent map = Backend.started(place);
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertEquals("https://maps.example/place/silver-sand-beach", map.getDataString());
    }

    @Test
    public void withoutTheServerTheListsShowNoData() {
        Backend.stop();
        try {
            // One intent is reused for three launches; launch sets the component again on each
            // call, so every screen gets its own class.
            Intent sub = new Intent().putExtra("id", "601").putExtra("name", "x").putExtra("category_type_id", "6");
            // All five screens are launched before the loop, so their failing requests can
            // complete while the loop waits on each one in turn.
            for (Activity a : Arrays.asList(Backend.launch(BusListActivity.class, busCategory()),
                    Backend.launch(BusTripListActivity.class, busCategory()),
                    Backend.launch(TipeTaypeListActivity.class, sub),
                    Backend.launch(TouristPlaseListActivity.class, sub),
                    Backend.launch(MediaTaypeListActivity.class, sub))) {
                View noData = a.findViewById(R.id.ll_no_data);
                await("no data in " + a.getLocalClassName(), () -> noData.getVisibility() == View.VISIBLE);
                // The progress bar must also be hidden, so a failed load stops showing progress as
                // well as showing no data.
                assertTrue(a.getLocalClassName(), a.findViewById(R.id.progressbar).getVisibility() == View.GONE);
            }
        } finally {
            Backend.start();
        }
    }
}
