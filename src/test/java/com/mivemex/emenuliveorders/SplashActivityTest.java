/*
 * Robolectric tests of where the splash goes next. Without a stored session it opens login no
 * sooner than two seconds after launch. When the server reports store version 2.0, it shows an
 * update dialog only if its window has focus, and otherwise goes straight on. The dialog test puts
 * a local HttpServer in front of the store page and holds the page back until launch returns, so
 * the answer arrives after focus.
 */
package com.mivemex.emenuliveorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;

import com.mivemex.emenuliveorders.activities.LoginActivity;
import com.mivemex.emenuliveorders.activities.SplashActivity;
import com.mivemex.emenuliveorders.utils.GetVersionCode;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        driver.close();
    }

    @Test
    public void withoutSessionOpensLoginAfterTwoSeconds() {
        // Read before launch so the measured span covers the whole splash delay on Robolectric's
        // SystemClock.
        long start = SystemClock.uptimeMillis();
        assertTrue(driver.launch() instanceof SplashActivity);
        driver.until(LoginActivity.class);
        // Only a lower bound is checked: at least 2000 ms passed before login appeared.
        assertTrue(SystemClock.uptimeMillis() - start >= 2000);
    }

    @Test
    public void newerStoreVersionShowsUpdateDialogUntilClosed() throws Exception {
        driver.server.setStoreVersion("2.0");
        // The splash shows the dialog only once its window has focus; a store page answers well
        // after that on a device, so the stub's page is passed on once the splash has focus (until
        // then blank lines keep the app's read going).
        String store = GetVersionCode.storeUrl;
        CountDownLatch focused = new CountDownLatch(1);
        // Port 0 lets the system pick a free port, which is read back when building the new
        // storeUrl.
        HttpServer slowStore = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        slowStore.createContext("/", exchange -> {
            // The query is id=<value>; substring(3) drops the three characters of id=, so
            // id=com.example appends com.example to the original URL.
            try (InputStream in = new URL(store + exchange.getRequestURI().getQuery().substring(3)).openStream();
                 OutputStream out = exchange.getResponseBody()) {
                byte[] page = in.readAllBytes();
                // Length 0 makes HttpServer send a chunked body of unknown length, so bytes can be
                // written over time.
                exchange.sendResponseHeaders(200, 0);
                // Ends on the first await that sees the latch released; each wait that times out
                // writes one newline.
                while (!focused.await(500, TimeUnit.MILLISECONDS)) {
                    out.write('\n');
                    out.flush();
                }
                out.write(page);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        slowStore.start();
        try {
            GetVersionCode.storeUrl = "http://127.0.0.1:" + slowStore.getAddress().getPort() + "/?id=";
            driver.launch();
            focused.countDown();
            driver.until("update dialog", () -> ShadowDialog.getLatestDialog() != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertNotNull(dialog.findViewById(R.id.btn_update));
            // This is longer than the two-second splash delay: while the dialog is open, the
            // splash must stay in front.
            driver.run(2500);
            assertEquals(SplashActivity.class, driver.current().getClass());
            // closing it goes on without the update
            dialog.findViewById(R.id.iv_cancel).performClick();
            driver.until(LoginActivity.class);
        } finally {
            // Stops with no delay, even when an assertion failed.
            slowStore.stop(0);
        }
    }

    @Test
    public void newerStoreVersionWithoutWindowFocusGoesOn() {
        driver.server.setStoreVersion("2.0");
        // the splash's window never gains focus here (as under a pulled-down shade), so no dialog can show
        Robolectric.buildActivity(SplashActivity.class, driver.app.getPackageManager().getLaunchIntentForPackage(driver.app.getPackageName())).setup();
        driver.until(LoginActivity.class);
        // Null means no dialog was created at all, not merely one that was closed.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
