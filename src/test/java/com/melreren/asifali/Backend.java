package com.melreren.asifali;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * Test helpers: the stub server (started once per JVM, the app's address settings pointed at it),
 * waiting on the main looper, and reading what a screen shows.
 */
public final class Backend {
    /**
     * Null while stopped. start() creates it only then.
     */
    static StubServer server;
    /**
     * Zero at the first start. After that it keeps the first server's port, so restarts and
     * answering() reuse the address already in the system properties.
     */
    static int port;

    /** Starts the stub server once and points the app's settings at it. */
    public static void start() {
        // Robolectric creates no content provider by itself, and Picasso takes its context from one
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        // Once per JVM. Only stop() makes it start again.
        if (server == null) {
            server = StubServer.start(port);
            port = server.getPort();
            System.setProperty("asifali.base_url", server.apiUrl());
            System.setProperty("asifali.image_url", server.imageUrl());
            System.setProperty("asifali.image_url2", server.imageUrl());
        }
    }

    /** Stops the server (for the no-server cases); start() brings it back on the same port. */
    public static void stop() {
        server.stop();
        server = null;
    }

    /**
     * Runs the steps while the server's port answers every request with the status and body (an
     * error status, or a reply with no data), then brings the stub server back.
     */
    public static void answering(int status, String body, Runnable steps) {
        // Frees the port so the plain server below can bind the same address the app already uses.
        stop();
        try {
            com.sun.net.httpserver.HttpServer http = com.sun.net.httpserver.HttpServer.create(
                    new java.net.InetSocketAddress("127.0.0.1", port), 0);
            http.createContext("/", x -> {
                byte[] bytes = body.getBytes(java.nio.charset.StandardCharsets.UTF_8);
                // -1 tells HttpServer there is no body. Sending 0 would start a chunked body
                // instead.
                x.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
                x.getResponseBody().write(bytes);
                x.close();
            });
            http.start();
            try {
                steps.run();
            } finally {
                // Stops at once, without waiting for open exchanges.
                http.stop(0);
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        } finally {
            // Runs even if binding or the steps fail, so the stub server is always back for the
            // next case.
            start();
        }
    }

    /** The stub server's live data, to change for a case; stop() and start() bring the seed back. */
    public static com.google.gson.JsonObject data() {
        try {
            // The private field is read by reflection. Changes to the returned object change what
            // the server answers.
            java.lang.reflect.Field db = StubServer.class.getDeclaredField("db");
            db.setAccessible(true);
            return (com.google.gson.JsonObject) db.get(server);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A successful reply whose data list is empty. */
    public static final String NO_DATA = "{\"success\":true,\"message\":\"\",\"data\":[]}";

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void await(String what, BooleanSupplier done) {
        // 10_000 ms from now.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            // Runs callbacks posted to the main thread, such as the app's network replies.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Gives background network threads time to progress between checks.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Builds and sets up the activity with the intent, as its caller starts it. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setClass gives the intent its component. setup() takes the activity through create,
        // start, resume and visible.
        return Robolectric.buildActivity(type, intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** Waits for the recycler view to show rows, then lays them out. */
    public static RecyclerView rows(Activity activity, int id) {
        RecyclerView view = activity.findViewById(id);
        await("rows in " + activity.getResources().getResourceEntryName(id), () -> view.getAdapter() != null && view.getAdapter().getItemCount() > 0);
        layout(view);
        return view;
    }

    public static void layout(View view) {
        // Exact 1080×1920 specs make the recycler view create and place its row views. Without a
        // layout it has no children to read.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The texts of all text views under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Buttons and edit texts are text views too, so their labels and contents appear in the
        // list.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The activity the given one started last. */
    public static Intent started(Activity activity) {
        // Removes the intent it returns, so a second call will not return it again. Returns null
        // when nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the text's nearest clickable view (the text itself, its row or its card). */
    public static void tap(View root, String text) {
        // Depth first, taking the first view whose whole text matches.
        View v = textView(root, text);
        assertTrue("nothing shows " + text, v != null);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    static View textView(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = textView(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Posts a JSON body to the stub server's API path op (to change seed data and put it back). */
    public static String post(String op, String json) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.apiUrl() + op).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            // Reading the reply sends the request. A non-2xx status throws here.
            return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /**
     * Waits until the app's JSON API client (ApiNetwork) has no queued or running calls, then runs
     * the main looper so that their callbacks have run. Call it after start().
     */
    public static void answered() {
        // Retrofit's call factory is the OkHttpClient whose dispatcher runs the app's calls.
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) com.melreren.asifali.entityadminapp.network.ApiNetwork
                .getClient().callFactory()).dispatcher();
        // Retrofit posts callbacks to the main thread, so idle after the calls drain for the
        // callbacks to run.
        await("the server's answers", () -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
