/*
 * Checks for a newer app version once a network is up. The constructor registers this receiver on
 * the activity for connectivity changes, and onReceive starts at most one VersionCheck per
 * instance, guarded by the asked flag. VersionCheck reads one line from the server on a background
 * thread. Back on the main thread, it compares that line's first number with the installed
 * versionCode, and a higher number opens the offerDownload dialog. The dialog's yes button runs
 * DownloadApk with the announced MD5, which writes the file, compares digests and then either
 * opens the package installer or shows an error dialog. unRegisterReceiver undoes the registration
 * made in the constructor.
 */
package valdavio.hagholhaghigh_v3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Waits for a network, then asks the update server once for "<versionCode> <md5>" of the newest
 * version. A newer version is offered in a dialog; yes downloads it into Function.sunDir, checks
 * its MD5 and opens the installer.
 */
public class UpdateChecker extends BroadcastReceiver
{
    private static final String UPDATE_URL = "http://update.example/hagholhaghigh/";

    private Activity activity;
    /**
     * Set before the request starts, so later connectivity broadcasts never lead to a second check
     * for this instance, even when the first one failed.
     */
    private boolean asked = false;

    public UpdateChecker(Activity activity)
    {
        this.activity = activity;
        activity.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void unRegisterReceiver()
    {
        activity.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // With no network this returns without setting asked, so the next connectivity broadcast
        // tries again.
        if (asked || !Function.isInternetAvailable(activity))
            return;
        asked = true;
        try
        {
            // The device ID is URL-encoded as UTF-8, so characters such as a space or an ampersand
            // in it cannot break the query string.
            new VersionCheck().execute(UPDATE_URL + "version.txt?uid="
                    + URLEncoder.encode(Function.UniqueID(activity), "UTF-8"));
        }
        catch (Exception e)
        {
        }
    }

    private String getText(int id)
    {
        // Dialog texts pass through PersianReshape in every language; text with no Arabic or
        // Persian letters comes back unchanged.
        return PersianReshape.reshape(activity.getResources().getString(id));
    }

    private void offerDownload(final String md5)
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setTitle(getText(R.string.downloadreqtitle));
        alertDialog.setMessage(getText(R.string.downloadreqtext));
        alertDialog.setPositiveButton(getText(R.string.yes), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                // md5 is final so that this listener can hand the announced digest to the download
                // task.
                new DownloadApk().execute(md5);
            }
        });
        alertDialog.setNegativeButton(getText(R.string.cancel), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

    /**
     * Answers the server's line split at its space, or null when there is no answer.
     */
    class VersionCheck extends AsyncTask<String, Void, String[]>
    {
        @Override
        protected String[] doInBackground(String... urls)
        {
            try
            {
                BufferedReader in = new BufferedReader(new InputStreamReader(new URL(urls[0]).openStream()));
                String line = in.readLine();
                in.close();
                // The first line is expected to be "<versionCode> <md5>", so "7 abc" gives {"7",
                // "abc"}. An empty response makes readLine return null, and the resulting
                // exception gives null.
                return line.trim().split(" ");
            }
            catch (Exception e)
            {
                return null;
            }
        }

        @Override
        protected void onPostExecute(String[] answer)
        {
            try
            {
                // A null answer, a first field that is not a number or a missing second field
                // throws inside the try, and no dialog appears. For example, answer {"7", "abc"}
                // against an installed versionCode of 6 offers the download, while 6 or lower does
                // nothing.
                int installed = activity.getPackageManager()
                        .getPackageInfo(activity.getPackageName(), 0).versionCode;
                if (Integer.parseInt(answer[0]) > installed)
                {
                    offerDownload(answer[1]);
                }
            }
            catch (Exception e)
            {
            }
        }
    }

    /**
     * Downloads the APK; the result is the file when its MD5 is the announced one, else null.
     */
    class DownloadApk extends AsyncTask<String, Void, File>
    {
        @Override
        protected File doInBackground(String... md5)
        {
            try
            {
                // A file of the same name from an earlier download in Function.sunDir is
                // overwritten.
                File apk = new File(Function.sunDir, "HagholHaghigh.apk");
                InputStream in = new URL(UPDATE_URL + "HagholHaghigh.apk").openStream();
                FileOutputStream out = new FileOutputStream(apk);
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1)
                {
                    out.write(buffer, 0, count);
                }
                out.close();
                in.close();
                // The digest is taken from the file as written and compared ignoring case, so
                // upper- or lower-case hex from the server both match. A mismatch or any I/O error
                // gives null, which onPostExecute turns into the error dialog.
                return Function.MD5Hex(apk.getPath()).equalsIgnoreCase(md5[0]) ? apk : null;
            }
            catch (Exception e)
            {
                return null;
            }
        }

        @Override
        protected void onPostExecute(File apk)
        {
            if (apk != null)
            {
                Intent install = new Intent(Intent.ACTION_VIEW);
                // A file URI with the package-archive MIME type asks the system installer to open
                // the downloaded APK.
                install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
                activity.startActivity(install);
            }
            else
            {
                // The error dialog has only a title, an icon and a button with no listener, so a
                // tap just closes it.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                alertDialog.setTitle(getText(R.string.error));
                alertDialog.setIcon(R.drawable.ic_dialog_warning);
                alertDialog.setPositiveButton(getText(R.string.yes), null);
                alertDialog.show();
            }
        }
    }
}
