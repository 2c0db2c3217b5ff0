/*
 * Requests the players and their statistics with an asynchronous GET. The response goes to the
 * caller's handler rather than being returned, so getPlayers returns before any data arrives.
 */
package soltelio.com.piratas.managers;

import soltelio.com.piratas.R;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class StatisticsManager extends BaseManager {

	private static AsyncHttpClient client = new AsyncHttpClient();

	/**
	 * Get the players with their statistics
	 * 
	 * @param cont
	 * @param responseHandler
	 */
	public static void getPlayers(Context cont,
			AsyncHttpResponseHandler responseHandler) {

		// The base URL and service path are joined with no separator added.
		String url = getCurrentBaseUrl(cont)
				+ cont.getString(R.string.statistic_service);

		RequestParams params = new RequestParams();

		client.get(url, params, responseHandler);
	}

}
