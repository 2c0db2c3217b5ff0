/*
 * Requests the current standings with an asynchronous GET on a static client, built from the
 * resource base URL plus the standings service path.
 */
package soltelio.com.piratas.managers;

import soltelio.com.piratas.R;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class StandingsManager extends BaseManager {

	private static AsyncHttpClient client = new AsyncHttpClient();

	/**
	 * Get the Current Standings
	 * 
	 * @param cont
	 * @param responseHandler
	 */
	public static void getStandings(Context cont,
			AsyncHttpResponseHandler responseHandler) {

		String url = getCurrentBaseUrl(cont)
				+ cont.getString(R.string.standings_service);

		// No parameters are put, so the request is just the URL.
		RequestParams params = new RequestParams();

		client.get(url, params, responseHandler);
	}

}
