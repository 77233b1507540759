/*
 * Robolectric tests of UpdateChecker against StubServer: start writes a four-byte APK to a temp
 * file, serves it with a version code, and points the JVM's HTTP proxy at the local server before
 * launching the app, so the app's fixed update URLs reach it. networkComes sends a connectivity
 * broadcast and waits for the request and the background work to finish. Tests check the offer,
 * download, MD5 check and install intent, silence when the served version is 1, and that with the
 * check turned off no receiver is registered and nothing is asked.
 */
package valdavio.hagholhaghigh_v3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.StubServer;

/** The update check, against the stand-in update server. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {

    private StubServer server;
    private Path apk;

    /** Serves versionCode with an APK, then starts the app in English. */
    private ActivityController<HagholHaghigh> start(int versionCode) throws Exception {
        apk = Files.createTempFile("update", ".apk");
        Files.write(apk, new byte[] { 1, 2, 3, 4 });
        // Port 0 lets the OS pick a free port; a null feed makes the feed path answer 404, and
        // version.txt answers the versionCode with the MD5 of the APK bytes.
        server = new StubServer(0, null, versionCode, apk);
        // Set before the launch so the app's first connection already goes through the proxy;
        // tearDown clears them so later tests don't inherit them.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        return AppRun.launch("en");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** The network comes: the checker asks, and what the answer shows is shown. */
    private void networkComes(HagholHaghigh main) throws Exception {
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppRun.idle();
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Waiting for both a recorded request and an idle AsyncTask pool makes sure the answer was
        // handled off the main thread; the idle after it runs what was posted back.
        AppRun.waitUntil(() -> !server.requests.isEmpty() && pool.getActiveCount() == 0);
        AppRun.idle();
    }

    private static boolean checkerRegistered() {
        return shadowOf((Application) AppRun.app()).getRegisteredReceivers().stream()
                .anyMatch(r -> r.getBroadcastReceiver() instanceof UpdateChecker);
    }

    @Test
    public void newerVersionIsOfferedDownloadedCheckedAndInstalled() throws Exception {
        ActivityController<HagholHaghigh> main = start(2);
        networkComes(main.get());
        // Through a proxy the request line carries the absolute URL, so the recorded URI holds
        // host, path and the URL-encoded Function.UniqueID value.
        assertEquals("http://update.example/hagholhaghigh/version.txt?uid="
                + URLEncoder.encode(Function.UniqueID(main.get()), "UTF-8"), server.requests.get(0));
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New version", shadowOf(offer).getTitle().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitUntil(() -> shadowOf(main.get()).peekNextStartedActivity() != null);

        Intent install = shadowOf(main.get()).getNextStartedActivity();
        File downloaded = new File(Function.sunDir, "HagholHaghigh.apk");
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(downloaded.getPath(), install.getData().getPath());
        assertArrayEquals(Files.readAllBytes(apk), Files.readAllBytes(downloaded.toPath()));

        main.pause().stop();
        // Stopping the main screen must unregister the checker.
        assertTrue(!checkerRegistered());
    }

    @Test
    public void fileThatDoesNotMatchItsMd5IsNotInstalled() throws Exception {
        ActivityController<HagholHaghigh> main = start(2);
        networkComes(main.get());
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        // Changing the served bytes after the offer makes the download differ from the MD5 already
        // given in version.txt, so the check must fail with an Error dialog and no install.
        Files.write(apk, new byte[] { 9, 9 });
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != offer);
        assertEquals("Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }

    @Test
    public void sameVersionShowsNothing() throws Exception {
        networkComes(start(1).get());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void checkOffAsksNothing() throws Exception {
        // Stored before the launch, so the checker is never registered and the broadcast reaches
        // no one.
        AppRun.setSetting("updatechecker", false);
        HagholHaghigh main = start(2).get();
        assertTrue(!checkerRegistered());
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppRun.idle();
        assertTrue(server.requests.isEmpty());
    }
}
