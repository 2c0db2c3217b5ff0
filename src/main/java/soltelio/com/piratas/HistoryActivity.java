/*
 * Shows club information text fetched from the server inside the scrolling menu layout. onCreate
 * inflates the layout and connects the inherited bar view and scroll listener to the scroll view.
 * It then asks InfoManager for the team info, and the response handler writes one parsed string
 * into the info TextView.
 */
package soltelio.com.piratas;

import soltelio.com.piratas.managers.InfoManager;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Muestra los datos relevantes al nombre del club, lugar de origen, historia, etc.
 */
public class HistoryActivity extends BaseMenuScrollActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        setupMenu(8);

        //Configuración de scroll
        barLayout = (RelativeLayout) findViewById(R.id.bar_background);
        // barLayout is a field inherited from BaseMenuScrollActivity; it is assigned above, before
        // the inherited mOnScrollChangedListener is attached to this scroll view.
        NotifyingScrollView scrollView = (NotifyingScrollView) findViewById(R.id.containing_scroll);
        scrollView.setOnScrollChangedListener(mOnScrollChangedListener);


        InfoManager.getTeamInfo(this, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {

            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {

                TextView info = (TextView) findViewById(R.id.info);

                try {
                    // The text is nested as response → section → info, e.g.
                    // {"response":{"section":{"info":"..."}}}. A missing key or a malformed body
                    // throws JSONException, which is printed and leaves the TextView unchanged.
                    JSONObject response = new JSONObject(s);

                    JSONObject jsonResponse = response.getJSONObject("response");

                    JSONObject section = jsonResponse.getJSONObject("section");

                    String infoT = section.getString("info");

                    info.setText(infoT);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
