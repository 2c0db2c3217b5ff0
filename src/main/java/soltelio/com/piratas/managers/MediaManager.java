package soltelio.com.piratas.managers;

import soltelio.com.piratas.R;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class MediaManager extends BaseManager {

	/**
	 * The image and video requests share this client.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient();

	/**
	 * Get the Image media for the team
	 * 
	 * @param cont
	 * @param lastid
	 * @param responseHandler
	 */
	public static void imageMediaGalleries(Context cont, int lastid,
			AsyncHttpResponseHandler responseHandler) {

		String url = getCurrentBaseUrl(cont)
				+ cont.getString(R.string.image_media_service);

		RequestParams params = new RequestParams();
		// lastid is posted as a decimal string. For example, 57 is sent as "57" under the key
		// "lastid".
		params.put("lastid", "" + lastid);
		client.post(url, params, responseHandler);
	}

	/**
	 * Get the Video media for the team
	 * 
	 * @param cont
	 * @param lastid
	 * @param responseHandler
	 */
	public static void videoMediaGalleries(Context cont, int lastid,
			AsyncHttpResponseHandler responseHandler) {

		String url = getCurrentBaseUrl(cont)
				+ cont.getString(R.string.video_media_service);

		RequestParams params = new RequestParams();
		params.put("lastid", "" + lastid);
		// This matches the image request except for the video service path.
		client.post(url, params, responseHandler);
	}
}
