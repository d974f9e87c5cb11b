/*
 * Drives the entity admin screens (splash, login, the owner's entity home and logout) under
 * Robolectric against the stub server that Backend starts. Each test starts from empty
 * preferences, so only what a test saves itself, or what a login saves, decides which screen the
 * splash opens. Screens are launched through Backend and then read back through their views, their
 * toasts and the intents they start. The edit test changes data on the shared server, so it puts
 * the seeded entity back in a finally block for the tests that follow.
 */
package com.melreren.asifali;

import static com.melreren.asifali.Backend.answered;
import static com.melreren.asifali.Backend.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melreren.asifali.Rigion.Model.SubCategrories;
import com.melreren.asifali.entityadminapp.activity.EntityHomeActivity;
import com.melreren.asifali.entityadminapp.activity.EntitySplashActivity;
import com.melreren.asifali.entityadminapp.activity.LoginActivity;
import com.melreren.asifali.entityadminapp.model.requestmodel.EditEntityrequestModel;
import com.melreren.asifali.entityadminapp.network.ApiInterface;
import com.melreren.asifali.entityadminapp.network.ApiNetwork;
import com.melreren.asifali.entityadminapp.preference.PreferenceService;

import java.io.IOException;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The entity admin behind the drawer's Login: splash, login, the owner's entity, logout. */
@RunWith(RobolectricTestRunner.class)
public class AdminTest {
    /** The seeded owner ("owner"/"owner123") as the login saves it. */
    static final String OWNER = "{\"entity_id\":\"3\",\"token\":\"t\"}";
    /**
     * The PreferenceService singleton, fetched in setUp, which the tests use both to seed a saved
     * user and to check what the screens saved or cleared.
     */
    PreferenceService prefs;

    @Before
    public void setUp() {
        // This has to run before any screen is launched, so the app's address settings already
        // point at the stub server.
        Backend.start();
        // the singleton outlives the test's application: clear what an earlier test saved
        prefs = PreferenceService.getInstance(RuntimeEnvironment.getApplication());
        prefs.clearAll();
    }

    @Test
    public void splashOpensLoginWithoutAUserAndTheEntityHomeWithOne() {
        // With no saved user, the splash starts LoginActivity; next reads that intent off the
        // activity's queue.
        assertEquals(LoginActivity.class.getName(), next(Backend.launch(EntitySplashActivity.class, new Intent())));
        prefs.saveString("pref_key_user", OWNER);
        EntitySplashActivity splash = Backend.launch(EntitySplashActivity.class, new Intent());
        assertEquals(EntityHomeActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theSeededOwnerLogsIn() {
        LoginActivity login = Backend.launch(LoginActivity.class, new Intent());
        type(login, "owner", "owner123");
        // The login reply arrives asynchronously, so wait until some activity has been started;
        // peeking leaves the intent in place for next to read.
        await("the entity home", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(EntityHomeActivity.class.getName(), next(login));
        // Entity id 3 comes from the server's reply for the seeded owner, and the token saved
        // under its own key must equal the one inside the saved user.
        assertEquals("3", prefs.getUser().getEntity_id());
        assertFalse(prefs.getString("pref_key_token").isEmpty());
        assertEquals(prefs.getUser().getToken(), prefs.getString("pref_key_token"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginRefusesEmptyFieldsAWrongPasswordAndNoServer() {
        LoginActivity login = Backend.launch(LoginActivity.class, new Intent());
        type(login, "owner", "");
        answered();
        assertEquals("Enter user name and password", Backend.toast());
        // A count of one shows that only the empty-field toast appeared and no server reply added
        // another.
        assertEquals(1, ShadowToast.shownToastCount()); // nothing sent, so no answer either
        // "owner12" is one character short of the real password, so this request reaches the
        // server and is refused there.
        type(login, "owner", "owner12");
        answered();
        assertEquals("Invalid username or password", Backend.toast());
        // With the server stopped, the correct password fails to connect; finally restarts it even
        // when an assertion fails, so later tests still have a server.
        Backend.stop();
        try {
            type(login, "owner", "owner123");
            answered();
            assertEquals(GlobalConstants.NO_INTERNET, Backend.toast());
        } finally {
            Backend.start();
        }
        // None of the three attempts saved a user or token or started another screen, and the
        // login screen stays open.
        assertNull(prefs.getString("pref_key_user"));
        assertNull(prefs.getString("pref_key_token"));
        assertNull(Backend.started(login));
        assertFalse(login.isFinishing());
    }

    @Test
    public void theEntityHomeShowsTheEntityAndSavesAnEdit() throws IOException {
        prefs.saveString("pref_key_user", OWNER);
        EntityHomeActivity home = Backend.launch(EntityHomeActivity.class, new Intent());
        RecyclerView gallery = Backend.rows(home, R.id.recyclerView);
        assertEquals(2, gallery.getAdapter().getItemCount());
        assertEquals("Store front", Backend.texts(gallery).get(0));
        assertEquals(List.of("Fresh Mart Supermarket", "9846000003", "919846000003", "Station Road, North Riverside"), fields(home));
        assertEquals("Supermarkets", subCategory(home));
        // The edit below changes the server's stored entity, so finally restores the seed values
        // through the API directly, whatever the assertions did.
        try {
            ((EditText) home.findViewById(R.id.et_name)).setText("Fresh Mart Hypermarket");
            ((EditText) home.findViewById(R.id.et_address)).setText("Station Road");
            ((Spinner) home.findViewById(R.id.sp_sub_category)).setSelection(1);
            home.findViewById(R.id.btn_save).performClick();
            answered();
            assertEquals("Saved", Backend.toast());
            // A fresh launch reloads the entity from the server, so its fields prove the save was
            // stored there; mobile and WhatsApp were not edited and stay unchanged.
            EntityHomeActivity again = Backend.launch(EntityHomeActivity.class, new Intent());
            assertEquals(List.of("Fresh Mart Hypermarket", "9846000003", "919846000003", "Station Road"), fields(again));
            assertEquals("Bakeries", subCategory(again));
        } finally {
            EditEntityrequestModel original = new EditEntityrequestModel();
            original.setId("3");
            original.setName("Fresh Mart Supermarket");
            original.setAddress("Station Road, North Riverside");
            original.setSub_category_id("103");
            ApiInterface api = ApiNetwork.getClient().create(ApiInterface.class);
            assertTrue(api.editEntity(original).execute().body().isSuccess());
        }
    }

    @Test
    public void logoutClearsTheUserAndReturnsToLogin() {
        prefs.saveString("pref_key_user", OWNER);
        EntityHomeActivity home = Backend.launch(EntityHomeActivity.class, new Intent());
        // Let the home screen's own loading requests finish and their callbacks run before tapping
        // logout.
        answered();
        home.findViewById(R.id.btn_logout).performClick();
        assertNull(prefs.getUser());
        assertEquals(LoginActivity.class.getName(), next(home));
        assertTrue(home.isFinishing());
    }

    /**
     * Returns the class name of the next intent the activity started; a second call returns the
     * one after it, and a null intent throws.
     */
    static String next(Activity activity) {
        return Backend.started(activity).getComponent().getClassName();
    }

    /**
     * Fills both fields and taps login without waiting; callers wait with answered or await.
     */
    static void type(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.et_username)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    /**
     * Waits for the server's answers first, then reads name, mobile, WhatsApp and address in that
     * order.
     */
    static List<String> fields(Activity home) {
        answered();
        return List.of(text(home, R.id.et_name), text(home, R.id.et_mobile), text(home, R.id.et_watsapp), text(home, R.id.et_address));
    }

    static String subCategory(Activity home) {
        Spinner spinner = home.findViewById(R.id.sp_sub_category);
        // The spinner gets its items from a separate request, so wait until it has a selection
        // before reading its name.
        await("the sub-categories", () -> spinner.getSelectedItem() != null);
        return ((SubCategrories) spinner.getSelectedItem()).getName();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
