/*
 * Serializable configuration record holding an enabled flag, boxed width and height that may be
 * null, a name, a URL and a tag list. All values are set once in the constructor and read through
 * getters.
 */
package com.welrenex;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServerConfig implements Serializable {
	public static final long serialVersionUID = 0L;

	public final boolean enabled;
	public final Integer width;
	public final Integer height;
	public final String name;
	public final String url;
	public final ArrayList<String> tags;
	
	public ServerConfig(boolean inEnabled, Integer inWidth, Integer inHeight, String inName, String inUrl, ArrayList<String> inTags) {
		enabled = inEnabled;
		width = inWidth;
		height = inHeight;
		name = inName;
		url = inUrl;
		tags = inTags;
	}
	
	public String getName() {
		return name;
	}

	public Integer getHeight() {
		return height;
	}

	public Integer getWidth() {
		return width;
	}

	/**
	 * Returns the stored ArrayList itself, so changes made through the returned list also appear
	 * in this config.
	 */
	public List<String> getTags() {
		return tags;
	}

	public String getUrl() {
		return url;
	}
	
	public boolean isEnabled() {
		return enabled;
	}
}
