/*
 * Shows each RssItem's title in a news-list row. The base adapter inflates or reuses
 * R.layout.rssrow, then getView puts the item's title in the row, reshaped for fa and ar, and
 * applies the language's font and size through MainListAdapter.setRowFont.
 */
package valdavio.hagholhaghigh_v3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Rows of the news list: each item's title in R.id.rssmenutext of R.layout.rssrow, reshaped for
 * fa and ar.
 */
public class RSSListAdapter extends ArrayAdapter<RssItem> {

	private Integer FontSize;
	private String lang;

	public RSSListAdapter(Context context, ArrayList<RssItem> items, Integer fontSize, String lang) {
		super(context, R.layout.rssrow, R.id.rssmenutext, items);
		this.FontSize = fontSize;
		this.lang = lang;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		TextViewPlus txtTitle = row.findViewById(R.id.rssmenutext);
		// The base adapter has already filled the view with the item's toString(); this replaces
		// that text with the title.
		String title = getItem(position).getTitle();
		if (lang.equalsIgnoreCase("fa") || lang.equalsIgnoreCase("ar"))
			title = PersianReshape.reshape(title);
		txtTitle.setText(title);
		MainListAdapter.setRowFont(txtTitle, getContext(), FontSize, lang);
		return row;
	}
}
