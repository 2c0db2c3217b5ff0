/*
 * Fetches the team directives with an asynchronous GET to the resource base URL joined with the
 * directive service path, and hands the reply to the caller's handler.
 */
package soltelio.com.piratas.managers;

import soltelio.com.piratas.R;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class DirectiveManager extends BaseManager {

	/**
	 * One client is shared by every call in this class.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient();

	/**
	 * Get the Team Directives
	 * 
	 * @param cont
	 * @param responseHandler
	 */
	public static void getDirectives(Context cont,
			AsyncHttpResponseHandler responseHandler) {

		// The base URL and service path are joined with no separator added.
		String url = getCurrentBaseUrl(cont)
				+ cont.getString(R.string.directive_service);

		RequestParams params = new RequestParams();

		client.get(url, params, responseHandler);
	}
}
