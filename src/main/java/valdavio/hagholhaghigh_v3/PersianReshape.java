package valdavio.hagholhaghigh_v3;

import android.icu.text.ArabicShaping;
import android.icu.text.ArabicShapingException;

/**
 * Turns Arabic and Persian letters into their joined presentation forms, for views that draw the
 * letters one by one. Text with no such letters comes back unchanged.
 */
public class PersianReshape {

	public static String reshape(String text) {
		try {
			return new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(text);
		} catch (ArabicShapingException e) {
			return text;
		}
	}

	/**
	 * The same shaping, for titles and HTML text: tags and entities are plain Latin letters and
	 * are left as they are.
	 */
	public static String reshape_valdavio(String text) {
		return reshape(text);
	}
}
