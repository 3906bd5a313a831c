/*
 * Base for the Robolectric tests. Before each test it deletes the app's database files and resets
 * shared statics so every test starts as a first run; after each test it stops any local HTTP
 * server. It also gives tests a small file server, a wait loop that pumps the main looper, and a
 * collector of the visible texts in a view tree.
 */
package com.ralnebex;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnebex.dialog.effect.NiftyDialogBuilder;
import com.ralnebex.dialog.effect.NiftyImageViewBuilder;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Each test starts as a fresh install: no database files, fresh shared statics. */
public abstract class AppTestBase {

    public static final File DB_DIR = new File("/data/data/com.ralnebex_coder/databases/");

    protected Application app;

    private HttpServer server;

    @Before
    public void freshInstall() throws Exception {
        // ExamDBHelper keeps its files on this machine's disk, outside Robolectric's temp folders.
        File[] files = DB_DIR.listFiles();
        // listFiles gives null when the folder does not exist yet, and the loop then does nothing.
        for (int i = 0; files != null && i < files.length; i++) {
            files[i].delete();
        }
        app = RuntimeEnvironment.getApplication();
        // Done after the deletion so the application's shared handle is a new one made without the
        // old files.
        RalneBexApplication.reGetSingleDBInstance(app);
        Globe.setmIsDbUpdateFlag(false);
        // Nulls the private static field named instance in both dialog builders by reflection, so
        // no dialog from an earlier test is handed out again.
        for (Class<?> builder : new Class<?>[]{NiftyDialogBuilder.class, NiftyImageViewBuilder.class}) {
            Field instance = builder.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Serves the files (path without the leading slash to body) on 127.0.0.1; returns the base address. */
    protected String serve(final Map<String, byte[]> files) throws IOException {
        // Port 0 lets the system pick a free port, which the returned address reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // substring(1) drops the leading slash, so a request for /day.png looks up the key
                // day.png.
                byte[] body = files.get(exchange.getRequestURI().getPath().substring(1));
                // A length of -1 sends no body, which goes with the 404 for an unknown path.
                exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
                if (body != null) {
                    exchange.getResponseBody().write(body);
                }
                exchange.close();
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    protected static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each round advances the main looper by 10 ms and sleeps 40 ms of real time so work off
        // the looper, such as the HTTP server, can run; 200 rounds cap the wait.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle(10);
            Thread.sleep(40);
        }
        return condition.getAsBoolean();
    }

    protected static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** The texts of the shown TextViews under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<String>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so list indexes count only TextViews that show something.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    protected static List<String> dialogTexts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }
}
