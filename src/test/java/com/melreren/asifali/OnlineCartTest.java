/*
 * Tests the online cart flow. It covers the sub-category grid with its search box, product prices
 * and discounts, filtering, the empty answer, the image zoom fragment, sharing behind a storage
 * permission, and the WhatsApp enquiry. Before each test the backend restarts, and Robolectric's
 * external storage and public directory are pointed at one shared temp directory, so the product
 * image can be saved under the FileProvider's root. Tests that change product 4 through
 * Backend.post restore it in a finally block, because later tests read the same backend data. Row
 * helpers fetch holders by adapter position after a layout, and loaded() waits for the bitmap that
 * share and the enquiry use.
 */
package com.melreren.asifali;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melreren.asifali.rigionapp.OnlinProductListActivity;
import com.melreren.asifali.rigionapp.Sub_Oline_catehory_Activity;
import com.melreren.asifali.rigionapp.di.ImageZoomDialog;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The online cart: its sub-categories (Sub_Oline_catehory_Activity) and their products. */
@RunWith(RobolectricTestRunner.class)
public class OnlineCartTest {

    /** One external storage for the JVM: FileProvider keeps the roots it read first in a static cache. */
    private static final Path EXTERNAL = tempDir();

    /**
     * Wraps the checked IOException so the static field initializer can call this method; a
     * failure then surfaces as an error while initializing the class.
     */
    private static Path tempDir() {
        try {
            return Files.createTempDirectory("external");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Before
    public void setUp() {
        Backend.start();
        // as on a device, the public Download folder lies in the external storage (where the app's
        // FileProvider root "Download/" is); Robolectric keeps the two apart
        ShadowEnvironment.setExternalStorageDirectory(EXTERNAL);
        ShadowEnvironment.setExternalStoragePublicDirectory(EXTERNAL);
    }

    /**
     * Launches the product list as the sub-category screen does, with the sub-category id and name
     * as extras.
     */
    private static OnlinProductListActivity products(String id, String name) {
        return Backend.launch(OnlinProductListActivity.class, new Intent().putExtra("id", id).putExtra("name", name));
    }

    /**
     * Throws NullPointerException when no holder is bound at the position, so callers must lay the
     * list out first.
     */
    private static View row(RecyclerView rv, int position) {
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Waits until Universal Image Loader has shown the row's image (the bitmap that share and WhatsApp save). */
    private static View loaded(View row) {
        ImageView image = row.findViewById(R.id.image);
        Backend.await("the product image", () -> image.getDrawable() instanceof BitmapDrawable);
        return row;
    }

    /**
     * Reads every adapter position after a single layout, so it relies on all rows being laid out
     * at once.
     */
    private static List<String> titles(RecyclerView rv) {
        Backend.layout(rv);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            out.add(text(row(rv, i), R.id.title));
        }
        return out;
    }

    @Test
    public void theOnlineCartShowsItsSubCategoriesFiltersThemAndOpensTheProducts() {
        Sub_Oline_catehory_Activity a = Backend.launch(Sub_Oline_catehory_Activity.class,
                new Intent().putExtra("id", GlobalConstants.Sub_Oline).putExtra("name", "Online Cart"));
        RecyclerView rv = Backend.rows(a, R.id.subCategoriesOneRv);
        assertEquals("Online Cart", a.getTitle().toString());
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        assertEquals(List.of("Groceries", "Home Essentials"), Backend.texts(rv));

        EditText search = a.findViewById(R.id.searchBar);
        // The filter ignores case: "ESS" keeps only "Home Essentials". Clearing the box brings
        // back both sub-categories.
        search.setText("ESS");
        Backend.layout(rv);
        assertEquals(List.of("Home Essentials"), Backend.texts(rv));
        search.setText("");
        Backend.layout(rv);
        assertEquals(List.of("Groceries", "Home Essentials"), Backend.texts(rv));

        // Tapping the first sub-category's name opens its products with id 701 and its name, the
        // same extras that products() passes.
        row(rv, 0).findViewById(R.id.itemsname).performClick();
        Intent next = Backend.started(a);
        assertEquals(OnlinProductListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("701", next.getStringExtra("id"));
        assertEquals("Groceries", next.getStringExtra("name"));
    }

    @Test
    public void theProductsShowTheirPricesAndTheBoxFiltersThem() {
        OnlinProductListActivity a = products("701", "Groceries");
        RecyclerView rv = Backend.rows(a, R.id.recyclerView);
        assertEquals("Groceries", a.getSupportActionBar().getTitle().toString());
        assertEquals(List.of("Basmati Rice 5 kg", "Coconut Oil 1 L", "Plum Cake 500 g"), titles(rv));
        View rice = row(rv, 0);
        assertEquals("Long grain aged rice", text(rice, R.id.dis));
        // The offer price carries the rupee sign and the original price does not. The percentage
        // is the discount off the price: (999 - 749) / 999 is about 25.03 %, shown as 25.
        assertEquals("₹749", text(rice, R.id.offer_price));
        assertEquals("999", text(rice, R.id.price));
        assertEquals(View.VISIBLE, rice.findViewById(R.id.price).getVisibility());
        assertEquals("25 %off", text(rice, R.id.offer_perce));
        assertEquals(View.VISIBLE, rice.findViewById(R.id.offer_perce).getVisibility());

        EditText search = a.findViewById(R.id.searchBar);
        // Each case matches a different field: the title in another case, the description, and the
        // offer amount.
        String[][] cases = {{"CAKE", "Plum Cake 500 g"}, {"cold pressed", "Coconut Oil 1 L"}, {"749", "Basmati Rice 5 kg"}};
        for (String[] c : cases) {
            search.setText(c[0]);
            // The query serves as the assertion message, so a failing case names itself.
            assertEquals(c[0], List.of(c[1]), titles(rv));
        }
        search.setText("");
        assertEquals(3, titles(rv).size());
    }

    @Test
    public void noDiscountShowsNoPercentAndAPriceNotAboveTheOfferIsHidden() {
        // Lowers product 4's price, the plum cake's, to 300, so it is not above the offer and both
        // the price and the percentage must hide. The finally block puts back 350 for later tests.
        Backend.post("edit_entity_product", "{\"id\":\"4\",\"price\":\"300\"}");
        try {
            RecyclerView rv = Backend.rows(products("701", "Groceries"), R.id.recyclerView);
            View oil = row(rv, 1);
            assertEquals("Coconut Oil 1 L", text(oil, R.id.title));
            assertEquals(View.GONE, oil.findViewById(R.id.offer_perce).getVisibility());
            View cake = row(rv, 2);
            assertEquals("Plum Cake 500 g", text(cake, R.id.title));
            assertEquals(View.GONE, cake.findViewById(R.id.price).getVisibility());
            assertEquals(View.GONE, cake.findViewById(R.id.offer_perce).getVisibility());
            // a reused row takes the state of the product it shows next
            RecyclerView.ViewHolder reused = rv.findViewHolderForAdapterPosition(2);
            rv.getAdapter().bindViewHolder(reused, 0);
            assertEquals(View.VISIBLE, reused.itemView.findViewById(R.id.price).getVisibility());
            assertEquals(View.VISIBLE, reused.itemView.findViewById(R.id.offer_perce).getVisibility());
            rv.getAdapter().bindViewHolder(reused, 1);
            assertEquals(View.GONE, reused.itemView.findViewById(R.id.offer_perce).getVisibility());
        } finally {
            Backend.post("edit_entity_product", "{\"id\":\"4\",\"price\":\"350\"}");
        }
    }

    @Test
    public void noProductDataShowsNoDataAndAMissingDescriptionMatchesNothing() {
        // An answer with no data must show the no-data layout and hide the progress bar.
        Backend.answering(200, Backend.NO_DATA, () -> {
            OnlinProductListActivity none = products("701", "Groceries");
            View noData = none.findViewById(R.id.ll_no_data);
            Backend.await("no data", () -> noData.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, none.findViewById(R.id.progressbar).getVisibility());
        });
        // With the cake's description set to null, "cold" must still find the oil by its
        // description, and the null must not match or break the filter. The finally block restores
        // the description.
        Backend.post("edit_entity_product", "{\"id\":\"4\",\"description\":null}");
        try {
            OnlinProductListActivity a = products("701", "Groceries");
            RecyclerView rv = Backend.rows(a, R.id.recyclerView);
            ((EditText) a.findViewById(R.id.searchBar)).setText("cold");
            assertEquals(List.of("Coconut Oil 1 L"), titles(rv));
        } finally {
            Backend.post("edit_entity_product", "{\"id\":\"4\",\"description\":\"Baked fresh every morning\"}");
        }
    }

    @Test
    public void aTapOnTheImageZoomsItAndCloseDismisses() {
        OnlinProductListActivity a = products("701", "Groceries");
        // The image is clicked only after it has loaded. Idling the main looper lets the fragment
        // transaction commit, so the dialog can be found by its tag "terms".
        loaded(row(Backend.rows(a, R.id.recyclerView), 0)).findViewById(R.id.image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ImageZoomDialog zoom = (ImageZoomDialog) a.getFragmentManager().findFragmentByTag("terms");
        assertTrue(zoom.getDialog().isShowing());
        zoom.getView().findViewById(R.id.closebtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(a.getFragmentManager().findFragmentByTag("terms"));
        // After closing, the fragment is gone, and its dialog, if still referenced, is no longer
        // showing.
        assertFalse(zoom.getDialog() != null && zoom.getDialog().isShowing());
    }

    @Test
    public void shareAsksForStorageFirstThenSharesTheProduct() {
        OnlinProductListActivity a = products("701", "Groceries");
        View cake = loaded(row(Backend.rows(a, R.id.recyclerView), 2));
        // Without the permission, the first tap only asks for it. The loop drains the
        // permission-request intents recorded as started, so the next started intent is the share
        // chooser.
        cake.findViewById(R.id.shar).performClick();
        assertEquals(List.of(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                List.of(shadowOf(a).getLastRequestedPermission().requestedPermissions));
        for (Intent asked; (asked = Backend.started(a)) != null; ) {
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", asked.getAction());
        }

        // Once the permission is granted, the same button builds the chooser. EXTRA_TEXT joins
        // title, description, "Rs " with the amount, and two numbers, one per line. The image
        // stream goes through the app's FileProvider authority.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        cake.findViewById(R.id.shar).performClick();
        Intent chooser = Backend.started(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Product via...", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Plum Cake 500 g\nBaked fresh every morning\nRs 300\n9846000002\n919846000002",
                send.getStringExtra(Intent.EXTRA_TEXT));
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.melreren.TaliparambaLive.provider", image.getAuthority());
    }

    @Test
    public void theWhatsAppEnquiryGoesToWhatsAppOrToastsWhenItIsMissing() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        OnlinProductListActivity a = products("701", "Groceries");
        View cake = loaded(row(Backend.rows(a, R.id.recyclerView), 2));
        // The enquiry targets WhatsApp directly, with a jid formed from the shop's number plus
        // "@s.whatsapp.net", and text that opens with a fixed request before the product lines.
        cake.findViewById(R.id.ll_onlinshop).performClick();
        Intent enquiry = Backend.started(a);
        assertEquals(Intent.ACTION_SEND, enquiry.getAction());
        assertEquals("com.whatsapp", enquiry.getPackage());
        assertEquals("919846000002@s.whatsapp.net", enquiry.getStringExtra("jid"));
        assertEquals("I'm interested on your product ..Send  me more details\nPlum Cake 500 g\nBaked fresh every morning\nRs 300",
                enquiry.getStringExtra(Intent.EXTRA_TEXT));

        // With checkActivities on, no WhatsApp activity resolves, so the tap shows a toast and
        // starts nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        cake.findViewById(R.id.ll_onlinshop).performClick();
        assertEquals("Whatsapp have not been installed.", Backend.toast());
        assertNull(Backend.started(a));
    }
}
