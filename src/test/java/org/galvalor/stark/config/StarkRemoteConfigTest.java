/*
 * Checks the remote config path end to end against a local HTTP server whose body is the mutable
 * document field. It covers the initial load at SDK init, a single-slot reload, a failed load that
 * keeps stored values, and a full reload after a connectivity broadcast. Background loads are
 * awaited by polling.
 */
package org.galvalor.stark.config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.galvalor.stark.HostApp;
import org.galvalor.stark.openapi.StarkConfiguration;
import org.galvalor.stark.openapi.StarkSDK;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StarkRemoteConfigTest {
    /**
     * volatile because the server thread reads it while the test thread replaces it.
     */
    private volatile String document = "{\"a\": {\"open\": true}, \"b\": {\"open\": false}}";

    @Test
    public void loadsAtInitReloadsOneSlotAndKeepsConfigOnFailure() throws Exception {
        // Port 0 lets the system choose a free port, which getAddress reports back for the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = document.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        HostApp.metaData(app).putString("stark_config_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");

        StarkSDK.init(app, new StarkConfiguration(null, null, false), app.getPackageName());
        // b says open false, so it reads as closed once the init-time load lands, while a stays
        // open.
        await(() -> StarkSDK.isAdPositionClosed(app, "b"));
        assertFalse(StarkSDK.isAdPositionClosed(app, "a"));

        document = "{\"a\": {\"open\": false}, \"b\": {\"open\": true}}";
        StarkSDK.reloadConfig("a");
        await(() -> StarkSDK.isAdPositionClosed(app, "a"));
        // b is open in the new document but still closed, because reload wrote only a.
        assertTrue("only the reloaded slot changes", StarkSDK.isAdPositionClosed(app, "b"));

        document = "not json";
        StarkRemoteConfig.loadConfig();
        // fetch fails on "not json", so nothing is written and a stays closed.
        assertTrue(StarkSDK.isAdPositionClosed(app, "a"));

        // When connectivity comes back the whole document is loaded again.
        document = "{\"b\": {\"open\": true}}";
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // The broadcast has no no-connectivity extra, so every key reloads and b becomes open.
        await(() -> !StarkSDK.isAdPositionClosed(app, "b"));
        server.stop(0);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 100 times at 50 ms each, about five seconds, then asserts one last time.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
