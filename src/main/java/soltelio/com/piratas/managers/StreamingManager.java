/*
 * Requests video and radio streaming data with two asynchronous POST requests that share one
 * static client. The two methods differ only in the service path appended to the resource base
 * URL.
 */
package soltelio.com.piratas.managers;

import soltelio.com.piratas.R;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class StreamingManager extends BaseManager {

	private static AsyncHttpClient client = new AsyncHttpClient();

	/**
	 * Video Streaming Management
	 * 
	 * @param cont
	 * @param responseHandler
	 */
	public static void videoStreaming(Context cont,
			AsyncHttpResponseHandler responseHandler) {

		String url = getCurrentBaseUrl(cont)
				+ cont.getString(R.string.video_streaming_service);

		// The POST body is empty, since no parameters are put before sending.
		RequestParams params = new RequestParams();
		client.post(url, params, responseHandler);
	}

	/**
	 * Audio Streaming Management
	 * 
	 * @param cont
	 * @param responseHandler
	 */
	public static void audioStreaming(Context cont,
			AsyncHttpResponseHandler responseHandler) {

		// Audio uses the radio streaming service path.
		String url = getCurrentBaseUrl(cont)
				+ cont.getString(R.string.radio_streaming_service);

		RequestParams params = new RequestParams();
		client.post(url, params, responseHandler);
	}

}
