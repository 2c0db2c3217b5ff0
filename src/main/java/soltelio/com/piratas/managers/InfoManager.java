/*
 * Fetches stadium and team information through two asynchronous GET requests that share one static
 * client. Each method builds its URL from the resource base URL plus its own service path, and
 * hands the reply to the caller's handler.
 */
package soltelio.com.piratas.managers;

import soltelio.com.piratas.R;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class InfoManager extends BaseManager {

	private static AsyncHttpClient client = new AsyncHttpClient();

	/**
	 * Get the current stadium info
	 * 
	 * @param cont
	 * @param responseHandler
	 */
	public static void getStadiumInfo(Context cont,
			AsyncHttpResponseHandler responseHandler) {

		// The base URL and service path are joined with no separator added.
		String url = getCurrentBaseUrl(cont)
				+ cont.getString(R.string.stadium_info_service);

		RequestParams params = new RequestParams();

		client.get(url, params, responseHandler);
	}

	/**
	 * Get the Team information
	 * 
	 * @param cont
	 * @param responseHandler
	 */
	public static void getTeamInfo(Context cont,
			AsyncHttpResponseHandler responseHandler) {

		String url = getCurrentBaseUrl(cont)
				+ cont.getString(R.string.team_info_service);

		// No parameters are put, so only the URL itself is sent.
		RequestParams params = new RequestParams();

		client.get(url, params, responseHandler);
	}

}
