/*
 * Main menu activity: it builds a list of menu titles from the menutext array and, for fa and ar,
 * reshapes them for right-to-left display. Each click goes to the About, Setting or Content
 * activity, or to an RSS download, based on the position and the stored language. The RSS path
 * shows a spinner and runs DownloadRSSFeed in the background, where SAXHelper streams the feed URL
 * through RSSHandler, which appends one RssItem per item element to PostList. onPostExecute then
 * hands PostList, the clicked title and the clicked position to RSSReader. Language, a shared
 * instance, supplies the language and font size, and onResume compares them with values captured
 * in onCreate.
 */
package valdavio.hagholhaghigh_v3;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class HagholHaghigh extends Activity
{

    /**
     * Language code captured in onCreate; onResume compares Language.lang against it to notice a
     * language change made while this activity was not in front.
     */
    private String currentlang = null;
    Language languageIns;

    private ProgressDialog progressDialog;
    /**
     * Replaced by a new list at the start of each download; RSSHandler appends to whatever list
     * this field holds at each add, and onPostExecute sends that list to RSSReader.
     */
    public ArrayList<RssItem> PostList = new ArrayList<RssItem>();

    /**
     * Font size used to build the current adapter; starts at 16, is overwritten from Language in
     * onCreate and again from Function.GetFontSize in InitText.
     */
    Integer FontSize = 16;
    /**
     * Last clicked position, set on every click; DownloadRSSFeed.onPostExecute reads it when the
     * download ends, so the title sent to RSSReader is the one for the most recent click at that
     * moment.
     */
    Integer ClickedItemPosition = 0;
    /**
     * Menu titles indexed by list position; click handlers and onPostExecute read
     * contenttitle[position], so menutext needs an entry for every position the handlers use.
     */
    public String[] contenttitle;
    private MainListAdapter mainlistadapter;
    private ListView lvmain;
    /**
     * Stays null while update checking is off in preferences; UpdateChecking creates it at most
     * once per activity instance.
     */
    private UpdateChecker updateChecker = null;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // no title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // set full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Obtained before super.onCreate so locale and theme can be applied first; if no Language
        // exists yet, this activity becomes the context the shared instance keeps.
        languageIns = Language.getInstance(HagholHaghigh.this);

        super.onCreate(savedInstanceState);
        // Must come before setContentView, because setTheme only affects views inflated
        // afterwards; the theme chosen depends on whether lang is fa or ar.
        languageIns.SetLocaleTheme(HagholHaghigh.this, null);
        // Snapshots of language and font that onResume compares against.
        currentlang = languageIns.lang;
        FontSize = languageIns.font;

        setContentView(R.layout.main);

        // Make Assets Dir
        Function.makeSunDir(this.getApplicationContext());

        // Activity Already Resumed
        if (updateChecker != null)
        {
            updateChecker.unRegisterReceiver();
        }

        // Start update checking if enabled in preferences
        UpdateChecking(this);

        // InitText has to run before listListener, since it assigns lvmain, which listListener
        // registers on.
        InitText();
        listListener();
    }

    /**
     * Registers one click listener that reads Language.lang at click time. For en, position 26
     * opens About and 27 opens Setting; for ar, 26 starts the RSS download, 27 opens About and 28
     * Setting; for any other language, positions 12, 13 and 14 play those same three roles. Every
     * other position opens Content.
     */
    private void listListener()
    {
        lvmain.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id)
            {
                // Store Item id
                ClickedItemPosition = position;

                if (languageIns.lang.equalsIgnoreCase("en"))
                {
                    if (ClickedItemPosition == 26)
                    {
                        try
                        {
                            // About receives the same title and posParam extras that Content gets.
                            Intent i = new Intent(HagholHaghigh.this, About.class);
                            i.putExtra("title", contenttitle[ClickedItemPosition]);
                            i.putExtra("posParam", ClickedItemPosition);
                            startActivity(i);
                        }
                        catch (Exception e)
                        {
                        }
                    }
                    else if (ClickedItemPosition == 27)
                    {
                        try
                        {
                            // Setting is started without extras.
                            Intent i = new Intent(HagholHaghigh.this, Setting.class);
                            startActivity(i);
                        }
                        catch (Exception e)
                        {
                        }
                    }
                    else
                    {
                        // Example: with lang en, a click at position 3 fails both checks and opens
                        // Content with title contenttitle[3] and posParam 3.
                        try
                        {
                            Intent i = new Intent(HagholHaghigh.this, Content.class);
                            // Send Title and ClickedItemPosition Position
                            i.putExtra("title", contenttitle[ClickedItemPosition]);
                            i.putExtra("posParam", ClickedItemPosition);
                            startActivity(i);
                        }
                        catch (Exception e)
                        {
                        }
                    }

                }
                else if (languageIns.lang.equalsIgnoreCase("ar"))
                {
                    if (ClickedItemPosition == 26 || ClickedItemPosition == 27 || ClickedItemPosition == 28)
                    {
                        if (ClickedItemPosition == 26)
                        {
                            // The download starts only when Function.isInternetAvailable reports a
                            // connection; otherwise a dialog offers to open the wireless settings
                            // screen.
                            if (Function.isInternetAvailable(HagholHaghigh.this))
                            {
                                try
                                {
                                    // Kept in progressDialog so onPostExecute can dismiss it after
                                    // trying to start the RSS screen.
                                    progressDialog = Function.pleaseWait(HagholHaghigh.this,
                                            PersianReshape.reshape(getResources()
                                                    .getString(R.string.pleasewait)),
                                            ProgressDialog.STYLE_SPINNER, false);

                                    // Parsing runs on a background thread and the task continues
                                    // in onPostExecute on the UI thread; the ar branch and the
                                    // default branch use the same feed URL.
                                    new DownloadRSSFeed().execute("http://rss-feed.example/rssfa-ir.xml");
                                }
                                catch (Exception e)
                                {
                                }
                            }
                            else
                            {
                                // Title, message and both button labels pass through
                                // PersianReshape.reshape, like the other text this activity shows.
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(HagholHaghigh.this);
                                alertDialog.setTitle(PersianReshape.reshape(getResources().getString(R.string.error)));
                                alertDialog.setMessage(PersianReshape.reshape(getResources().getString(
                                        R.string.wannanetwork)));
                                alertDialog.setIcon(R.drawable.ic_dialog_warning);
                                alertDialog.setPositiveButton(PersianReshape.reshape(getResources().getString(R.string.yes)),
                                        new DialogInterface.OnClickListener()
                                        {
                                            public void onClick(DialogInterface dialog, int which)
                                            {
                                                try
                                                {
                                                    // Exceptions from starting the settings screen, such
                                                    // as no activity handling the action, are swallowed.
                                                    startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                                                }
                                                catch (Exception e)
                                                {
                                                }
                                            }
                                        });
                                alertDialog.setNegativeButton(PersianReshape.reshape(getResources().getString(R.string.no)),
                                        new DialogInterface.OnClickListener()
                                        {
                                            public void onClick(DialogInterface dialog, int which)
                                            {
                                                dialog.cancel();
                                            }
                                        });
                                // Show Alert Message
                                alertDialog.show();
                            }
                        }
                        else if (ClickedItemPosition == 27)
                        {
                            try
                            {
                                Intent i = new Intent(HagholHaghigh.this, About.class);
                                i.putExtra("title", contenttitle[ClickedItemPosition]);
                                i.putExtra("posParam", ClickedItemPosition);
                                startActivity(i);
                            }
                            catch (Exception e)
                            {
                            }
                        }
                        else if (ClickedItemPosition == 28)
                        {
                            try
                            {
                                Intent i = new Intent(HagholHaghigh.this, Setting.class);
                                startActivity(i);
                            }
                            catch (Exception e)
                            {
                            }
                        }
                    }
                    else
                    {
                        try
                        {
                            Intent i = new Intent(HagholHaghigh.this, Content.class);
                            // Send Title and ClickedItemPosition Position
                            i.putExtra("title", contenttitle[ClickedItemPosition]);
                            i.putExtra("posParam", ClickedItemPosition);

                            startActivity(i);
                        }
                        catch (Exception e)
                        {
                        }
                    }

                }
                else
                {
                    // Reached for every language other than en and ar, fa included; here the
                    // download, About and Setting items sit at positions 12 to 14.
                    if (ClickedItemPosition == 12 || ClickedItemPosition == 13 || ClickedItemPosition == 14)
                    {
                        if (ClickedItemPosition == 12)
                        {

                            // Same flow as the ar branch above; only the positions differ.
                            if (Function.isInternetAvailable(HagholHaghigh.this))
                            {
                                try
                                {
                                    progressDialog = Function.pleaseWait(HagholHaghigh.this,
                                            PersianReshape.reshape(getResources()
                                                    .getString(R.string.pleasewait)),
                                            ProgressDialog.STYLE_SPINNER, false);

                                    new DownloadRSSFeed().execute("http://rss-feed.example/rssfa-ir.xml");
                                }
                                catch (Exception e)
                                {
                                }
                            }
                            else
                            {
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(HagholHaghigh.this);
                                alertDialog.setTitle(PersianReshape.reshape(getResources().getString(R.string.error)));
                                alertDialog.setMessage(PersianReshape.reshape(getResources().getString(
                                        R.string.wannanetwork)));
                                alertDialog.setIcon(R.drawable.ic_dialog_warning);
                                alertDialog.setPositiveButton(PersianReshape.reshape(getResources().getString(R.string.yes)),
                                        new DialogInterface.OnClickListener()
                                        {
                                            public void onClick(DialogInterface dialog, int which)
                                            {
                                                try
                                                {
                                                    startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                                                }
                                                catch (Exception e)
                                                {
                                                }
                                            }
                                        });
                                alertDialog.setNegativeButton(PersianReshape.reshape(getResources().getString(R.string.no)),
                                        new DialogInterface.OnClickListener()
                                        {
                                            public void onClick(DialogInterface dialog, int which)
                                            {
                                                dialog.cancel();
                                            }
                                        });
                                // Show Alert Message
                                alertDialog.show();
                            }
                        }
                        else if (ClickedItemPosition == 13)
                        {
                            try
                            {
                                Intent i = new Intent(HagholHaghigh.this, About.class);
                                i.putExtra("title", contenttitle[ClickedItemPosition]);
                                i.putExtra("posParam", ClickedItemPosition);
                                startActivity(i);
                            }
                            catch (Exception e)
                            {
                            }
                        }
                        else if (ClickedItemPosition == 14)
                        {
                            try
                            {
                                Intent i = new Intent(HagholHaghigh.this, Setting.class);
                                startActivity(i);
                            }
                            catch (Exception e)
                            {
                            }
                        }
                    }
                    else
                    {
                        // Example: in this branch a click at position 5 opens Content with title
                        // contenttitle[5] and posParam 5.
                        try
                        {
                            Intent i = new Intent(HagholHaghigh.this, Content.class);
                            // Send Title and ClickedItemPosition Position
                            i.putExtra("title", contenttitle[ClickedItemPosition]);
                            i.putExtra("posParam", ClickedItemPosition);
                            startActivity(i);
                        }
                        catch (Exception e)
                        {
                        }
                    }

                }
            }
        });
    }

    /**
     * Rebuilds the list. It reads the font size through Function.GetFontSize into FontSize, loads
     * menutext for the current resource locale and, for fa or ar, reshapes each title in place. It
     * then gives the array, font and language to a new MainListAdapter. Because contenttitle is
     * reassigned on each call, click handlers read the titles from the latest build.
     */
    private void InitText()
    {
        FontSize = Function.GetFontSize(HagholHaghigh.this);
        // getStringArray resolves against the configuration that SetLocaleTheme updated, so the
        // titles follow the stored language.
        contenttitle = getResources().getStringArray(R.array.menutext);
        /*
         * Convert String
         */
        if (languageIns.lang.equalsIgnoreCase("fa") || languageIns.lang.equalsIgnoreCase("ar"))
        {
            // Reshaping overwrites the entries of the same array that the adapter shows and the
            // click handlers read, so both see the converted text.
            for (int i = 0; i < contenttitle.length; i++)
            {
                // Convert Text.
                contenttitle[i] = PersianReshape.reshape_valdavio(contenttitle[i]);
            }
        }

        mainlistadapter = new MainListAdapter(HagholHaghigh.this, contenttitle, FontSize, languageIns.lang);
        lvmain = findViewById(R.id.mainlist);
        lvmain.setAdapter(mainlistadapter);
    }

    /**
     * Compares the shared Language values with those captured in onCreate: a font change rebuilds
     * the list through InitText, and a language change reapplies locale and theme before
     * Function.refreshUI.
     */
    @Override
    protected void onResume()
    {
        // Reload When Font Size Change

        if (languageIns.font != FontSize)
        {
            InitText();
        }

        if (languageIns.lang != currentlang)
        {
            languageIns.SetLocaleTheme(HagholHaghigh.this, null);
            Function.refreshUI(this);
        }

        super.onResume();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        try
        {
            // The catch also covers updateChecker being null, which happens when update checking
            // is disabled in preferences.
            updateChecker.unRegisterReceiver();
        }
        catch (Exception e)
        {
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.optionmenu, menu);
        return true;
    }

    /**
     * Runs each time the menu is about to show, so the setting item's title is reshaped from the
     * string resource of the locale in effect at that moment.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        // Find the appropriate Menu Items
        MenuItem item = menu.findItem(R.id.optionmenu_setting);

        // findItem returns null when the inflated menu has no item with this id; the title is then
        // left as inflated.
        if (item != null)
        {
            item.setTitle(PersianReshape.reshape(getResources().getString(R.string.optionmenusetting)));
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
        case R.id.optionmenu_setting:
            Intent settingIntent = new Intent(this, Setting.class);
            startActivity(settingIntent);
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Reads the updatechecker flag from the default shared preferences, which is true when the key
     * is absent; the null check stops a second call from creating another UpdateChecker.
     */
    public void UpdateChecking(Context context)
    {
        // Pref work for Updatechecking
        boolean isUpdatable = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("updatechecker", true);

        if (isUpdatable)
        {
            if (updateChecker == null)
                updateChecker = new UpdateChecker(this);
        }
    }

    /**
     * Passing newConfig makes SetLocaleTheme write the stored locale into the incoming
     * configuration instead of a blank one; the theme is set again as well.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Keep locale and layout direction after configuration changes
        languageIns.SetLocaleTheme(HagholHaghigh.this, newConfig);
    }

    /**
     * Downloads and parses the feed off the UI thread, then opens RSSReader; the String result
     * carries no data and is always empty.
     */
    class DownloadRSSFeed extends AsyncTask<String, Void, String>
    {
        @Override
        protected String doInBackground(String... urls)
        {

            // A new list for each download, so that opening the news again lists each item once.
            PostList = new ArrayList<RssItem>();

            SAXHelper sh = null;
            try
            {
                sh = new SAXHelper(urls[0]);
            }
            catch (MalformedURLException e)
            {
            }

            // The returned handler is not used. Parsing fills PostList as a side effect, and the
            // returned string is ignored.
            sh.parseContent("");
            return "";
        }

        /**
         * Runs on the UI thread after parseContent returns, whether or not parsing succeeded,
         * because parseContent swallows its errors; an empty or failed feed still opens RSSReader
         * with whatever PostList holds.
         */
        @Override
        protected void onPostExecute(String s)
        {
            try
            {
                Intent i = new Intent(HagholHaghigh.this, RSSReader.class);
                Bundle b = new Bundle();
                // The list goes into the intent as a Serializable extra, so every RssItem in it
                // must be serializable for startActivity to succeed.
                i.putExtra("data", PostList);
                // Send Title and Position
                b.putString("title", contenttitle[ClickedItemPosition]);
                b.putInt("posParam", ClickedItemPosition);
                // Title and position are nested in a Bundle under a package-qualified key, unlike
                // the top-level title and posParam extras that Content and About receive.
                i.putExtra("valdavio.hagholhaghigh_v3.RSSReader", b);
                startActivity(i);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            // Dismissed after the start attempt even when it threw, since the catch above does not
            // return.
            progressDialog.dismiss();
        }
    }

    /**
     * Holds one feed URL and runs a single SAX parse of it through an RSSHandler.
     */
    class SAXHelper
    {

        private URL url;
        public HashMap<String, String> userList = new HashMap<String, String>();

        public SAXHelper(String url_in) throws MalformedURLException
        {
            // The URL constructor only checks syntax; no connection is made until parseContent
            // opens the stream.
            this.url = new URL(url_in);
        }

        /**
         * Builds a namespace-aware parser, turns off external entities where the reader supports
         * those features, streams the URL into it and returns the handler. Failures in parser
         * creation, in opening the stream or in parsing are all caught here, so items added before
         * a failure stay in PostList.
         */
        public RSSHandler parseContent(String parseContent)
        {
            // Get our RSSHandler
            RSSHandler handler = new RSSHandler();
            try
            {
                // Get a SAXParser from the SAXPArserFactory
                SAXParserFactory spf = SAXParserFactory.newInstance();
                // RSSHandler matches on localName, which only a namespace-aware parser fills in.
                spf.setNamespaceAware(true);
                SAXParser sp = spf.newSAXParser();

                // Get the XMLReader of the SAXParser we created
                XMLReader xr = sp.getXMLReader();
                // Do not resolve external entities of the downloaded feed
                try
                {
                    // setFeature throws for a feature the reader does not recognize; that is
                    // caught separately so parsing still runs, though a throw on the first call
                    // skips the second.
                    xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                }
                catch (Exception featureEx)
                {
                }
                // Create a new ContentHandler and apply it to the XML-Reader
                xr.setContentHandler(handler);

                // Parse the xml-data from our URL; the stream is closed when parsing ends or fails
                try (InputStream in = url.openStream())
                {
                    xr.parse(new InputSource(in));
                }
                // Parsing has finished
            }
            catch (Exception ex)
            {
                // Parsing was not successful
            }
            // Return our Handler
            return handler;
        }
    }

    /**
     * Collects fields into one pending RssItem and adds it to the outer PostList at each closing
     * item tag. Text is buffered from the latest start tag to the next end tag: for example, title
     * with text News resets chars, gathers News, then sets the pending title to News. Fields
     * outside any item, such as a channel title, also land on the pending item and carry into the
     * first item unless that item sets the same field.
     */
    public class RSSHandler extends DefaultHandler
    {
        // Used to reference item while parsing
        private RssItem currentPost = new RssItem();

        // Store Chars
        StringBuffer chars = new StringBuffer();

        @Override
        public void startElement(String uri, String localName, String qName, Attributes atts)
        {
            // Reset at every start tag, child tags included, so for an element with children the
            // buffer keeps only text from the last child's start onward.
            chars = new StringBuffer();
        }

        @Override
        public void endElement(String uri, String localName, String qName) throws SAXException
        {
            // Names compare case-insensitively on localName, so a prefixed element such as
            // media:thumbnail matches on its local part.
            if (localName.equalsIgnoreCase("title"))
            {
                // Append RSS Title
                this.currentPost.setTitle(chars.toString());
            }
            else if (localName.equalsIgnoreCase("description"))
            {
                // Append RSS description
                this.currentPost.setDescription(chars.toString());
            }
            else if (localName.equalsIgnoreCase("pubDate"))
            {
                // Append RSS published
                this.currentPost.setPubDate(chars.toString());
            }
            else if (localName.equalsIgnoreCase("thumbnail"))
            {
                // Append RSS thumbnail
                this.currentPost.setThumbnail(chars.toString());
            }
            else if (localName.equalsIgnoreCase("item"))
            {
                // End of item is handled below
            }
            else if (localName.equalsIgnoreCase("link"))
            {
                // Append RSS link
                this.currentPost.setUrl(chars.toString());
            }

            // Checked after the field branches so an item is added only once its fields are
            // stored; the fresh RssItem keeps later fields off the one already added.
            if (localName.equalsIgnoreCase("item"))
            {
                PostList.add(currentPost);
                // Create a new empty item in memory
                this.currentPost = new RssItem();
            }
        }

        /**
         * SAX may deliver one text node in several calls, so text is appended rather than
         * assigned.
         */
        @Override
        public void characters(char[] ch, int start, int length)
        {
            // Append Element hold chars
            chars.append(new String(ch, start, length));
        }
    }
}
