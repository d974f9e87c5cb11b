/*
 * Robolectric tests drive the Home screen against the test backend, which Backend.start brings up
 * before each test. Most tests open Home through home(), which waits until the nested content is
 * visible, and then check row texts, toasts and the intents that taps start. LocationTest reuses
 * the helpers home() and pick(). Tests that strip the backend's data or stop the backend restart
 * it in a finally block, so later tests get the seeded categories back even when an assertion
 * fails.
 */
package com.melreren.asifali;

import static com.melreren.asifali.Backend.await;
import static com.melreren.asifali.Backend.started;
import static com.melreren.asifali.Backend.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.github.demono.AutoScrollViewPager;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.melreren.asifali.Adapters.HomeAllCategroriesAdapter;
import com.melreren.asifali.Adapters.ImageSwipeAddAdapter;
import com.melreren.asifali.entityadminapp.activity.EntitySplashActivity;
import com.melreren.asifali.entityadminapp.model.CategoriesModel;
import com.melreren.asifali.rigionapp.BusListActivity;
import com.melreren.asifali.rigionapp.Home;
import com.melreren.asifali.rigionapp.OnlinProductListActivity;
import com.melreren.asifali.rigionapp.SerchListActivity;
import com.melreren.asifali.rigionapp.Sub_Oline_catehory_Activity;
import com.melreren.asifali.rigionapp.Sub_catehory_List_Activity;
import com.melreren.asifali.rigionapp.Utils.BadgeDrawable;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Home, as Splash opens it (no extras): categories, shop now, ads, badge, search and drawer. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() {
        // Runs before every test. A test that stops the backend starts it again itself instead of
        // leaving that to this method.
        Backend.start();
    }

    /** Home as Splash starts it, once its category chain has shown the content. */
    static Home home() {
        Home home = Backend.launch(Home.class, new Intent());
        // Home fills its lists asynchronously. The nested content turning visible is the signal
        // that the category chain has finished, and asserting earlier would read empty
        // RecyclerViews.
        await("Home's content", () -> home.findViewById(R.id.ll_Nested).getVisibility() == View.VISIBLE);
        return home;
    }

    /**
     * Returns the toolbar item only after the menu exists. Home inflates the options menu after
     * creation, so findItem can return null at first, and this helper waits through that.
     */
    static MenuItem menuItem(Home home, int id) {
        Toolbar bar = home.findViewById(R.id.toolbar);
        await("the menu", () -> bar.getMenu().findItem(id) != null);
        return bar.getMenu().findItem(id);
    }

    /** Taps the toolbar menu item, as the user does. */
    static void pick(Home home, int id) {
        // Called only for its wait. Without it, performIdentifierAction could run before the item
        // exists and return false, which would fail the assertTrue.
        menuItem(home, id);
        assertTrue(((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0));
    }

    static String startedClass(Intent intent) {
        // Works only for explicit intents. An implicit intent such as the share chooser has a null
        // component, and this call would throw a NullPointerException, so the share test checks
        // the action instead.
        return intent.getComponent().getClassName();
    }

    @Test
    public void categoriesAreSortedByTypeIntoTheGridAndThePopularRow() {
        Home home = home(); // also past Play's update check, which finds no update here
        // A gone spinner shows that loading has finished and that Home hid the spinner itself, not
        // just that rows appeared.
        assertEquals(View.GONE, home.findViewById(R.id.progressbar).getVisibility());
        // The grid and the popular row are filled from the same category list. Each category lands
        // in one of them by its type, in the order listed here.
        assertEquals(Arrays.asList("Health", "Jobs", "Tips", "Media", "Bus Timings"),
                texts(Backend.rows(home, R.id.allCategoriesOneRv)));
        assertEquals(Arrays.asList("Food & Shopping", "Tourism"), texts(Backend.rows(home, R.id.popularCatRv)));
    }

    @Test
    public void aCategoryTapOpensTheScreenOfItsType() {
        Home home = home();
        RecyclerView grid = Backend.rows(home, R.id.allCategoriesOneRv);
        // Backend.tap clicks the row whose text matches. Health carries id 2 and type 2, and the
        // list screen receives id, name and type all as string extras.
        Backend.tap(grid, "Health");
        Intent list = started(home);
        assertEquals(Sub_catehory_List_Activity.class.getName(), startedClass(list));
        assertEquals(Arrays.asList("2", "Health", "2"), Arrays.asList(list.getStringExtra("id"),
                list.getStringExtra("name"), list.getStringExtra("category_type_id")));
        Backend.tap(Backend.rows(home, R.id.popularCatRv), "Tourism");
        // A tap in the popular row reaches the same routing. Only the type extra is checked here:
        // Tourism sends 4.
        assertEquals("4", started(home).getStringExtra("category_type_id"));
        Backend.tap(grid, "Bus Timings");
        // A Bus Timings tap leaves the generic list screen and opens the bus screen.
        assertEquals(BusListActivity.class.getName(), startedClass(started(home)));
        Backend.tap(grid, "Media");
        Intent media = started(home);
        // The Media grid tap sends id 20 and type 8, the same values the drawer's Media item sends
        // later in this file.
        assertEquals(MediaMainActivity.class.getName(), startedClass(media));
        assertEquals("20", media.getStringExtra("id"));
        assertEquals("8", media.getStringExtra("category_type_id"));

        // a type 7 category (the seed has none in a row) only says it is coming
        CategoriesModel cart = new Gson().fromJson("{\"id\":\"9\",\"category_type_id\":7}", CategoriesModel.class);
        // Builds the adapter directly with one category parsed by Gson, so the type 7 branch runs
        // outside Home's own lists. A bare FrameLayout serves as the parent for creating the
        // holder.
        HomeAllCategroriesAdapter adapter = new HomeAllCategroriesAdapter(home.getApplicationContext(), new ArrayList<>(Arrays.asList(cart)));
        HomeAllCategroriesAdapter.ViewHolder holder = adapter.createViewHolder(new FrameLayout(home), 0);
        adapter.bindViewHolder(holder, 0);
        // Clicking the bound base view of a type 7 row only shows a toast. The null from started
        // confirms that no activity was launched.
        holder.getBase().performClick();
        assertEquals("Coming Soon...", Backend.toast());
        assertEquals(null, started(home));
    }

    @Test
    public void shopNowListsTheOnlineCartAndOpensItsScreens() {
        Home home = home();
        RecyclerView shop = Backend.rows(home, R.id.shopeNowRv);
        // The shop-now row lists the online-cart entries, separately from the category grid.
        assertEquals(Arrays.asList("Groceries", "Home Essentials"), texts(shop));
        Backend.tap(shop, "Groceries");
        Intent products = started(home);
        assertEquals(OnlinProductListActivity.class.getName(), startedClass(products));
        // The product list receives the tapped entry's id (701 for Groceries) and its name.
        assertEquals("701", products.getStringExtra("id"));
        assertEquals("Groceries", products.getStringExtra("name"));

        // The shop-now button opens the whole online cart. The id is GlobalConstants.Sub_Oline and
        // the name is the fixed text Online Cart, not a row's values.
        home.findViewById(R.id.shopNowBtn).performClick();
        Intent cart = started(home);
        assertEquals(Sub_Oline_catehory_Activity.class.getName(), startedClass(cart));
        assertEquals(GlobalConstants.Sub_Oline, cart.getStringExtra("id"));
        assertEquals("Online Cart", cart.getStringExtra("name"));
    }

    @Test
    public void theBannerSliderShowsTheSlotOneAdsAndMovesOnByItself() {
        Home home = home();
        AutoScrollViewPager pager = home.findViewById(R.id.mViewPager);
        // The pager gets its adapter only once the slot-one ads have arrived, so reading it
        // earlier would give null.
        await("the slider", () -> pager.getAdapter() != null);
        ImageSwipeAddAdapter ads = (ImageSwipeAddAdapter) pager.getAdapter();
        // Slot one holds two ads, and the first one's image path is checked to confirm the adapter
        // holds the slot-one list.
        assertEquals(2, ads.getItemCount());
        assertEquals("ads/slide1.png", ads.getBannerList().get(0).getImage());
        int shown = pager.getCurrentItem();
        // Advancing the main looper by exactly one INTERVAL_MS lets the auto-scroll run once. For
        // example, current item 0 becomes 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AutoScrollViewPager.INTERVAL_MS));
        assertEquals(shown + 1, pager.getCurrentItem());
    }

    @Test
    public void thePopUpAdShowsAndCloses() {
        Home home = home();
        // The pop-up dialog is shown after Home's content appears, so the test waits for
        // ShadowDialog to record any dialog and then takes the latest one.
        await("the pop-up", () -> ShadowDialog.getLatestDialog() != null);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        // The close button must dismiss the dialog, not just hide its content, so isShowing turns
        // false.
        popup.findViewById(R.id.closebtn).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void theSingleBannerBecomesVisible() {
        Home home = home();
        // The test has no assert. This await on the banner's visibility is its only check.
        await("the single banner", () -> home.findViewById(R.id.singleAddView).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theNotificationBadgeCountsTheNotifications() {
        Home home = home();
        // The notification icon is a LayerDrawable. The ic_badge layer is checked with instanceof
        // before the cast, because that layer may not be a BadgeDrawable until the count has
        // loaded.
        await("a badge of 3", () -> {
            Drawable icon = menuItem(home, R.id.action_notification).getIcon();
            Drawable badge = ((LayerDrawable) icon).findDrawableByLayerId(R.id.ic_badge);
            return badge instanceof BadgeDrawable && ((BadgeDrawable) badge).getCount() == 3;
        });
    }

    @Test
    public void theSearchBarOpensTheSearchListWithTheQuery() {
        Home home = home();
        View bar = home.findViewById(R.id.include);
        // The search bar lives in the included layout and starts hidden.
        assertEquals(View.GONE, bar.getVisibility());
        // The action_serch item toggles the bar: the first pick shows it and the second pick hides
        // it again.
        pick(home, R.id.action_serch);
        assertEquals(View.VISIBLE, bar.getVisibility());

        // With an empty field, the search button only shows a toast and starts nothing.
        home.findViewById(R.id.searchclick).performClick();
        assertEquals("Enter a serchkey", Backend.toast());
        assertEquals(null, started(home));

        ((EditText) home.findViewById(R.id.searchBar)).setText("beach");
        home.findViewById(R.id.searchclick).performClick();
        Intent search = started(home);
        assertEquals(SerchListActivity.class.getName(), startedClass(search));
        // The typed query travels to the search list as the name extra.
        assertEquals("beach", search.getStringExtra("name"));

        pick(home, R.id.action_serch);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void theDrawerOpensOffersMediaLoginAndAbout() {
        Home home = home();
        NavigationView nav = home.findViewById(R.id.nav_view);
        // performIdentifierAction runs the drawer item's selection handler, as a tap would. The
        // Offers item sends the name Offer.
        nav.getMenu().performIdentifierAction(R.id.nav_offers, 0);
        Intent offers = started(home);
        assertEquals(OffersActivity.class.getName(), startedClass(offers));
        assertEquals("Offer", offers.getStringExtra("name"));
        nav.getMenu().performIdentifierAction(R.id.nav_media, 0);
        Intent media = started(home);
        assertEquals(MediaMainActivity.class.getName(), startedClass(media));
        assertEquals(Arrays.asList("20", "Media", "8"), Arrays.asList(media.getStringExtra("id"),
                media.getStringExtra("name"), media.getStringExtra("category_type_id")));
        nav.getMenu().performIdentifierAction(R.id.nav_login, 0);
        // The Login item opens the entity splash screen. No extras are checked.
        assertEquals(EntitySplashActivity.class.getName(), startedClass(started(home)));
        nav.getMenu().performIdentifierAction(R.id.nav_about, 0);
        assertEquals(About.class.getName(), startedClass(started(home)));
    }

    @Test
    public void shareOffersTheAppLinkInAChooser() {
        Home home = home();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_share, 0);
        // The share intent is started later than the tap. peekNextStartedActivity waits for it
        // without removing it from the queue, so started(home) can still read it.
        await("the chooser", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent chooser = started(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT. Its plain-text body must
        // end with the store link for this app's package.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.example/store/apps/details?id=com.melreren.asifali"));
    }

    @Test
    public void withoutAnOnlineCartCategoryHomeShowsTheRestWithoutShopNow() {
        // Edits the backend's category array in place before Home loads. This turns off the
        // online-cart section for this one test.
        com.google.gson.JsonArray categories = Backend.data().getAsJsonArray("categories");
        // Walks backwards so that removing index i does not shift entries still to be visited. For
        // example, removing index 3 of 6 leaves indexes 0 to 2 where they were.
        for (int i = categories.size() - 1; i >= 0; i--) {
            if (categories.get(i).getAsJsonObject().get("category_type_id").getAsInt() == 7) categories.remove(i);
        }
        try {
            Home home = home();
            // With no type 7 category, the shop-now section stays gone.
            assertEquals(View.GONE, home.findViewById(R.id.ll_onlinshop).getVisibility());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8)); // the shop-now scroll, with no rows
            // The grid still fills, so the missing online-cart category breaks nothing else.
            assertEquals(Arrays.asList("Health", "Jobs", "Tips", "Media", "Bus Timings"),
                    texts(Backend.rows(home, R.id.allCategoriesOneRv)));
        } finally {
            // Stopping and starting the backend brings back the seeded data that this test
            // stripped, even if an assertion above failed.
            Backend.stop();
            Backend.start();
        }
    }

    @Test
    public void anErrorStatusOrNoServerStopsTheSpinnerAndSaysSo() {
        // Inside answering, the backend replies with status 500 and an empty body. Home must hide
        // the spinner and show the server-error toast.
        Backend.answering(500, "", () -> {
            Home home = Backend.launch(Home.class, new Intent());
            // Waits until Home's requests have been answered, so the spinner and toast are read
            // after they have settled.
            Backend.answered();
            assertEquals(View.GONE, home.findViewById(R.id.progressbar).getVisibility());
            assertEquals(GlobalConstants.INTERNAL_SERVER_ERROR, Backend.toast());
        });
        // With the backend stopped, requests cannot connect, and Home reports this with the
        // NO_INTERNET toast instead of the server-error text.
        Backend.stop();
        try {
            Home home = Backend.launch(Home.class, new Intent());
            Backend.answered(); // a failed banner request asks for nothing more, such as the app link
            assertEquals(View.GONE, home.findViewById(R.id.progressbar).getVisibility());
            assertEquals(GlobalConstants.NO_INTERNET, Backend.toast());
        } finally {
            // Restarts the backend for later tests, even if an assertion failed while it was down.
            Backend.start();
        }
    }

    @Test
    public void leavingHomeStopsTheShopNowScroll() {
        // Uses an ActivityController instead of Backend.launch so the test can step Home through
        // pause, stop and destroy itself. setup() takes it through create, start and resume.
        org.robolectric.android.controller.ActivityController<Home> screen =
                org.robolectric.Robolectric.buildActivity(Home.class, new Intent()).setup();
        Home home = screen.get();
        await("Home's content", () -> home.findViewById(R.id.ll_Nested).getVisibility() == View.VISIBLE);
        assertTrue(home.getMainHandler().hasMessages(0)); // the scroll's posted runnable
        screen.pause().stop().destroy();
        // A Runnable posted to a Handler travels in a Message whose what is 0. So hasMessages(0)
        // false on both handlers means no scroll step is still queued after destroy.
        assertFalse(home.getMainHandler().hasMessages(0) || home.getMainHandler2().hasMessages(0));
    }
}
