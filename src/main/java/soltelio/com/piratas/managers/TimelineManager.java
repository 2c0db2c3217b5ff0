package soltelio.com.piratas.managers;

import soltelio.com.piratas.R;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class TimelineManager extends BaseManager {
	/**
	 * The three timeline requests share one client.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient();

	/**
	 * Gets the full timeline
	 * @param cont Context to get the BaseURL
	 * @param responseHandler	Handler for the response
	 */
	public static void getFullTimeline(Context cont,
			AsyncHttpResponseHandler responseHandler) {
		String url = getCurrentBaseUrl(cont)
				+ cont.getString(R.string.timeline_service);

		RequestParams params = new RequestParams();

		// The full timeline is fetched with a GET that has no parameters.
		client.get(url, params, responseHandler);
	}

	/**
	 * Get the next page of the timeline
	 * @param cont	Context to get the BaseURL
	 * @param lastid int of the last ID of the timeline headline shown
	 * @param responseHandler	Handler for the response
	 */
	public static void getNextPage(Context cont, int lastid,
			AsyncHttpResponseHandler responseHandler) {
		String url = getCurrentBaseUrl(cont)
				+ cont.getString(R.string.timeline_news_service);

		RequestParams params = new RequestParams();
		// Paging key: lastid is sent as a decimal string, for example 120 becomes "120".
		params.put("lastid", "" + lastid);

		// The next page uses POST to the news path, not the full timeline path.
		client.post(url, params, responseHandler);
	}

	/**
	 * Gets the play by play
	 * @param cont	Context to get the BaseURL
	 * @param playid ID of the Play by Play to search
	 * @param responseHandler	Handler for the response
	 */
	public static void getPlayByPlay(Context cont, int playid,
			AsyncHttpResponseHandler responseHandler) {
		// playid is appended straight onto the path followed by ".json". For example, 42 gives
		// base + playbyplay path + "42.json", so the resource must end exactly where the id goes.
		String url = getCurrentBaseUrl(cont)
				+ cont.getString(R.string.playbyplay_service) + playid
				+ ".json";

		RequestParams params = new RequestParams();

		client.get(url, params, responseHandler);
	}

}
