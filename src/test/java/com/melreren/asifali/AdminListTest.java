package com.melreren.asifali;

import static com.melreren.asifali.AdminTest.text;
import static com.melreren.asifali.Backend.answered;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melreren.asifali.entityadminapp.activity.*;
import com.melreren.asifali.entityadminapp.model.ProductsModel;
import com.melreren.asifali.entityadminapp.model.base.BaseResponse;
import com.melreren.asifali.entityadminapp.model.requestmodel.*;
import com.melreren.asifali.entityadminapp.network.ApiInterface;
import com.melreren.asifali.entityadminapp.network.ApiNetwork;
import com.melreren.asifali.entityadminapp.preference.PreferenceService;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import retrofit2.Call;

/** The owner's products, offers, banners and services: list, add with an image, edit, delete. */
@RunWith(RobolectricTestRunner.class)
public class AdminListTest {
    ApiInterface api;

    @Before
    public void setUp() {
        Backend.start();
        api = ApiNetwork.getClient().create(ApiInterface.class);
        PreferenceService.getInstance(RuntimeEnvironment.getApplication()).saveString("pref_key_user", AdminTest.OWNER);
    }

    @Test
    public void productsAreListedAddedWithAnImageEditedAndDeleted() throws IOException {
        EntityHomeActivity home = Backend.launch(EntityHomeActivity.class, new Intent());
        home.findViewById(R.id.btn_products).performClick();
        ActivityController<EntityListActivity> list = Robolectric.buildActivity(EntityListActivity.class, Backend.started(home)).setup();
        RecyclerView rows = Backend.rows(list.get(), R.id.recyclerView);
        List<String> seeded = List.of("Basmati Rice 5 kg", "Coconut Oil 1 L", "Steel Water Bottle");
        assertEquals(seeded, names(rows));
        try {
            add(list.get(), "Test Jaggery 1 kg", "Organic", "120", "99");
            JsonObject added = onServer("products", "Test Jaggery 1 kg");
            String image = added.get("image").getAsString();
            assertTrue(image, image.startsWith("products/"));
            assertArrayEquals(png(), fetch(GlobalConstants.BASE_IMAGE_URL + image));
            assertEquals("Test Jaggery 1 kg", reload(list, rows).get(3));

            row(rows, 3).findViewById(R.id.btn_edit).performClick();
            EntityFormActivity form = Backend.launch(EntityFormActivity.class, Backend.started(list.get()));
            assertEquals(List.of("Test Jaggery 1 kg", "Organic", "120", "99"), List.of(text(form, R.id.et_name),
                    text(form, R.id.et_description), text(form, R.id.et_price), text(form, R.id.et_offer_price)));
            ((EditText) form.findViewById(R.id.et_name)).setText("Test Jaggery 2 kg");
            form.findViewById(R.id.btn_save).performClick();
            answered();
            assertTrue(form.isFinishing());
            assertEquals("Test Jaggery 2 kg", reload(list, rows).get(3));
            assertEquals(image, onServer("products", "Test Jaggery 2 kg").get("image").getAsString());

            row(rows, 3).findViewById(R.id.btn_delete).performClick();
            yes();
            assertEquals(seeded, names(rows));
            assertNull(onServer("products", "Test "));
        } finally {
            purge("products");
        }
    }

    @Test
    public void offersBannersAndServicesAreAddedAndDeleted() throws IOException {
        String[][] kinds = {{"offers", "Valid till 31 December", "Weekends only"},
                {"banners", "Grand opening sale", "Fresh vegetables daily"}, {"services", "Home delivery", "Phone orders"}};
        for (String[] kind : kinds) {
            Intent intent = new Intent().putExtra("kind", kind[0]);
            ActivityController<EntityListActivity> list = Robolectric.buildActivity(EntityListActivity.class, intent).setup();
            RecyclerView rows = Backend.rows(list.get(), R.id.recyclerView);
            assertEquals(List.of(kind[1], kind[2]), names(rows));
            boolean banner = kind[0].equals("banners");
            try {
                EntityFormActivity form = add(list.get(), "Test " + kind[0], banner ? null : "Test text", null, null);
                assertEquals(View.GONE, form.findViewById(R.id.et_price).getVisibility());
                assertEquals(banner ? View.GONE : View.VISIBLE, form.findViewById(R.id.et_description).getVisibility());
                String image = onServer(kind[0], "Test " + kind[0]).get("image").getAsString();
                assertTrue(image, image.startsWith(kind[0] + "/"));
                // the rows load banners from BASE_IMAGE_URL2, offers and services from BASE_IMAGE_URL
                assertArrayEquals(png(), fetch((banner ? GlobalConstants.BASE_IMAGE_URL2 : GlobalConstants.BASE_IMAGE_URL) + image));
                assertEquals(List.of(kind[1], kind[2], "Test " + kind[0]), reload(list, rows));

                row(rows, 2).findViewById(R.id.btn_delete).performClick();
                yes();
                assertEquals(List.of(kind[1], kind[2]), names(rows));
                assertNull(kind[0], onServer(kind[0], "Test "));
            } finally {
                purge(kind[0]);
            }
        }
    }

    @Test
    public void afterARemovedRowTheRowsBelowActOnWhatTheyShow() throws ReflectiveOperationException {
        for (String kind : new String[] {"products", "offers", "banners"}) {
            EntityListActivity list = Backend.launch(EntityListActivity.class, new Intent().putExtra("kind", kind));
            RecyclerView rows = Backend.rows(list, R.id.recyclerView);
            int last = rows.getAdapter().getItemCount() - 1;
            String shown = names(rows).get(last);
            // the first row goes as removeData's callers take it out: the list, then a notify
            rows.getAdapter().getClass().getMethod("removeData", int.class).invoke(rows.getAdapter(), 0);
            rows.getAdapter().notifyItemRemoved(0);
            View row = row(rows, last - 1);
            assertEquals(shown, ((TextView) row.findViewById(R.id.tv_taitil)).getText().toString());
            if (kind.equals("products")) {
                row.findViewById(R.id.btn_edit).performClick();
                assertEquals(shown, ((ProductsModel) Backend.started(list).getSerializableExtra("product")).getName());
            }
            row.findViewById(R.id.btn_delete).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(kind, dialog.isShowing());
            dialog.dismiss();
        }
    }

    /** Taps Add, fills the form, picks the image (a PNG file) and saves; returns the form. */
    static EntityFormActivity add(EntityListActivity list, String... values) throws IOException {
        list.findViewById(R.id.btn_add).performClick();
        EntityFormActivity form = Backend.launch(EntityFormActivity.class, Backend.started(list));
        int[] ids = {R.id.et_name, R.id.et_description, R.id.et_price, R.id.et_offer_price};
        for (int i = 0; i < ids.length; i++) {
            if (values[i] != null) ((EditText) form.findViewById(ids[i])).setText(values[i]);
        }
        form.findViewById(R.id.btn_pick_image).performClick();
        Intent pick = Backend.started(form);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File file = File.createTempFile("picked", ".png");
        file.deleteOnExit();
        Files.write(file.toPath(), png());
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        answered(); // the upload
        form.findViewById(R.id.btn_save).performClick();
        answered();
        assertTrue(form.isFinishing());
        return form;
    }

    static byte[] png() throws IOException {
        return fetch(AdminListTest.class.getResource("/server/placeholder.png").toString());
    }

    static byte[] fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Back to the list: onResume loads it again from the server. */
    static List<String> reload(ActivityController<EntityListActivity> list, RecyclerView rows) {
        list.pause().resume();
        answered();
        return names(rows);
    }

    static List<String> names(RecyclerView rows) {
        List<String> names = new ArrayList<>();
        Backend.layout(rows);
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_taitil)).getText().toString());
        }
        return names;
    }

    static View row(RecyclerView rows, int position) {
        Backend.layout(rows);
        return rows.getLayoutManager().findViewByPosition(position);
    }

    /** Answers Yes to the delete confirmation and waits for the server. */
    static void yes() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("are you sure you want to delete ?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the click is posted
        answered();
    }

    /** The owner's first item of the kind whose name starts so, as the server lists it; or null. */
    JsonObject onServer(String kind, String name) throws IOException {
        EntityrequestModel owner = new EntityrequestModel();
        owner.setEntity_id("3");
        Call<BaseResponse> call = kind.equals("products") ? api.getProduct(owner) : kind.equals("offers") ? api.getOffer(owner)
                : kind.equals("banners") ? api.getBannar(owner) : api.getService(owner);
        JsonObject data = new Gson().toJsonTree(call.execute().body().getData().get(0)).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray(kind)) {
            if (e.getAsJsonObject().get("name").getAsString().startsWith(name)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Deletes on the server what a test added (names starting "Test "), also after a failure. */
    void purge(String kind) throws IOException {
        for (JsonObject o; (o = onServer(kind, "Test ")) != null; ) {
            String id = o.get("id").getAsString();
            DeleteRrequestModel d = new DeleteRrequestModel();
            d.setProduct_id(id);
            d.setOffer_id(id);
            d.setBanner_id(id);
            ServiceDeleteRrequestModel s = new ServiceDeleteRrequestModel();
            s.setService_id(id);
            (kind.equals("products") ? api.getdeleteProduct(d) : kind.equals("offers") ? api.getdeleteOffer(d)
                    : kind.equals("banners") ? api.getdeleteBannar(d) : api.getdeleteService(s)).execute();
        }
    }
}
