package soltelio.com.piratas.managers;

import soltelio.com.piratas.R;

import android.content.Context;

public class BaseManager {

	/**
	 * Function that gets the base url for all your services
	 * 
	 * @param cont
	 * @return the base url
	 */
	protected static String getCurrentBaseUrl(Context cont) {
		// Every manager prefixes its service path with this resource.
		return cont.getResources().getString(R.string.base_url);
	}
}
