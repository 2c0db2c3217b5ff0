/*
 * Supplies a list view with directive rows that are fetched once when the adapter is built. The
 * list starts empty, so getCount is 0 until the request succeeds. On success the parsed list
 * replaces the old one and notifyDataSetChanged redraws the rows; on failure the list stays empty.
 * Each row shows a name, a title and a 40 dp square image loaded by Picasso.
 */
package soltelio.com.piratas.adapters;

import soltelio.com.piratas.R;
import soltelio.com.piratas.domain.Directive;
import soltelio.com.piratas.managers.DirectiveManager;
import soltelio.com.piratas.parsers.DirectiveParser;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.TextHttpResponseHandler;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.apache.http.Header;

public class DirectiveAdapter extends BaseAdapter
{
    private ArrayList<Directive> directives = new ArrayList<Directive>();
    private Context act;
    private int width;
    private int height;

    /**
     * The request starts here, so each new adapter triggers its own fetch.
     */
    public DirectiveAdapter(Context cont)
    {
        this.act = cont;

        DisplayMetrics displayMetrics = this.act.getResources().getDisplayMetrics();
        // 40 dp in pixels, for example 80 px at a density of 2.0; height copies it to keep the
        // image square.
        width = Math.round(40 * displayMetrics.density);
        height = width;

        DirectiveManager.getDirectives(act, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                directives = DirectiveParser.parseDirectives(responseString);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getCount() {
        return directives.size();
    }

    @Override
    public Object getItem(int i) {
        return directives.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {
        View v = view;

        // Inflates a row only when no recycled view is offered; attachToRoot is false because the
        // ListView adds the row itself.
        if ( v == null ){
            v = LayoutInflater.from(act).inflate(R.layout.directive_item, viewGroup, false);
        }

        Directive directive = directives.get(i);
        v.findViewById(R.id.section_name).setVisibility(View.VISIBLE);
        TextView title = (TextView) v.findViewById(R.id.section_name);
        title.setText(directive.getFull_name());

        TextView charge = (TextView) v.findViewById(R.id.player_name);
        charge.setText(directive.getTitle());

        ImageView playerImage = (ImageView) v.findViewById(R.id.player_image);
        // The placeholder shows until the image loads, and centerInside scales it into the square
        // without cropping.
        Picasso.with(act).load(directive.getImage()).resize(width,height).centerInside().placeholder(R.drawable.default_player_image).into(playerImage);

        return v;
    }
}
