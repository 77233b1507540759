/*
 * Serves a two-item RSS feed from a local StubServer set as the HTTP proxy, so the app's request
 * for its feed address reaches the test. openNews taps the news entry and checks that the wait
 * dialog appears and is gone by the time RSSReader is started, then follows the app into
 * RSSReader. The tests check the list and its title, and that a second opening still lists each
 * item once. They also check the error path without a network, and the item screen with its
 * Persian date, text and link. Finally, they check the settings menu on both screens.
 */
package valdavio.hagholhaghigh_v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubs.StubServer;

/** The news feed, downloaded through the stand-in feed host, listed and read. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    /**
     * Records the URL of each request it receives, in order; it is stopped after each test.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The titles and descriptions are Persian. The first date is one DATEzTest converts to
        // 1402/1/1, so the item screen can be checked against it.
        Path feed = Files.createTempFile("feed", ".xml");
        Files.write(feed, ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss version=\"2.0\"><channel><title>Feed</title>"
                + "<item><title>خبر اول</title><link>https://example.org/1</link><description>متن خبر اول</description>"
                + "<pubDate>Tue, 21 Mar 2023 10:30:00 GMT</pubDate></item>"
                + "<item><title>خبر دوم</title><link>https://example.org/2</link><description>متن خبر دوم</description>"
                + "<pubDate>Wed, 22 Mar 2023 08:00:00 GMT</pubDate></item></channel></rss>").getBytes(StandardCharsets.UTF_8));
        server = new StubServer(0, feed, 0, null);
        // Java routes plain-http requests through the proxy named by these properties, so the
        // absolute URL the app requests reaches the server and is recorded in full.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @After
    public void tearDown() {
        server.stop();
        // Clearing both properties keeps later tests from routing through a stopped server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** A tap on the news entry, then the list that opens once the feed is read. */
    private static RSSReader openNews(Activity main, int pos) throws Exception {
        AppRun.tap(main, pos);
        // Right after the tap, the latest dialog is the wait dialog shown while the feed
        // downloads.
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        // The download runs on a background thread, so the main looper is pumped until the next
        // activity start is queued.
        AppRun.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertFalse(wait.isShowing());
        return AppRun.follow(main, RSSReader.class).get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void newsListsEachItemOnceUnderItsTitle() throws Exception {
        HagholHaghigh fa = AppRun.launch("fa").get();
        RSSReader reader = openNews(fa, 12);
        ListView list = reader.getListView();
        // Two items in the feed give two rows.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(PersianReshape.reshape("اخبار"), text(reader, R.id.rsslisttitle));
        TextView first = list.getAdapter().getView(0, null, list).findViewById(R.id.rssmenutext);
        assertEquals(PersianReshape.reshape("خبر اول"), first.getText().toString());

        // Opening the news a second time still gives two rows, so the items from the first opening
        // are not kept and added to.
        assertEquals(2, openNews(fa, 12).getListView().getAdapter().getCount());

        HagholHaghigh ar = AppRun.launch("ar").get();
        // In ar the news entry is row 26. requests.get(0) is the test's first request, which the
        // fa opening made.
        assertEquals(2, openNews(ar, 26).getListView().getAdapter().getCount());
        assertEquals("http://rss-feed.example/rssfa-ir.xml", server.requests.get(0));
    }

    @Test
    public void withoutNetworkTheErrorDialogOffersTheWirelessSettings() throws Exception {
        HagholHaghigh fa = AppRun.launch("fa").get();
        ConnectivityManager cm = (ConnectivityManager) fa.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the tap shows the error dialog in place of a download. Its
        // positive button opens the wireless settings, and the server receives nothing.
        shadowOf(cm).setActiveNetworkInfo(null);
        AppRun.tap(fa, 12);
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(PersianReshape.reshape("خطا"), shadowOf(error).getTitle().toString());
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(fa).getNextStartedActivity().getAction());
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void newsItemShowsItsDateTextAndLink() throws Exception {
        HagholHaghigh fa = AppRun.launch("fa").get();
        RSSReader reader = openNews(fa, 12);
        ListView list = reader.getListView();
        // Row 0 is the first feed item. Its pubDate, Tue, 21 Mar 2023 10:30:00 GMT, appears as
        // 1402/1/1 , 10:30 at the start of the text.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        RSSContent item = AppRun.follow(reader, RSSContent.class).get();

        assertEquals(PersianReshape.reshape("خبر اول"), text(item, R.id.contenttitle));
        TextView story = item.findViewById(R.id.contenttext);
        String shown = story.getText().toString();
        assertTrue(shown, shown.startsWith("1402/1/1 , 10:30"));
        // The description shows as written and is not reshaped, while the link label is reshaped
        // and the link itself becomes a URLSpan.
        assertTrue(shown, shown.contains("متن خبر اول"));
        assertTrue(shown, shown.contains(PersianReshape.reshape("پیوند خبر:")));
        URLSpan[] links = ((Spanned) story.getText()).getSpans(0, story.length(), URLSpan.class);
        assertEquals("https://example.org/1", links[0].getURL());

        // Both the item screen and the list have the settings menu item, and it leads to Setting.
        shadowOf(item).clickMenuItem(R.id.optionmenu_setting);
        AppRun.follow(item, Setting.class);
        shadowOf(reader).clickMenuItem(R.id.optionmenu_setting);
        AppRun.follow(reader, Setting.class);
    }
}
