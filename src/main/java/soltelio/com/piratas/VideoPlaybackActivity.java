/*
 * Plays a video in a VideoView from one of two sources: a path passed in the intent extras, or a
 * stream URL fetched through StreamingManager. The boolean extra load_video_stream selects the
 * video or the audio request. A progress dialog covers the fetch, then playVideo shows a second
 * dialog that stays until the player is prepared. A failed request or an unparsable reply only
 * dismisses the dialog, so nothing plays, and an intent without extras leaves the screen idle.
 */
package soltelio.com.piratas;

import soltelio.com.piratas.managers.StreamingManager;

import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.MediaController;
import android.widget.VideoView;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoPlaybackActivity extends ActionBarActivity {

    /**
     * Holds whichever progress dialog is current; playVideo replaces it, so the fetch dialog must
     * be dismissed before playVideo is called.
     */
    ProgressDialog pDialog;
    /**
     * Holds the playback URL, taken from the extra or from the stream response.
     */
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_playback);
        Bundle b = getIntent().getExtras();
        if(b!= null)
        {
            path = b.getString("video_path");
            if (path != null) {
                playVideo(path);
            }
            else
            {
                // Bundle.getBoolean returns false when the key is absent, so a missing flag
                // selects the audio request.
                boolean loadVideoStream = b.getBoolean("load_video_stream");

                pDialog = new ProgressDialog( this );
                pDialog.setTitle( "" );
                pDialog.setMessage("Obteniendo Stream ..." );
                pDialog.setIndeterminate( false );
                pDialog.setCancelable( true );
                pDialog.show();

                if ( loadVideoStream ) {
                    StreamingManager.videoStreaming(this,new TextHttpResponseHandler() {
                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            pDialog.dismiss();
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            try {
                                JSONObject jsonObject = new JSONObject(responseString);
                                // Expects a reply shaped like
                                // {"response":{"streming":{"value":url}}}; any missing key throws
                                // JSONException and lands in the catch.
                                path = jsonObject.getJSONObject("response").getJSONObject("streming").getString("value");
                                // Dismissed before playVideo so the replaced dialog reference does
                                // not leave the fetch dialog showing.
                                pDialog.dismiss();
                                playVideo(path);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                pDialog.dismiss();
                            }
                        }
                    });
                }
                else
                {
                    StreamingManager.audioStreaming(this, new TextHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            try {
                                JSONObject jsonObject = new JSONObject(responseString);
                                path = jsonObject.getJSONObject("response").getJSONObject("streming").getString("value");
                                pDialog.dismiss();
                                playVideo(path);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                pDialog.dismiss();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            pDialog.dismiss();
                        }
                    });
                }
            }
        }
    }

    /**
     * Sets up playback and starts it only once the media is prepared, with a loading dialog
     * covering the preparation time.
     */
    private void playVideo(String videopath) {
        pDialog = new ProgressDialog( this );
        pDialog.setTitle( "" );
        pDialog.setMessage("Cargando ..." );
        pDialog.setIndeterminate( false );
        pDialog.setCancelable( true );
        pDialog.show();
        final VideoView videoView = (VideoView) findViewById( R.id.videoView1 );
        videoView.setVideoPath( videopath );
        MediaController mediaController = new MediaController( this );
        // Anchoring the controller to the VideoView places the playback controls over the video.
        mediaController.setAnchorView( videoView );
        videoView.setMediaController( mediaController );
        videoView.setOnPreparedListener( new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp)
            {
                // Preparation is finished, so the loading dialog is closed and start() can begin
                // without waiting on buffering setup.
                pDialog.dismiss();
                videoView.start();
            }
        } );
    }
}
