/*
 * Robolectric tests cover a category's sub-category screen and the two listing screens,
 * ListshopActivity and ListNonMiniActivity, against the test backend. Each screen is launched with
 * the same string extras its callers send, and the tests then read row texts, visibilities, toasts
 * and the intents that taps start. Helpers build listing rows straight from the adapter and turn a
 * started intent into one short string, so each assertion compares a single line. Tests that
 * change an entity through Backend.post put the old value back in a finally block.
 */
package com.melreren.asifali;

import static com.melreren.asifali.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.melreren.asifali.Utils.SharedPreferenceUserApp;
import com.melreren.asifali.rigionapp.ListNonMiniActivity;
import com.melreren.asifali.rigionapp.ListshopActivity;
import com.melreren.asifali.rigionapp.Sub_Oline_catehory_Activity;
import com.melreren.asifali.rigionapp.Sub_catehory_List_Activity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** A category's sub-categories and a sub-category's listings. */
@RunWith(RobolectricTestRunner.class)
public class ListingsTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    private static Sub_catehory_List_Activity category(String id, String name, String type) {
        // Every extra is a string, including the category type, matching what Home's category taps
        // send.
        return Backend.launch(Sub_catehory_List_Activity.class,
                new Intent().putExtra("id", id).putExtra("name", name).putExtra("category_type_id", type));
    }

    /** Taps the category's first sub-category; returns what that started (null if nothing). */
    private static Intent tapFirst(String id, String name, String type) {
        Sub_catehory_List_Activity a = category(id, name, type);
        // Clicks the item view at adapter position 0, the first sub-category in the server's
        // order.
        Backend.rows(a, R.id.subCategoriesOneRv).findViewHolderForAdapterPosition(0).itemView.performClick();
        return Backend.started(a);
    }

    /** The started activity's class, id, name, and searchname or category_type_id if given. */
    private static String opened(Intent i) {
        // The greedy replaceAll removes everything up to the last dot, leaving the simple class
        // name. For example, com.melreren.asifali.rigionapp.ListshopActivity becomes
        // ListshopActivity.
        String s = i.getComponent().getClassName().replaceAll(".*\\.", "") + " " + i.getStringExtra("id") + " "
                + i.getStringExtra("name");
        for (String key : new String[] {"searchname", "category_type_id"}) {
            // A key is appended only if the intent has it. An empty searchname still shows as
            // searchname=, while an absent key adds nothing, so opened() can tell the two apart.
            s += i.hasExtra(key) ? " " + key + "=" + i.getStringExtra(key) : "";
        }
        return s;
    }

    private static ListshopActivity listing(String id, String name, String searchname) {
        return Backend.launch(ListshopActivity.class, new Intent()
                .putExtra("id", id).putExtra("name", name).putExtra("searchname", searchname));
    }

    private static ListView list(Activity a) {
        ListView list = a.findViewById(R.id.list_shop);
        // Waits for at least one row, so an empty listing would never pass this wait. Tests of
        // empty listings wait on ll_no_data instead.
        await("listing rows", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    private static View row(ListView list, int position) {
        // Passing a null convertView makes the adapter inflate and bind a fresh row, whatever the
        // ListView has laid out. Its buttons carry the same listeners that a real row would.
        return list.getAdapter().getView(position, null, list);
    }

    private static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The first text in a listing row is the entity's name.
            out.add(Backend.texts(row(list, i)).get(0));
        }
        return out;
    }

    private static int vis(View parent, int id) {
        return parent.findViewById(id).getVisibility();
    }

    private static String tap(Activity a, View row, int id) {
        row.findViewById(id).performClick();
        Intent started = Backend.started(a);
        // Shortens the action and joins it with the data URI. For example,
        // android.intent.action.DIAL with tel:9846000001 becomes DIAL tel:9846000001.
        return started.getAction().replace("android.intent.action.", "") + " " + started.getData();
    }

    @Test
    public void aCategoryShowsItsSubCategoriesFiltersThemAndOpensTheListing() {
        Sub_catehory_List_Activity a = category("1", "Food & Shopping", "1");
        RecyclerView rv = Backend.rows(a, R.id.subCategoriesOneRv);
        assertEquals("Food & Shopping", a.getTitle().toString());
        assertEquals(List.of("Restaurants", "Bakeries", "Supermarkets"), Backend.texts(rv));

        EditText search = a.findViewById(R.id.searchBar);
        // The filter ignores letter case, so MARK matches Supermarkets. Backend.layout rebinds the
        // RecyclerView's children so that texts reads the filtered rows.
        search.setText("MARK");
        Backend.layout(rv);
        assertEquals(List.of("Supermarkets"), Backend.texts(rv));
        // Clearing the box brings back all three rows in their original order.
        search.setText("");
        Backend.layout(rv);
        assertEquals(List.of("Restaurants", "Bakeries", "Supermarkets"), Backend.texts(rv));

        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A type 1 category opens the listing with the sub-category's id and name and an empty
        // searchname.
        assertEquals("ListshopActivity 101 Restaurants searchname=", opened(Backend.started(a)));
    }

    @Test
    public void aSubCategoryTapRoutesByTheCategoryType() {
        // The category type picks the screen. Health goes to the same listing as type 1. Tourism
        // sends neither extra. Tips and Media add their type as category_type_id.
        assertEquals("ListshopActivity 201 Hospitals searchname=", opened(tapFirst("2", "Health", "2")));
        assertEquals("TouristPlaseListActivity 401 Beaches", opened(tapFirst("4", "Tourism", "4")));
        assertEquals("TipeTaypeListActivity 601 Health Tips category_type_id=6", opened(tapFirst("6", "Tips", "6")));
        assertEquals("MediaTaypeListActivity 2001 Short Films category_type_id=8", opened(tapFirst("20", "Media", "8")));

        // A type 5 category starts nothing and only shows the Coming Soon toast.
        assertNull(tapFirst("5", "Jobs", "5"));
        assertEquals("Coming Soon...", Backend.toast());
    }

    @Test
    public void offlineTheCategoryShowsNoInternetAndOkCloses() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow ConnectivityManager reports a disconnected Wi-Fi network before launch, so
        // the screen's connectivity check finds no connection.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        Sub_catehory_List_Activity a = category("1", "Food & Shopping", "1");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Backend.texts(dialog.getWindow().getDecorView()).contains("No Internet Connection"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work queued by the OK click, so that the activity's
        // finishing state can be read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void aListingShowsItsEntitiesAndTheirButtonsOpenWhatTheyShould() {
        ListshopActivity a = listing("101", "Restaurants", "");
        ListView list = list(a);
        assertEquals("Restaurants", a.getTitle().toString());
        assertEquals(List.of("Spice Garden Restaurant", "Sea Breeze Restaurant"), names(list));
        // With no sub-region chosen, opening a listing leaves the stored location reading All.
        assertEquals("All", new SharedPreferenceUserApp(a).getLocation());

        View spice = row(list, 0);
        // Texts at index 1 and 2 of the row are the phone number and the opening hours.
        assertEquals(List.of("9846000001", "11:00 AM - 11:00 PM"), Backend.texts(spice).subList(1, 3));
        assertEquals(View.VISIBLE, vis(spice, R.id.popular));
        assertEquals("DIAL tel:9846000001", tap(a, spice, R.id.imagebutt));
        // The WhatsApp link puts the number, with 91 in front of it, into the phone parameter,
        // followed by a fixed text. For example, 9846000001 becomes 919846000001.
        assertEquals("VIEW http://api.whatsapp.com/send?phone=919846000001&text=This is a test",
                tap(a, spice, R.id.imagewht));
        assertEquals("VIEW https://maps.example/place/spice-garden", tap(a, spice, R.id.loc));
        assertEquals("VIEW http://WWW.spicegarden.example/?from=www", tap(a, spice, R.id.web));
        String page = "VIEW https://directory.example/entity/spice-garden";
        assertEquals(page, tap(a, spice, R.id.more));
        // The More button and a tap on the whole card both open the entity's page.
        assertEquals(page, tap(a, spice, R.id.cardlist));

        // The second entity is not popular and has no page. More is gone, the web button is
        // invisible but keeps its space, and a card tap starts nothing.
        View sea = row(list, 1);
        assertEquals(View.GONE, vis(sea, R.id.popular));
        assertEquals(View.GONE, vis(sea, R.id.more));
        assertEquals(View.INVISIBLE, vis(sea, R.id.web));
        sea.findViewById(R.id.cardlist).performClick();
        assertNull(Backend.started(a));
    }

    @Test
    public void popularEntitiesComeFirstAndTheBoxFiltersEveryField() {
        // Golden Crust (popular 0) comes before City Care (popular 1) in the server's answer
        Backend.post("edit_entity", "{\"id\":\"2\",\"sub_category_id\":\"201\"}");
        try {
            ListshopActivity a = listing("201", "Hospitals", "");
            ListView list = list(a);
            // Popular entities are sorted ahead of the others, whatever order the server sends.
            assertEquals(List.of("City Care Hospital", "Golden Crust Bakery"), names(list));

            EditText search = a.findViewById(R.id.searchBar);
            // Each query hits a different field of a single entity, in any letter case. The last
            // query is a number in its WhatsApp form.
            String[][] cases = {{"GOLDEN", "Golden Crust Bakery"}, {"hospital road", "City Care Hospital"},
                    {"bread", "Golden Crust Bakery"}, {"919846000002", "Golden Crust Bakery"}};
            for (String[] c : cases) {
                search.setText(c[0]);
                // The query is passed as the assertion message, so a failure names the case that
                // broke.
                assertEquals(c[0], List.of(c[1]), names(list));
            }
            search.setText("no such shop");
            // When nothing matches, the adapter is emptied, the no-data view is shown and the list
            // is hidden. Clearing the box reverses all three.
            assertEquals(0, list.getAdapter().getCount());
            assertEquals(View.VISIBLE, a.findViewById(R.id.ll_no_data).getVisibility());
            assertEquals(View.GONE, list.getVisibility());
            search.setText("");
            assertEquals(List.of("City Care Hospital", "Golden Crust Bakery"), names(list));
            assertEquals(View.GONE, a.findViewById(R.id.ll_no_data).getVisibility());
            assertEquals(View.VISIBLE, list.getVisibility());
        } finally {
            Backend.post("edit_entity", "{\"id\":\"2\",\"sub_category_id\":\"102\"}");
        }
    }

    @Test
    public void theSearchNameAnEmptySubCategoryAMissingMapLinkAndNoDialerOrWhatsAppApp() {
        // A searchname extra pre-fills the search box and filters the first load.
        ListshopActivity a = listing("101", "Restaurants", "breeze");
        assertEquals(List.of("Sea Breeze Restaurant"), names(list(a)));
        assertEquals("breeze", ((EditText) a.findViewById(R.id.searchBar)).getText().toString());

        View lifeline = row(list(listing("202", "Pharmacies", "")), 0);
        assertEquals("Lifeline Medicals", Backend.texts(lifeline).get(0));
        // An entity without a map link hides its location button.
        assertEquals(View.GONE, vis(lifeline, R.id.loc));
        // With checkActivities(true), Robolectric throws ActivityNotFoundException for intents
        // that nothing resolves, so the screen's missing-app toasts are reached.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        lifeline.findViewById(R.id.imagewht).performClick();
        assertEquals("Unable to open Whatsapp.", Backend.toast());
        lifeline.findViewById(R.id.imagebutt).performClick();
        assertEquals("Sorry...You don't have any call app", Backend.toast());

        ListshopActivity jobs = listing("501", "Job Openings", "");
        View noData = jobs.findViewById(R.id.ll_no_data);
        // Sub-category 501 has no entities, so list() would never return here, and the test waits
        // for the no-data view instead.
        await("no data", () -> noData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, jobs.findViewById(R.id.list_shop).getVisibility());
    }

    @Test
    public void theNonMiniListShowsItsRowsAndTypingNarrowsThem() {
        // This screen is launched with only a name and an id, with no searchname.
        ListNonMiniActivity a = Backend.launch(ListNonMiniActivity.class,
                new Intent().putExtra("name", "Restaurants").putExtra("id", "101"));
        ListView list = list(a);
        assertEquals(List.of("Spice Garden Restaurant", "Sea Breeze Restaurant"), names(list));
        ((EditText) a.findViewById(R.id.searchBar)).setText("Sea");
        // Typing filters the adapter at once. names() reads the adapter, so no layout pass is
        // needed.
        assertEquals(List.of("Sea Breeze Restaurant"), names(list));
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        row(list, 0).findViewById(R.id.imagebutt).performClick();
        assertEquals("Sorry...You don't have any call app", Backend.toast());
    }

    @Test
    public void webAndMapLinksOpenInEitherLetterCase() {
        ListshopActivity shops = listing("103", "Supermarkets", "");
        // A lower-case https link opens unchanged.
        assertEquals("VIEW https://www.freshmart.example", tap(shops, row(list(shops), 0), R.id.web));
        // Changes the entity's location to a full URL, so that the map button on the non-mini
        // screen has a link to open.
        Backend.post("edit_entity", "{\"id\":\"3\",\"location\":\"https://www.maps.example/fresh-mart\"}");
        try {
            ListNonMiniActivity a = Backend.launch(ListNonMiniActivity.class,
                    new Intent().putExtra("name", "Supermarkets").putExtra("id", "103"));
            View fresh = row(list(a), 0);
            assertEquals("VIEW https://www.freshmart.example", tap(a, fresh, R.id.web));
            assertEquals("VIEW https://www.maps.example/fresh-mart", tap(a, fresh, R.id.loc));
        } finally {
            // Puts back the plain-text location for later tests, even if an assertion failed.
            Backend.post("edit_entity", "{\"id\":\"3\",\"location\":\"Station Road\"}");
        }
    }

    @Test
    public void anErrorStatusShowsNoDataOnTheListScreens() {
        // One intent carries the extras all four screens need. Under status 500, each screen must
        // end up showing its no-data view.
        Backend.answering(500, "", () -> {
            Intent sub = new Intent().putExtra("id", "101").putExtra("name", "Restaurants").putExtra("searchname", "")
                    .putExtra("category_type_id", "1");
            for (Activity a : List.of(Backend.launch(ListshopActivity.class, sub), Backend.launch(ListNonMiniActivity.class, sub),
                    Backend.launch(Sub_catehory_List_Activity.class, sub), Backend.launch(Sub_Oline_catehory_Activity.class, sub))) {
                View noData = a.findViewById(R.id.ll_no_data);
                await("no data in " + a.getLocalClassName(), () -> noData.getVisibility() == View.VISIBLE);
            }
        });
    }
}
