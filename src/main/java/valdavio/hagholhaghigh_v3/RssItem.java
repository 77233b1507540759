package valdavio.hagholhaghigh_v3;

import java.io.Serializable;

/**
 * One item of the RSS feed. It travels to RSSReader inside an intent, so it is Serializable.
 */
public class RssItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title, description, pubDate, thumbnail, url;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPubDate() {
		return pubDate;
	}

	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
