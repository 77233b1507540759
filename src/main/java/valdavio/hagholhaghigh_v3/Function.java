package valdavio.hagholhaghigh_v3;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

public class Function {

	static SharedPreferences fontsizesetting;

	/**
	 * This returns false when there is no connected active network and also when any exception
	 * occurs.
	 */
	public static boolean isInternetAvailable(Context c) {
		boolean isInternetAvailable = false;
		
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) c
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetworkInfo = connectivityManager
					.getActiveNetworkInfo();
			isInternetAvailable = (activeNetworkInfo != null) && activeNetworkInfo.isConnected();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return isInternetAvailable;
	}

	/**
	 * progressStyle is passed to setProgressStyle, so it must be a ProgressDialog style constant.
	 * The dialog is already showing when returned.
	 */
	public static ProgressDialog pleaseWait(Context context, String message,
			int progressStyle, boolean isCancelable) {

		ProgressDialog pDialog = new ProgressDialog(context);

		pDialog.setMessage(PersianReshape.reshape(message));
		pDialog.setIndeterminate(false);
		pDialog.setProgressStyle(progressStyle);
		pDialog.setCancelable(isCancelable);
		pDialog.setMax(100);
		pDialog.show();

		return pDialog;
	}

	public static Integer GetFontSize(Context context) {
		// The preference is stored as a string, and a non-numeric value throws
		// NumberFormatException.
		return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(
				context).getString("fontsize", "16"));
	}
	
	//***My File in SD Card***
		static File sunDir;
		public static void makeSunDir(Context context)
		{
			// If external storage is not mounted, this falls back to the app cache directory.
			// sunDir stays null until this runs.
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))    
		       sunDir=new File(Environment.getExternalStorageDirectory(),"ValdaVio/HagholHaghigh");
		    else
		        sunDir=context.getCacheDir();		
			if(!sunDir.exists())
			      sunDir.mkdirs();
		}
	
	protected static volatile String uuid = null;
	protected static final String PREFS_FILE = "hagholhaghighuniqueid";
	protected static final String PREFS_DEVICE_ID = "uniqueid";
	public static String UniqueID(Context context) {

		// This is double-checked locking. The field is volatile and is assigned only a whole id, so
		// a thread that sees it non-null outside the lock reads the finished string.
		if (uuid == null) {
			synchronized (Function.class) {
				if (uuid == null) {
					final SharedPreferences prefs = context
							.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
					final String id = prefs.getString(PREFS_DEVICE_ID, null);
					// Once an id is stored in the prefs file, it is returned from then on, even if
					// the device values later change.
					if (id != null) {
						// Use the ids previously computed and stored in the
						// prefs file
						uuid = id;
					} else {
						// Build the uniqueid

						String built = "|";

						// Android ID - unreliable
						try {
							// Each part is appended only when it is non-null, and any exception
							// skips just that part. Parts keep a fixed order and a "|" separator.
							String androidId = Settings.Secure
									.getString(context.getContentResolver(),
											Settings.Secure.ANDROID_ID);
							if (androidId != null)
								built = built + "AID:" + androidId + "|";
						} catch (Exception e) { /* do nothing */
						}

						// IMEI only work if you have the
						// android.permission.READ_PHONE_STATE
						try {
							String imei = ((TelephonyManager) context
									.getSystemService(Context.TELEPHONY_SERVICE))
									.getDeviceId();
							if (imei != null)
								built = built + "IMEI:" + imei + "|";
						} catch (Exception e) { /* do nothing */
						}

						// SIM serial number only work if you have the
						// android.permission.READ_PHONE_STATE
						try {
							String simSerial = ((TelephonyManager) context
									.getSystemService(Context.TELEPHONY_SERVICE))
									.getSimSerialNumber();
							if (simSerial != null)
								built = built + "SSID:" + simSerial + "|";
						} catch (Exception e) { /* do nothing */
						}

						// Wifi's Mac Address
						try {
							String wMac = ((WifiManager) context
									.getSystemService(Context.WIFI_SERVICE))
									.getConnectionInfo().getMacAddress();
							if (wMac != null)
								built = built + "WID:" + wMac + "|";
						} catch (Exception e) { /* do nothing */
						}

						// Device Manufacturer
						try {
							String manuf = Build.MANUFACTURER;
							if (manuf != null)
								built = built + "F:" + manuf + "|";
						} catch (Exception e) { /* do nothing */
						}

						// Device Model
						try {
							String model = Build.MODEL;
							if (model != null)
								built = built + "M:" + model + "|";
						} catch (Exception e) { /* do nothing */
						}

						// OS Version
						try {
							String sdkver = String
									.valueOf(Build.VERSION.RELEASE);
							if (sdkver != null)
								built = built + "OS:" + sdkver + "|";
						} catch (Exception e) { /* do nothing */
						}

						// Write the unique id to storage.
						prefs.edit()
								.putString(PREFS_DEVICE_ID, built).commit();
						uuid = built;
					}
				}
			}
		}
		return uuid;
	}

	/**
	 * Any failure, including a missing file, returns "md5bad" instead of throwing, so callers must
	 * compare against it.
	 */
	public static String MD5Hex(String filename) {

		
		byte[] buffer = new byte[8192];
		String bad = "md5bad";
		// The file is closed when the try ends, whether it is read through or fails.
		try (FileInputStream fis = new FileInputStream(filename)) {

			BufferedInputStream bis = new BufferedInputStream(fis);
			MessageDigest md = MessageDigest.getInstance("MD5");
			int count;
			while ((count = bis.read(buffer)) != -1) {
				md.update(buffer, 0, count);
			}
			byte[] md5 = md.digest();

			// Convert the byte to hex format
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < md5.length; i++) {
				// Setting bit 0x100 forces three hex digits, and substring(1, 3) keeps the last
				// two, so each byte keeps its leading zero. For example, 0x0a becomes 0x10a, then
				// "10a", then "0a".
				sb.append(Integer.toHexString(0xFF & md5[i] | 0x100).substring(
						1, 3));
			}

			return sb.toString();

		} catch (Exception e) {
			
			return bad;
		}
	}

	public static void refreshUI(Activity activity) {
		// restart the activity so its views are rebuilt
		activity.finish();
		activity.startActivity(activity.getIntent());
	}
	
	
		

}
