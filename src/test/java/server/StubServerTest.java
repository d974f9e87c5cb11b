/*
 * Exercises StubServer through the app's own ApiInterface, built with Retrofit and Gson, and sends
 * raw OkHttp requests for the image fetch and the old form API. All tests share one server, one
 * client, and a parsed copy of the same seed.json the server loads, so expectations can be
 * computed from the seed. data() unwraps the reply envelope and fails the test whenever the reply
 * reports no success. addThenDeleteAService changes the server's live data and deletes its
 * addition again, so the other tests see the seed whatever order JUnit runs them in.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melreren.asifali.GlobalConstants;
import com.melreren.asifali.Rigion.Model.SubCR;
import com.melreren.asifali.Rigion.Model.SubCategrories;
import com.melreren.asifali.entityadminapp.model.ServiceModel;
import com.melreren.asifali.entityadminapp.model.UserModel;
import com.melreren.asifali.entityadminapp.model.base.BaseResponse;
import com.melreren.asifali.entityadminapp.model.base.Data;
import com.melreren.asifali.entityadminapp.model.requestmodel.EntityrequestModel;
import com.melreren.asifali.entityadminapp.model.requestmodel.LoginrequestModel;
import com.melreren.asifali.entityadminapp.model.requestmodel.ServiceDeleteRrequestModel;
import com.melreren.asifali.entityadminapp.network.ApiInterface;
import com.melreren.asifali.rigionapp.Model.SearchListModel;
import com.melreren.asifali.rigionapp.Model.requestModel.SearchModel;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

/** Talks to the stub server through the app's own ApiInterface and models (plain JUnit). */
public class StubServerTest {
    /**
     * One OkHttp client serves both Retrofit and the raw requests in the image and form tests.
     */
    private static final OkHttpClient http = new OkHttpClient();
    private static StubServer server;
    private static ApiInterface api;
    /**
     * Read from the same classpath resource the server loads at start, so it matches the server's
     * data until a test changes it.
     */
    private static JsonObject seed;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0);
        // Port 0 lets the system pick a free port. apiUrl() reads the real port back, so the base
        // URL is only known after start.
        api = new Retrofit.Builder().baseUrl(server.apiUrl()).client(http)
                .addConverterFactory(GsonConverterFactory.create()).build().create(ApiInterface.class);
        try (Reader r = new InputStreamReader(StubServerTest.class.getResourceAsStream("/server/seed.json"), UTF_8)) {
            seed = JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    @AfterClass
    public static void stopServer() { server.stop(); }

    /** The one data element of a successful reply. */
    private static Data data(Call<BaseResponse> call) throws IOException {
        BaseResponse body = call.execute().body();
        // The reply's message is used as the assertion text, so a refused call reports the
        // server's reason.
        assertTrue(body.getMessage(), body.isSuccess());
        // StubServer wraps a successful reply's data object in a one-element list, and an empty
        // list means there is no data object.
        assertEquals(1, body.getData().size());
        return body.getData().get(0);
    }

    @Test
    public void subCategoriesOfACategory() throws IOException {
        List<String> expected = new ArrayList<>();
        // Built in seed order, which the server's filtering keeps, so the comparison below also
        // checks the order.
        for (JsonElement e : seed.getAsJsonArray("sub_categories"))
            if (e.getAsJsonObject().get("category_id").getAsString().equals(GlobalConstants.Sub_Oline))
                expected.add(e.getAsJsonObject().get("name").getAsString());
        SubCR request = new SubCR();
        request.setCategory_id(GlobalConstants.Sub_Oline);
        List<String> names = new ArrayList<>();
        for (SubCategrories s : data(api.getSubCategorieslist(request)).getSub_categories()) {
            names.add(s.getName());
            // Every sub-category returned must carry a non-empty image name in its imag field.
            assertFalse(s.getImag().isEmpty());
        }
        assertEquals(expected, names);
        // An unknown category still gives a successful reply, just with an empty list, because the
        // filter simply matches no rows.
        request.setCategory_id("999");
        assertTrue(data(api.getSubCategorieslist(request)).getSub_categories().isEmpty());
    }

    private static List<String> search(String keyword) throws IOException {
        SearchModel request = new SearchModel();
        request.setSearch(keyword);
        // The search route requires region_id, and an empty value would be refused as missing.
        request.setRegion_id(GlobalConstants.app_id_rigion);
        List<String> hits = new ArrayList<>();
        for (SearchListModel m : data(api.getsearchlist(request)).getSearch_data())
            hits.add(m.getId() + " " + m.getName() + " " + m.getType());
        return hits;
    }

    @Test
    public void searchFindsSubCategories() throws IOException {
        // "biryani" is in the description of Spice Garden Restaurant (sub-category 101, category type 1)
        assertEquals(List.of("101 Restaurants 1"), search("BIRYANI"));
        // "hill" is only in the name of the tourism sub-category 402 (category type 4)
        assertEquals(List.of("402 Hill Stations 4"), search("hill"));
        // The server returns an empty list for an empty keyword before scanning anything. Without
        // that check, contains("") would be true for every field and every sub-category would
        // match.
        assertEquals(List.of(), search(""));
    }

    @Test
    public void loginRefusedThenAccepted() throws IOException {
        LoginrequestModel request = new LoginrequestModel();
        request.setUsername("owner");
        request.setPassword("wrong");
        // A wrong password finds no owner. The reply is then a failure carrying the message below
        // and an empty data list.
        BaseResponse refused = api.getLogin(request).execute().body();
        assertFalse(refused.isSuccess());
        assertEquals("Invalid username or password", refused.getMessage());
        assertTrue(refused.getData().isEmpty());
        request.setPassword("owner123");
        UserModel user = data(api.getLogin(request)).getUser();
        // The entity id must be that of the first owner in the seed. The token is a fresh random
        // UUID on each login, so the test only checks that it is non-empty.
        assertEquals(seed.getAsJsonArray("owners").get(0).getAsJsonObject().get("entity_id").getAsString(),
                user.getEntity_id());
        assertFalse(user.getToken().isEmpty());
    }

    private static List<String> serviceNames(String entityId) throws IOException {
        EntityrequestModel request = new EntityrequestModel();
        request.setEntity_id(entityId);
        List<String> names = new ArrayList<>();
        for (ServiceModel s : data(api.getService(request)).getServices()) names.add(s.getName());
        return names;
    }

    @Test
    public void addThenDeleteAService() throws IOException {
        ServiceModel service = new ServiceModel();
        // A ServiceModel with nothing set fails the server's check on entity_id, which add_service
        // makes before it checks name. The server turns the thrown message into the reply's
        // message.
        BaseResponse refused = api.getaddService(service).execute().body();
        assertFalse(refused.isSuccess());
        assertEquals("entity_id is missing", refused.getMessage());
        // Saved so the list can be compared after the delete. Entity 3's seed services include
        // "Home delivery".
        List<String> before = serviceNames("3");
        assertTrue(before.contains("Home delivery"));
        service.setEntity_id("3");
        service.setName("Gift wrapping");
        service.setDescription("Free for orders above Rs 500");
        // The server copies the sent fields into a new record, gives it the next counter id above
        // 1000 as a string, and returns that record as the only service.
        ServiceModel added = data(api.getaddService(service)).getServices().get(0);
        assertEquals("Gift wrapping", added.getName());
        assertFalse(added.getId().isEmpty());
        assertTrue(serviceNames("3").contains("Gift wrapping"));
        ServiceDeleteRrequestModel delete = new ServiceDeleteRrequestModel();
        delete.setEntity_id("3");
        delete.setService_id(added.getId());
        // The delete route matches both the service id and the entity id, and returns the records
        // it removed.
        assertEquals(added.getId(), data(api.getdeleteService(delete)).getServices().get(0).getId());
        // The new service was appended to the end and then removed, so the list equals the earlier
        // one in the same order.
        assertEquals(before, serviceNames("3"));
    }

    @Test
    public void uploadThenFetchTheImage() throws IOException {
        // The upload must return these bytes unchanged.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 1, 2, 3, 13, 10, 13, 10, 4};
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", "logo.png",
                RequestBody.create(MediaType.parse("image/png"), bytes));
        // The server names the stored file from an optional label, a random UUID, and the
        // extension of the part's file name. That is why "logo.png" gives a name ending in ".png".
        String name = data(api.loadImage("product", file)).getImage().getName();
        assertTrue(name, name.endsWith(".png"));
        // The returned name is a path under imageUrl(). A GET there serves the stored bytes with
        // the Content-Type the part was sent with.
        try (okhttp3.Response got = http.newCall(new Request.Builder().url(server.imageUrl() + name).build()).execute()) {
            assertEquals(200, got.code());
            assertEquals("image/png", got.header("Content-Type"));
            // The server parses the multipart body as ISO-8859-1, which maps each byte to one
            // character and back, so the bytes survive the round trip.
            assertArrayEquals(bytes, got.body().bytes());
        }
    }

    @Test
    public void oldFormApiAnswersBareJson() throws IOException {
        // A raw form POST like the old API sends. The route sees only the last path segment,
        // "sub_regions", which is a different route from the JSON API's "sub-regions".
        Request request = new Request.Builder().url(server.apiUrl() + "sub_regions")
                .post(new FormBody.Builder().add("id", GlobalConstants.app_id_rigion).build()).build();
        try (okhttp3.Response got = http.newCall(request).execute()) {
            // The old routes answer with bare JSON and no envelope. Gson writes it compactly,
            // which makes an exact string comparison possible.
            assertEquals("[\"North\",\"South\"]", got.body().string());
        }
    }
}
