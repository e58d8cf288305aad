package com.ralrelio.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.reminder.Network.ApiClient;
import com.ralrelio.reminder.Network.StaticDataHelper;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import stubs.ApiServer;

/**
 * Test helper: starts the API server of stubs/ on a free port and points the app at it, signs a
 * fresh user in through the sign-in screen, and waits on the main looper for the server's replies.
 */
public final class App {
    private static ApiServer server;
    private static HttpServer failing;
    private static int users;

    public static ApiServer server() throws IOException {
        if (server == null) {
            server = new ApiServer(0);
        }
        System.setProperty("reminder.api.url", "http://127.0.0.1:" + server.port() + "/");
        return server;
    }

    /**
     * Points the app at a server on this machine that answers every call with HTTP 500 and the
     * message "Server Error" (answering), or at a port where none listens; returns the message
     * the app should show. The next call of server() points the app back.
     */
    public static String serverFails(boolean answering) throws IOException {
        int port;
        if (answering) {
            if (failing == null) {
                failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                failing.createContext("/", exchange -> {
                    byte[] reply = "{\"Status_Code\":\"500\",\"Message\":\"Server Error\"}".getBytes(StandardCharsets.UTF_8);
                    exchange.sendResponseHeaders(500, reply.length);
                    exchange.getResponseBody().write(reply);
                    exchange.close();
                });
                failing.start();
            }
            port = failing.getAddress().getPort();
        } else {
            try (ServerSocket socket = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
                port = socket.getLocalPort();
            }
        }
        System.setProperty("reminder.api.url", "http://127.0.0.1:" + port + "/");
        return answering ? "Server Error" : "Could not reach the server";
    }

    /** Waits until no request of the app is running, then runs what their replies posted. */
    public static void settle() {
        OkHttpClient client = (OkHttpClient) ApiClient.getClient().callFactory();
        waitFor(() -> client.dispatcher().runningCallsCount() == 0);
        waitFor(() -> true);
    }

    /** Idles the main looper until the condition holds, for ten seconds at most. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Registers a user on the server, with the fields of RegistrationModel. */
    public static String addUser(String password) throws IOException {
        String name = "user" + (++users);
        server().users.add(row("FullName", "Full " + name, "Username", name, "Password", password,
                "Email", name + "@mail.test"));
        return name;
    }

    /** Signs a fresh user in from the launcher activity and returns the home screen it opens. */
    public static HomeActivity signIn() throws IOException {
        signIn(addUser("secret"), "secret");
        return next(HomeActivity.class);
    }

    /** Starts the launcher activity and signs in with that name and password. */
    public static LoginActivity signIn(String name, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.username, name);
        type(login, R.id.password, password);
        click(login, R.id.btn_login);
        return login;
    }

    /** Opens the screen of the home tile at that position. */
    public static <T extends Activity> T openTile(HomeActivity home, int tile, Class<T> type) {
        RecyclerView grid = home.findViewById(R.id.homegrid);
        App.rows(home, R.id.homegrid);
        grid.getChildAt(tile).findViewById(R.id.buttonmaster).performClick();
        return next(type);
    }

    /** The signed-in user's id. */
    public static String userId() {
        return StaticDataHelper.getStringFromPreferences(RuntimeEnvironment.getApplication(), "userid");
    }

    /** A row for one of the server's tables. */
    public static Map<String, String> row(String... keysAndValues) {
        Map<String, String> row = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }

    /** Taps a list row and then a button of the bottom sheet it opens. */
    public static void sheet(Activity activity, int listId, int row, int button) {
        RecyclerView list = activity.findViewById(listId);
        rows(activity, listId);
        list.getChildAt(row).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    /** Answers "Yes" to the delete confirmation that is showing. */
    public static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
    }

    /** Waits for the app to start an activity, checks its class and starts it. */
    public static <T extends Activity> T next(Class<T> type) {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts of a list's rows, each row's text views joined by " | ". */
    public static List<String> rows(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i)));
        }
        return rows;
    }

    /** The texts (or else hints) of the text views in a view, joined by " | ". */
    static String texts(View view) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            return text.getText().length() > 0 || text.getHint() == null ? text.getText().toString() : text.getHint().toString();
        }
        List<String> texts = new ArrayList<>();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = texts(((ViewGroup) view).getChildAt(i));
                if (!text.isEmpty()) {
                    texts.add(text);
                }
            }
        }
        return String.join(" | ", texts);
    }
}
