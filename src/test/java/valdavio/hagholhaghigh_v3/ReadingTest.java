/*
 * Opens screens from the main menu through AppRun and checks what they show. A text entry opens
 * Content with the title and HTML text of the chosen language and no player. Entry 0 opens Content
 * with the audio player, driven through ShadowMediaPlayer through play, pause, a seek by dragging
 * and the end of the track. About opens at a row that differs for each language, and its texts are
 * checked against the contenttext string array.
 */
package valdavio.hagholhaghigh_v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** A text, the audio player and About, each opened from the main menu. */
@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Gives the plain text that Html.fromHtml makes, so expected HTML compares with what a view
     * shows.
     */
    private static String html(String s) {
        return Html.fromHtml(s).toString();
    }

    @Test
    public void textEntryOpensContentInTheChosenLanguage() throws Exception {
        HagholHaghigh en = AppRun.launch("en").get();
        AppRun.tap(en, 3);
        Content content = AppRun.follow(en, Content.class).get();
        assertEquals("Text 3", text(content, R.id.contenttitle));
        assertEquals(html("<p>This is text number 3, a short text to read.</p>"), text(content, R.id.contenttext));
        // Entry 3 is text only, so the player stays hidden.
        assertEquals(View.GONE, content.findViewById(R.id.mediaplayer).getVisibility());

        HagholHaghigh fa = AppRun.launch("fa").get();
        AppRun.tap(fa, 2);
        content = AppRun.follow(fa, Content.class).get();
        // In fa, entry 2 is text 2. The whole HTML string is reshaped before parsing, since its
        // tags pass through unchanged.
        assertEquals(PersianReshape.reshape("متن ۲"), text(content, R.id.contenttitle));
        assertEquals(html(PersianReshape.reshape("<p>این متن شماره ۲ است. متنی کوتاه برای خواندن.</p>")),
                text(content, R.id.contenttext));
    }

    private static int image(ImageView v) {
        // getCreatedFromResId gives the resource the drawable was loaded from, so the play or
        // pause icon can be compared.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void entryZeroPlaysTheAudio() throws Exception {
        // The media info is keyed by this data source, so the URI must be the one Content sets for
        // the player to report 3050 ms.
        DataSource track = DataSource.toDataSource("android.resource://valdavio.hagholhaghigh_v3/" + R.raw.emamhasanmojtaba);
        // 3050 ms: the end falls between two of the bar's 100 ms updates, as it does on a device.
        ShadowMediaPlayer.addMediaInfo(track, new ShadowMediaPlayer.MediaInfo(3050, 0));
        HagholHaghigh ar = AppRun.launch("ar").get();
        AppRun.tap(ar, 0);
        Content content = AppRun.follow(ar, Content.class).get();
        ImageView button = content.findViewById(R.id.ButtonPlayStop);
        SeekBar bar = content.findViewById(R.id.SeekBar01);
        // The activity's private mediaPlayer is read directly to query its play state and
        // position.
        MediaPlayer player = ReflectionHelpers.getField(content, "mediaPlayer");
        assertEquals(View.VISIBLE, content.findViewById(R.id.mediaplayer).getVisibility());
        // The bar's maximum is the track's duration in milliseconds.
        assertEquals(3050, bar.getMax());
        assertEquals(R.drawable.mp_play, image(button));

        button.performClick();
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.mp_pause, image(button));
        AppRun.idleFor(1000);
        // After 1000 ms of playing, the progress lies within 100 ms of 1000, one step of the bar's
        // updates.
        assertEquals(1000, bar.getProgress(), 100);

        button.performClick();
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.mp_play, image(button));

        // Dragging the thumb seeks: the player follows where the thumb was put.
        long t = SystemClock.uptimeMillis();
        // x is the middle of the track area inside the padding, so dropping the thumb there maps
        // to about half of 3050, near 1525 ms, which is within 100 of 1500.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * 0.5f;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, 1, 0));
        AppRun.idle();
        // The player's position equals the bar's progress because the drag's seek set the player.
        assertEquals(bar.getProgress(), player.getCurrentPosition());
        assertEquals(1500, player.getCurrentPosition(), 100);

        button.performClick();
        // From about 1525 ms, the remaining 1525 ms end within 2000 ms, so playback completes and
        // the bar, the position and the icon are back at the start.
        AppRun.idleFor(2000);
        assertFalse(player.isPlaying());
        assertEquals(0, bar.getProgress());
        assertEquals(0, player.getCurrentPosition());
        assertEquals(R.drawable.mp_play, image(button));
    }

    @Test
    public void aboutShowsItsFourTextsWithLinks() throws Exception {
        // Each run gives the language, About's row in that menu and the expected title. The row
        // also indexes contenttext: texts[pos] is the content title, pos+1 the text with the link,
        // and pos+2 and pos+3 the other two. For en, row 26 uses texts 26 to 29.
        String[][] runs = { { "en", "26", "About" }, { "ar", "27", "حول" }, { "fa", "13", "درباره ما" } };
        for (String[] run : runs) {
            HagholHaghigh main = AppRun.launch(run[0]).get();
            int pos = Integer.parseInt(run[1]);
            AppRun.tap(main, pos);
            About about = AppRun.follow(main, About.class).get();
            String[] texts = about.getResources().getStringArray(R.array.contenttext);
            assertEquals(PersianReshape.reshape(run[2]), text(about, R.id.abttitle));
            assertEquals(html(PersianReshape.reshape(texts[pos])), text(about, R.id.abtcontenttitle));
            assertEquals(html(PersianReshape.reshape(texts[pos + 2])), text(about, R.id.abtsuntext));
            assertEquals(html(PersianReshape.reshape(texts[pos + 3])), text(about, R.id.abtsuntitletext));
            TextView withLink = about.findViewById(R.id.abttext);
            assertEquals(html(PersianReshape.reshape(texts[pos + 1])), withLink.getText().toString());
            // The link in the HTML becomes a URLSpan, and LinkMovementMethod makes it respond to
            // taps.
            URLSpan[] links = ((Spanned) withLink.getText()).getSpans(0, withLink.length(), URLSpan.class);
            assertEquals("https://example.org", links[0].getURL());
            assertTrue(withLink.getMovementMethod() instanceof LinkMovementMethod);
        }
    }
}
