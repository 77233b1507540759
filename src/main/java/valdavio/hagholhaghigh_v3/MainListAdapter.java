package valdavio.hagholhaghigh_v3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

/**
 * Rows of the main menu: each title in R.id.menutext of R.layout.row. The titles come already
 * reshaped for fa and ar.
 */
public class MainListAdapter extends ArrayAdapter<String> {

	private Integer FontSize;
	private String lang;

	public MainListAdapter(Context context, String[] titles, Integer fontSize, String lang) {
		super(context, R.layout.row, R.id.menutext, titles);
		this.FontSize = fontSize;
		this.lang = lang;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		setRowFont(row.findViewById(R.id.menutext), getContext(), FontSize, lang);
		return row;
	}

	/**
	 * FAT.TTF for fa and ar, ENC.TTF for every other language, at fontSize.
	 */
	static void setRowFont(TextViewPlus txt, Context context, Integer fontSize, String lang) {
		if (lang.equalsIgnoreCase("fa") || lang.equalsIgnoreCase("ar"))
			txt.setCustomFont(context, "FAT.TTF");
		else
			txt.setCustomFont(context, "ENC.TTF");
		txt.setTextSize(fontSize);
	}
}
