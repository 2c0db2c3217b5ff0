/*
 * Shows a team's player roster fetched over HTTP. The constructor asks StatisticsManager for the
 * data, and RosterParser turns the response text into Player objects that replace the list before
 * the view is told to redraw. getView reuses or inflates a row, shows a section title only for
 * players flagged as first, and loads each photo through Picasso into a fixed 40 dp square. Until
 * a successful response arrives, or after a failure, the list stays empty and getCount returns 0.
 */
package soltelio.com.piratas.adapters;

import soltelio.com.piratas.R;
import soltelio.com.piratas.domain.Player;
import soltelio.com.piratas.managers.StatisticsManager;
import soltelio.com.piratas.parsers.RosterParser;

import android.content.Context;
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

public class RosterAdapter extends BaseAdapter{
	
	Context act;
	private ArrayList<Player> players;
	private int width;
	private int height;
	
	public RosterAdapter(Context act){
		this.act = act;
		players = new ArrayList<Player>();
		// Converts 40 dp to pixels once, so the photo size follows screen density: at a density of
		// 2.0 both sides become 80 px, and at 1.5 they become 60 px.
		final float scale = act.getResources().getDisplayMetrics().density;
		width = Math.round(40 * scale);
		height = Math.round(40 * scale);
		
		StatisticsManager.getPlayers(act,
				new TextHttpResponseHandler() {
					
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String data) {
						// Replaces the whole list rather than appending to it, so a response shows
						// only the parsed players.
						players = RosterParser.parseRoster(data);
						notifyDataSetChanged();
					}
					
					@Override
					public void onFailure(int statusCode, Header[] headers, String responseString,
							Throwable throwable) {
					}
				});
	}

	@Override
	public int getCount() {
		return players.size();
	}

	@Override
	public Object getItem(int position) {
		return players.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			LayoutInflater inflator = LayoutInflater.from(act);
			convertView = inflator.inflate(R.layout.roster_item, parent, false);
		}
		
		Player current = players.get(position);
		
		// Rows are recycled, so the title must be hidden explicitly for other players, or a reused
		// row would keep a stale section name.
		if(current.isFirst()){
			convertView.findViewById(R.id.section_name).setVisibility(View.VISIBLE);
			((TextView)convertView.findViewById(R.id.section_name)).setText(current.getPositionName());
		}
		else{
			convertView.findViewById(R.id.section_name).setVisibility(View.GONE);
		}
		
		((TextView)convertView.findViewById(R.id.player_name)).setText(current.getPlayerName());
		((TextView)convertView.findViewById(R.id.play_number)).setText("#"+current.getPlayerNumber());
		
		ImageView image = (ImageView)convertView.findViewById(R.id.player_image);
		
		// The placeholder is shown while the photo loads; the resize uses the pixel size computed
		// in the constructor.
		Picasso.with(act)
		.load(current.getImage())
		.resize(width, height)
		.centerInside()
		.placeholder(R.drawable.default_player_image)
		.into(image);	
		
		return convertView;
	}
}
