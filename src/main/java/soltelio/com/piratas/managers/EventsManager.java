package soltelio.com.piratas.managers;

import soltelio.com.piratas.R;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class EventsManager extends BaseManager {

	private static AsyncHttpClient client = new AsyncHttpClient();

	/**
	 * Gets the events for the Calendar
	 * 
	 * @param cont
	 *            Context to get the BaseURL
	 * @param month
	 *            Month of the events
	 * @param year
	 *            Year of the events
	 * @param responseHandler
	 *            Handler for the response
	 */
	public static void getEvents(Context cont, int month, int year,
			AsyncHttpResponseHandler responseHandler) {
		String url = getCurrentBaseUrl(cont)
				+ cont.getString(R.string.events_service);

		RequestParams params = new RequestParams();
		// Month and year are posted as decimal strings with no range check. The numbering follows
		// whatever the caller passes.
		params.put("month", "" + month);
		params.put("year", "" + year);

		// This call uses POST, so month and year travel in the request body rather than the query
		// string.
		client.post(url, params, responseHandler);
	}
}
