/*
 * Points retro's ApiUtil at a StubServer through three JVM-wide system properties, then calls each
 * of its three clients and checks the replies against the server's seed data. The properties are
 * saved and set once before the tests and put back afterwards. All of the calls are form POSTs,
 * and StubServer picks the route from the last path segment alone.
 */
package retro;

import static org.junit.Assert.assertEquals;

import com.melreren.asifali.Rigion.Model.AboutModel;
import com.melreren.asifali.Rigion.Model.AllCategoriesModel;
import com.melreren.asifali.Rigion.Model.Directory;
import com.melreren.asifali.Rigion.Model.NotificationModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import server.StubServer;

/** retro's form-encoded API client against the stub server (plain JUnit: its own ApiUtil and server). */
public class ApiUtilTest {
    /**
     * KEYS, urls and saved are parallel: index i of each array belongs to the same property.
     */
    private static final String[] KEYS = {"asifali.retro.base_url", "asifali.retro.base_url2", "asifali.retro.image_url"};
    /**
     * Holds each property's previous value, or null if it was unset, so restore() can either clear
     * it or reset it.
     */
    private static final String[] saved = new String[KEYS.length];
    private static StubServer server;

    @BeforeClass
    public static void pointApiUtilAtTheStub() {
        server = StubServer.start(0);
        // Both base URLs go to /api/ and the image URL goes to /uploads/. StubServer routes a POST
        // by its last path segment only, so a form call made on the /uploads/ address still
        // reaches a JSON route, as the notification call shows.
        String[] urls = {server.apiUrl(), server.apiUrl(), server.imageUrl()};
        for (int i = 0; i < KEYS.length; i++) {
            saved[i] = System.getProperty(KEYS[i]);
            System.setProperty(KEYS[i], urls[i]);
        }
    }

    @AfterClass
    public static void restore() {
        // the properties are JVM wide: leave them as they were for ApiUtil copies loaded later
        for (int i = 0; i < KEYS.length; i++) {
            // setProperty rejects a null value, so a key that was unset before is cleared instead.
            if (saved[i] == null) System.clearProperty(KEYS[i]);
            else System.setProperty(KEYS[i], saved[i]);
        }
        // Stopped only after the properties are back to their old values.
        server.stop();
    }

    @Test
    public void theThreeClientsReadTheSeedFromTheirAddresses() throws IOException {
        ApiUtil api = ApiUtil.INSTANCE;
        // The sub_regions route answers with a bare JSON array of the region's sub-region names,
        // here for region 1.
        assertEquals(List.of("North", "South"), api.getServiceClass().subregions("1").execute().body());

        // apk_all renames the application's fields. For example, owner_name comes from username
        // and visiting_card from visit_card.
        AboutModel about = api.getServiceClass().apkall("1").execute().body().get(0);
        assertEquals(List.of("Asif Ali", "9846012345", "Riverside Town Directory", "app/visit_card.png"),
                List.of(about.getOwner_name(), about.getContact_info(), about.getApp_heading(), about.getVisiting_card()));

        List<AllCategoriesModel> categories = api.getServiceClass().allcategory().execute().body();
        assertEquals(8, categories.size());
        AllCategoriesModel first = categories.get(0);
        assertEquals(List.of("1", "Food & Shopping", "cat/shopping.png", "1"),
                List.of(first.getId(), first.getName(), first.getImage(), first.getPopular()));

        List<String> shops = new ArrayList<>();
        // The directories route filters entities by sub-category 101 only. It renames id, name and
        // image to the pk_int/txt fields read here.
        for (Directory d : api.getServiceClass2().list_shop("101").execute().body().getDirectories()) {
            shops.add(d.getPkIntAttributeId() + " " + d.getTxtAttributeName() + " " + d.getTxtGalleryName());
        }
        assertEquals(List.of("1 Spice Garden Restaurant ent/spice_garden.png", "6 Sea Breeze Restaurant ent/sea_breeze.png"), shops);

        // Each notification's id is its position in the whole seed list plus one. Its title and
        // description become the name and notice fields.
        List<NotificationModel> notes = api.getServiceClassImage().notification("1").execute().body();
        assertEquals(3, notes.size());
        assertEquals(List.of("Water supply interrupted", "No water supply in North Riverside on Sunday from 9 AM to 5 PM."),
                List.of(notes.get(0).getTxtAttributeName(), notes.get(0).getTxtAttributeNotice()));
    }
}
