// Stand-in for the regional directory's backend, the JSON API of
// entityadminapp/network/ApiInterface.java and the old form API of retro/RetrofitInterface.kt;
// changes last in memory for the run. Data comes from /server/seed.json on the classpath.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {
    static final int PAGE = 20;
    static final Set<String> IMAGE_KEYS =
            Set.of("image", "icon", "imag", "profile_image", "visit_card", "banner_image");

    final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    final JsonObject db;                                   // live data, changed by the admin calls
    final Set<String> seededImages = new HashSet<>();
    final Map<String, byte[]> files = new HashMap<>();     // uploads: stored name -> bytes
    final Map<String, String> fileTypes = new HashMap<>(); // uploads: stored name -> content type
    final HttpServer http;
    int lastId = 1000;

    StubServer(int port) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/server/seed.json")) {
            db = JsonParser.parseReader(new InputStreamReader(in, UTF_8)).getAsJsonObject();
        }
        collectImages(db);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    public String apiUrl() { return "http://127.0.0.1:" + getPort() + "/api/"; }

    public String imageUrl() { return "http://127.0.0.1:" + getPort() + "/uploads/"; }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server running. Start the app with:");
        System.out.println("-Dasifali.base_url=" + s.apiUrl() + " -Dasifali.image_url=" + s.imageUrl()
                + " -Dasifali.image_url2=" + s.imageUrl());
    }

    // ---- HTTP ----

    void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath(), method = x.getRequestMethod();
        byte[] body = x.getRequestBody().readAllBytes();
        if (method.equals("GET") && path.startsWith("/uploads/")) {
            String name = path.substring("/uploads/".length());
            if (files.containsKey(name)) send(x, 200, fileTypes.get(name), files.get(name));
            else if (seededImages.contains(name)) {
                try (InputStream in = StubServer.class.getResourceAsStream("/server/placeholder.png")) {
                    send(x, 200, "image/png", in.readAllBytes());
                }
            } else send(x, 404, "text/plain", "not found".getBytes(UTF_8));
            return;
        }
        JsonElement out = null;
        if (method.equals("POST")) {
            try {
                out = route(path.substring(path.lastIndexOf('/') + 1),
                        String.valueOf(x.getRequestHeaders().getFirst("Content-Type")), body);
            } catch (RuntimeException e) { // a missing field, or a body that is not what the path takes
                out = fail(e.getMessage() != null ? e.getMessage() : e.toString());
            }
        }
        if (out == null) send(x, 404, "text/plain", "not found".getBytes(UTF_8));
        else send(x, 200, "application/json; charset=utf-8", gson.toJson(out).getBytes(UTF_8));
    }

    static void send(HttpExchange x, int code, String type, byte[] bytes) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        x.getResponseBody().write(bytes);
        x.close();
    }

    // ---- routing: every POST by the last path segment ----

    JsonElement route(String op, String contentType, byte[] body) {
        if (op.equals("upload_image") || op.equals("upload_banner")) return upload(contentType, body);
        String text = new String(body, UTF_8).trim();
        JsonObject q = text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : form(text);
        switch (op) {
            // JSON API (ApiInterface): envelope {success, message, data:[{key: ...}]}
            case "advertisement":
                return ok("advertisement", where("ads", "region_id", need(q, "region_id"), "slot", need(q, "category_id")));
            case "categories":
                return ok("categories", where("categories", "category_type_id", s(q, "category_type")));
            case "sub-categories":
                return ok("sub_categories", where("sub_categories", "category_id", need(q, "category_id")));
            case "entities-list":
                return ok("entities", where("entities", "region_id", need(q, "region_id"),
                        "sub_category_id", need(q, "sub_category_id"), "sub_region_id", s(q, "sub_region_id")));
            case "online_cart": {
                String region = need(q, "region_id");
                JsonArray r = new JsonArray();
                for (JsonElement p : where("products", "sub_category_id", need(q, "sub_category_id")))
                    if (region.equals(s(find("entities", "id", s(p, "entity_id")), "region_id"))) r.add(p);
                return ok("online_products", r);
            }
            case "bus-list":
                return ok("bus_rutes", where("bus_routes", "region_id", need(q, "region_id")));
            case "notification_list":
                return ok("notifications", where("notifications", "region_id", need(q, "region_id")));
            case "region_offer_list":
                return ok("regions_offers_list", offers(need(q, "region_id"), ""));
            case "sub-regions":
                return ok("sub_regions", where("sub_regions", "region_id", need(q, "region_id")));
            case "tips":
                return ok("tips", page(where("tips", "sub_category_id", need(q, "sub_category_id")), q));
            case "media-type":
                return ok("media", page(where("media", "sub_category_id", need(q, "sub_category_id")), q));
            case "tourism-type":
                return ok("tourism", page(where("tourism", "sub_category_id", need(q, "sub_category_id"),
                        "state_id", s(q, "state_id")), q));
            case "application": {
                String id = need(q, "application_id");
                JsonObject app = find("applications", "id", id);
                return app == null ? fail("No application with id " + id) : ok("application", app);
            }
            case "search":
                return ok("search_data", search(s(q, "search"), need(q, "region_id"), s(q, "sub_region_id")));
            // entity admin
            case "login": {
                JsonObject owner = find("owners", "username", need(q, "username"), "password", need(q, "password"));
                if (owner == null) return fail("Invalid username or password");
                JsonObject user = new JsonObject();
                user.addProperty("entity_id", s(owner, "entity_id"));
                user.addProperty("token", UUID.randomUUID().toString());
                return ok("user", user);
            }
            case "entity": {
                String id = need(q, "entity_id");
                JsonObject e = find("entities", "id", id);
                if (e == null) return fail("No entity with id " + id);
                JsonObject d = new JsonObject();
                d.add("entity", e);
                d.add("gallery", where("gallery", "entity_id", id));
                return envelope(true, "", d);
            }
            case "edit_entity": {
                String id = need(q, "id");
                q.remove("popular"); // set by the directory, not by the owner
                q.remove("mini_web_status");
                JsonObject e = update(find("entities", "id", id), q);
                return e == null ? fail("No entity with id " + id) : ok("entity", e);
            }
            case "product_list":
                return ok("products", where("products", "entity_id", need(q, "entity_id")));
            case "add_entity_product":
                return ok("products", add("products", q, "entity_id", "name"));
            case "edit_entity_product":
                return ok("products", list(update(find("products", "id", need(q, "id")), q)));
            case "delete_entity_product":
                return ok("products", remove("products", need(q, "product_id"), s(q, "entity_id")));
            case "offers_list":
                return ok("offers", offers("", need(q, "entity_id")));
            case "add_offers":
                return ok("offers", add("offers", q, "entity_id", "name"));
            case "delete_offer":
                return ok("offers", remove("offers", need(q, "offer_id"), s(q, "entity_id")));
            case "banner_list":
                return ok("banners", where("banners", "entity_id", need(q, "entity_id")));
            case "add_entity_banner":
                return ok("banners", add("banners", q, "entity_id", "image"));
            case "delete_entity_banner":
                return ok("banners", remove("banners", need(q, "banner_id"), s(q, "entity_id")));
            case "service_list":
                return ok("services", where("services", "entity_id", need(q, "entity_id")));
            case "add_service":
                return ok("services", add("services", q, "entity_id", "name"));
            case "delete_entity_service":
                return ok("services", remove("services", need(q, "service_id"), s(q, "entity_id")));

            // old form API (RetrofitInterface): bare arrays / objects
            case "sub_regions": {
                JsonArray names = new JsonArray();
                for (JsonElement r : where("sub_regions", "region_id", need(q, "id"))) names.add(s(r, "name"));
                return names;
            }
            case "sliding_image":
                return pick(where("ads", "region_id", need(q, "id"), "slot", "1"), "adv_image=image");
            case "puppap_image":
                return pick(where("ads", "region_id", need(q, "id"), "slot", "3"), "image_url=image");
            case "video_sub_banner":
                return pick(where("ads", "region_id", need(q, "id"), "slot", "2"), "banner_img=image");
            case "add_image":
                return pick(where("ads", "slot", "1"), "id", "image");
            case "offers_sub": {
                String region = need(q, "id");
                JsonArray r = offers(region, "");
                for (JsonElement o : r)
                    o.getAsJsonObject().addProperty("apk_id", s(find("applications", "region_id", region), "id"));
                return pick(r, "id", "apk_id", "product_img=image", "shop_name=entity_name", "expiry=name",
                        "product_desc=description", "shop_logo=entity_logo");
            }
            case "directorie_list_sub":
                return where("entities", "sub_category_id", need(q, "id"),
                        "region_id", s(find("applications", "id", s(q, "apkid")), "region_id"));
            case "search_sub": {
                String kw = s(q, "keyword").toLowerCase();
                JsonArray r = new JsonArray();
                if (!kw.isEmpty())
                    for (JsonElement e : where("entities", "region_id", s(find("applications", "id", s(q, "apkid")), "region_id")))
                        if (matches(e.getAsJsonObject(), kw, "name", "mobile", "address", "description", "watsapp")
                                || matches(find("sub_categories", "id", s(e, "sub_category_id")), kw, "name")) r.add(e);
                return r;
            }
            case "all_category2": {
                JsonArray r = pick(db.getAsJsonArray("categories"), "c_id=id", "c_name=name", "c_imageurl=icon", "c_popular=popular");
                for (JsonElement c : r) c.getAsJsonObject().addProperty("c_popular", s(c, "c_popular"));
                return r;
            }
            case "media_list":
                return where("sub_categories", "category_id", need(q, "id"));
            case "apk_all":
                return pick(where("applications", "id", need(q, "id")), "owner_photo=profile_image", "owner_name=username",
                        "contact_info=phone", "email", "app_heading=title", "app_description=description",
                        "visiting_card=visit_card", "url=application_link");
            case "directories": {
                JsonObject o = new JsonObject();
                o.add("directories", pick(where("entities", "sub_category_id", need(q, "id")),
                        "pk_int_attribute_id=id", "txt_attribute_name=name", "txt_gallery_name=image"));
                return o;
            }
            case "notification": {
                String region = need(q, "id");
                JsonArray r = new JsonArray(), all = db.getAsJsonArray("notifications");
                for (int i = 0; i < all.size(); i++) {
                    if (!region.equals(s(all.get(i), "region_id"))) continue;
                    JsonObject n = new JsonObject();
                    n.addProperty("pk_int_attribute_id", String.valueOf(i + 1));
                    n.addProperty("txt_attribute_name", s(all.get(i), "title"));
                    n.addProperty("txt_attribute_notice", s(all.get(i), "description"));
                    n.add("fk_int_gallery_id", null);
                    n.addProperty("fk_int_attribute_id", region);
                    r.add(n);
                }
                return r;
            }
            default:
                return null;
        }
    }

    // ---- computed answers ----

    /** Sub-categories whose name, or one of whose entities in the region (and sub-region), matches. */
    JsonArray search(String keyword, String region, String subRegion) {
        JsonArray r = new JsonArray();
        String kw = keyword.toLowerCase();
        if (kw.isEmpty()) return r;
        for (JsonElement sc : db.getAsJsonArray("sub_categories")) {
            boolean hit = matches(sc.getAsJsonObject(), kw, "name");
            for (JsonElement e : where("entities", "region_id", region, "sub_region_id", subRegion, "sub_category_id", s(sc, "id")))
                hit |= matches(e.getAsJsonObject(), kw, "name", "mobile", "address", "description", "watsapp");
            if (!hit) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", s(sc, "id"));
            o.addProperty("name", s(sc, "name"));
            o.addProperty("image", s(sc, "imag"));
            o.addProperty("type", s(find("categories", "id", s(sc, "category_id")), "category_type_id"));
            r.add(o);
        }
        return r;
    }

    /** Offers (of entities in the region, or of one entity) joined with their entity's name and image. */
    JsonArray offers(String region, String entityId) {
        JsonArray r = new JsonArray();
        for (JsonElement o : where("offers", "entity_id", entityId)) {
            JsonObject e = find("entities", "id", s(o, "entity_id"));
            if (!region.isEmpty() && !region.equals(s(e, "region_id"))) continue;
            JsonObject c = o.getAsJsonObject().deepCopy();
            c.addProperty("entity_name", s(e, "name"));
            c.addProperty("entity_logo", s(e, "image"));
            r.add(c);
        }
        return r;
    }

    JsonArray add(String coll, JsonObject q, String... required) {
        for (String k : required) need(q, k);
        JsonArray all = db.getAsJsonArray(coll);
        JsonObject o = new JsonObject();
        if (all.size() > 0) for (String k : all.get(0).getAsJsonObject().keySet()) o.addProperty(k, "");
        for (Map.Entry<String, JsonElement> m : q.entrySet()) if (!m.getValue().isJsonNull()) o.add(m.getKey(), m.getValue());
        o.addProperty("id", String.valueOf(++lastId));
        all.add(o);
        return list(o);
    }

    static JsonObject update(JsonObject o, JsonObject q) {
        if (o != null)
            for (Map.Entry<String, JsonElement> m : q.entrySet())
                if (!m.getKey().equals("id") && !s(q, m.getKey()).isEmpty()) o.add(m.getKey(), m.getValue());
        return o;
    }

    JsonArray remove(String coll, String id, String entityId) {
        JsonArray gone = where(coll, "id", id, "entity_id", entityId);
        for (JsonElement e : gone) db.getAsJsonArray(coll).remove(e);
        return gone;
    }

    JsonElement upload(String contentType, byte[] body) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (!b.find()) throw new IllegalArgumentException("multipart boundary is missing");
        String label = "", fileName = null, type = null;
        byte[] bytes = null;
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + b.group(1)))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), value = part.substring(h + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            String fn = grab(head, "filename=\"([^\"]*)\"");
            if (fn != null) {
                fileName = fn;
                type = grab(head, "(?i)content-type:\\s*([^\\s;]+)");
                bytes = value.getBytes(ISO_8859_1);
            } else if ("image".equals(grab(head, "[; ]name=\"([^\"]*)\"")) && !value.isBlank()) {
                label = JsonParser.parseString(new String(value.getBytes(ISO_8859_1), UTF_8)).getAsString();
            }
        }
        if (bytes == null) throw new IllegalArgumentException("file part is missing");
        String ext = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : "";
        label = label.replaceAll("[^A-Za-z0-9_-]", "");
        String name = (label.isEmpty() ? "upload" : label) + "/" + UUID.randomUUID() + ext;
        if (type == null) type = URLConnection.guessContentTypeFromName(fileName);
        files.put(name, bytes);
        fileTypes.put(name, type != null ? type : "application/octet-stream");
        JsonObject image = new JsonObject();
        image.addProperty("name", name);
        return ok("image", image);
    }

    // ---- helpers ----

    /** Elements of a seed collection whose keys equal the given values; an empty value does not filter. */
    JsonArray where(String coll, String... keyValues) {
        JsonArray r = new JsonArray();
        for (JsonElement e : db.getAsJsonArray(coll)) {
            boolean ok = true;
            for (int i = 0; i < keyValues.length; i += 2)
                ok &= keyValues[i + 1].isEmpty() || keyValues[i + 1].equals(s(e, keyValues[i]));
            if (ok) r.add(e);
        }
        return r;
    }

    /** The first exact match, or null (also when a value is empty). */
    JsonObject find(String coll, String... keyValues) {
        if (Arrays.asList(keyValues).contains("")) return null;
        JsonArray r = where(coll, keyValues);
        return r.size() == 0 ? null : r.get(0).getAsJsonObject();
    }

    /** Copies with only the given keys, each "newKey=oldKey" or "key". */
    static JsonArray pick(JsonArray a, String... specs) {
        JsonArray r = new JsonArray();
        for (JsonElement e : a) {
            JsonObject o = new JsonObject();
            for (String spec : specs) {
                String[] kv = spec.split("=", 2);
                o.add(kv[0], e.getAsJsonObject().get(kv[kv.length - 1]));
            }
            r.add(o);
        }
        return r;
    }

    static JsonArray page(JsonArray a, JsonObject q) {
        int from = s(q, "offset").isEmpty() ? 0 : Integer.parseInt(s(q, "offset"));
        JsonArray r = new JsonArray();
        for (int i = from; i < Math.min(a.size(), from + PAGE); i++) r.add(a.get(i));
        return r;
    }

    static boolean matches(JsonObject o, String kw, String... keys) {
        for (String k : keys) if (s(o, k).toLowerCase().contains(kw)) return true;
        return false;
    }

    /** A field as text; "" when the object or the field is absent or null. */
    static String s(JsonElement o, String key) {
        JsonElement v = o == null ? null : o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    static String need(JsonObject q, String key) {
        String v = s(q, key);
        if (v.isEmpty()) throw new IllegalArgumentException(key + " is missing");
        return v;
    }

    static String grab(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        return m.find() ? m.group(1) : null;
    }

    static JsonObject form(String text) {
        JsonObject q = new JsonObject();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            q.addProperty(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
        }
        return q;
    }

    static JsonArray list(JsonElement e) {
        JsonArray r = new JsonArray();
        if (e != null) r.add(e);
        return r;
    }

    static JsonObject ok(String key, JsonElement value) {
        JsonObject d = new JsonObject();
        d.add(key, value);
        return envelope(true, "", d);
    }

    static JsonObject fail(String message) { return envelope(false, message, null); }

    static JsonObject envelope(boolean success, String message, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("message", message);
        o.add("data", list(data));
        return o;
    }

    void collectImages(JsonElement e) {
        if (e.isJsonArray()) for (JsonElement c : e.getAsJsonArray()) collectImages(c);
        if (e.isJsonObject())
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                if (IMAGE_KEYS.contains(m.getKey()) && m.getValue().isJsonPrimitive()) seededImages.add(m.getValue().getAsString());
                collectImages(m.getValue());
            }
    }
}
