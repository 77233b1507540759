package valdavio.hagholhaghigh_v3;

import android.icu.text.ArabicShaping;
import android.icu.text.ArabicShapingException;

/**
 * Turns Arabic and Persian letters into their joined presentation forms, for views that draw the
 * letters one by one. Text with no such letters comes back unchanged.
 */
public class PersianReshape {

	/**
	 * ArabicShaping shapes Arabic letters only. Each Persian letter is shaped as an Arabic letter
	 * that joins the same way, then takes its own form: the same offset from its own isolated form.
	 */
	private static final String PERSIAN = "\u067E\u0686\u0698\u06A9\u06AF\u06CC";
	private static final String ARABIC = "\u0628\u062C\u0632\u0643\u0643\u064A";
	private static final char[] PERSIAN_ISOLATED = { 0xFB56, 0xFB7A, 0xFB8A, 0xFB8E, 0xFB92, 0xFBFC };
	private static final char[] ARABIC_ISOLATED = { 0xFE8F, 0xFE9D, 0xFEAF, 0xFED9, 0xFED9, 0xFEF1 };

	public static String reshape(String text) {
		char[] letters = text.toCharArray();
		for (int i = 0; i < letters.length; i++) {
			int p = PERSIAN.indexOf(letters[i]);
			if (p >= 0)
				letters[i] = ARABIC.charAt(p);
		}
		String shaped;
		try {
			shaped = new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(new String(letters));
		} catch (ArabicShapingException e) {
			return text;
		}
		// One shaped character for each letter, but one ligature (FEF5-FEFC) for lam and alef.
		StringBuilder out = new StringBuilder(shaped);
		for (int i = 0, j = 0; i < text.length() && j < shaped.length(); i++, j++) {
			char c = shaped.charAt(j);
			if (c >= 0xFEF5 && c <= 0xFEFC && text.charAt(i) == '\u0644')
				i++;
			int p = PERSIAN.indexOf(text.charAt(i));
			if (p >= 0)
				out.setCharAt(j, (char) (PERSIAN_ISOLATED[p] + c - ARABIC_ISOLATED[p]));
		}
		return out.toString();
	}

	/**
	 * The same shaping, for titles and HTML text: tags and entities are plain Latin letters and
	 * are left as they are.
	 */
	public static String reshape_valdavio(String text) {
		return reshape(text);
	}
}
