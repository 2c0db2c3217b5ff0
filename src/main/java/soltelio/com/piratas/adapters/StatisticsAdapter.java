/*
 * Lists player statistics in one of two modes, pitching or batting, and each mode has its own
 * list. getPlayers fetches all players through StatisticsManager and builds them with
 * PlayersParser. Each player then goes into the batting list, the pitching list or both, depending
 * on which statistic it carries. orderByColumn sorts only the current mode's list by one of four
 * columns and records the column so getView can highlight it. setPitchingMode switches which list
 * getCount, getItem and getView read from, but it does not sort again.
 */
package soltelio.com.piratas.adapters;

import soltelio.com.piratas.R;
import soltelio.com.piratas.domain.Player;
import soltelio.com.piratas.managers.StatisticsManager;
import soltelio.com.piratas.parsers.PlayersParser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.Collections;

import org.apache.http.Header;

public class StatisticsAdapter extends BaseAdapter {

	private Context act;
	private ArrayList<Player> players;
	private ArrayList<Player> pitchingPlayers;
	private ArrayList<Player> batPlayers;
	/**
	 * Starts as true, so the pitching list is shown first and is the list sorted when the data
	 * arrives.
	 */
	private Boolean pitchingMode;
	/**
	 * Holds index 0 to 3 of the highlighted column. It is kept across a mode switch, so the other
	 * mode shows the same column highlighted even if its list was never sorted by it.
	 */
	private int orderColumn;

	public StatisticsAdapter(Context act) {
		super();
		this.act = act;
		players = new ArrayList<Player>();
		batPlayers = new ArrayList<Player>();
		pitchingPlayers = new ArrayList<Player>();
		pitchingMode = true;
		orderColumn = 0;

		getPlayers();

	}

	private void getPlayers() {
		StatisticsManager.getPlayers(act,
				new TextHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String data) {
						// Only players is replaced here; batPlayers and pitchingPlayers receive
						// the filtered players through add.
						players = PlayersParser.parsePlayers(data);
						Player current;
						for (int i = 0; i < players.size(); i++) {
							current = players.get(i);

							// A player that has both statistics is added to both lists, so the two
							// lists share the same Player objects.
							if (current.getBatStatistic() != null)
								batPlayers.add(current);
							if (current.getPitchingStatistic() != null)
								pitchingPlayers.add(current);
						}

						// Sorts only the current mode's list and resets the highlight to column 0.
						// In pitching mode the batting list stays in parse order until
						// orderByColumn is called in batting mode.
						orderByColumn(0);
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
		return (pitchingMode) ? pitchingPlayers.size() : batPlayers.size();
	}

	@Override
	public Object getItem(int position) {
		return (pitchingMode) ? pitchingPlayers.get(position) : batPlayers
				.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public void setPitchingMode(Boolean pitchingMode) {
		this.pitchingMode = pitchingMode;
		notifyDataSetChanged();
	}

	@SuppressWarnings("static-access")
	public void orderByColumn(final int column) {
		orderColumn = column;
		// In pitching mode, columns 0–3 sort by wins, losses, PlayerPCLComparator and strikeouts.
		// In batting mode they sort by PlayerABComparator, average, home runs and
		// PlayerRBIComparator. Any other value sorts nothing but still sets orderColumn.
		if (pitchingMode) {
			switch (column) {
			case 0:
				Collections.sort(pitchingPlayers,
						Player.PlayerWinComparator);
				notifyDataSetChanged();
				break;

			case 1:
				Collections.sort(pitchingPlayers,
						Player.PlayerLossesComparator);
				notifyDataSetChanged();
				break;

			case 2:
				Collections.sort(pitchingPlayers, Player.PlayerPCLComparator);
				notifyDataSetChanged();
				break;

			case 3:
				Collections.sort(pitchingPlayers, Player.PlayerSOComparator);
				notifyDataSetChanged();
				break;
			}
		} else {
			switch (column) {
			case 0:
				Collections.sort(batPlayers, Player.PlayerABComparator);
				notifyDataSetChanged();
				break;

			case 1:
				Collections.sort(batPlayers, Player.PlayerAVGComparator);
				notifyDataSetChanged();
				break;

			case 2:
				Collections.sort(batPlayers, Player.PlayerHRComparator);
				notifyDataSetChanged();
				break;

			case 3:
				Collections.sort(batPlayers, Player.PlayerRBIComparator);
				notifyDataSetChanged();
				break;
			}
		}
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {

		if (view == null) {
			LayoutInflater inflator = LayoutInflater.from(act);
			view = inflator.inflate(R.layout.statistic_item, parent, false);
		}

		// getItem reads from the current mode's list, and each list holds only players whose
		// matching statistic was non-null when the list was filtered.
		Player current = (Player) getItem(pos);

		TextView playerName = (TextView) view.findViewById(R.id.player_name);
		playerName.setText(current.getPlayerName());

		// The ids column_1 to column_4 correspond to orderColumn indices 0 to 3.
		TextView column0 = (TextView) view.findViewById(R.id.column_1);
		TextView column1 = (TextView) view.findViewById(R.id.column_2);
		TextView column2 = (TextView) view.findViewById(R.id.column_3);
		TextView column3 = (TextView) view.findViewById(R.id.column_4);

		// All four columns are reset to the plain colours first, because a recycled row may still
		// carry the highlight of another column.
		column0.setBackgroundColor(act.getResources().getColor(R.color.blanco));
		column1.setBackgroundColor(act.getResources().getColor(R.color.blanco));
		column2.setBackgroundColor(act.getResources().getColor(R.color.blanco));
		column3.setBackgroundColor(act.getResources().getColor(R.color.blanco));

		column0.setTextColor(act.getResources().getColor(R.color.texto_gris));
		column1.setTextColor(act.getResources().getColor(R.color.texto_gris));
		column2.setTextColor(act.getResources().getColor(R.color.texto_gris));
		column3.setTextColor(act.getResources().getColor(R.color.texto_gris));

		switch (orderColumn) {
		case 0:
			column0.setTextColor(act.getResources().getColor(R.color.blanco));
			column0.setBackgroundColor(act.getResources().getColor(
					R.color.institucional));
			break;

		case 1:
			column1.setTextColor(act.getResources().getColor(R.color.blanco));
			column1.setBackgroundColor(act.getResources().getColor(
					R.color.institucional));
			break;
		case 2:
			column2.setTextColor(act.getResources().getColor(R.color.blanco));
			column2.setBackgroundColor(act.getResources().getColor(
					R.color.institucional));
			break;
		case 3:
			column3.setTextColor(act.getResources().getColor(R.color.blanco));
			column3.setBackgroundColor(act.getResources().getColor(
					R.color.institucional));
			break;
		}

		// The column order here must match the comparators in orderByColumn, so the highlighted
		// column is the one the list was sorted by.
		if (pitchingMode) {
			column0.setText(current.getPitchingStatistic().getWin() + "");
			column1.setText(current.getPitchingStatistic().getLosses() + "");
			column2.setText(current.getPitchingStatistic().getPcl() + "");
			column3.setText(current.getPitchingStatistic().getStrikeouts() + "");
		} else {
			column0.setText(current.getBatStatistic().getAb() + "");
			column1.setText(current.getBatStatistic().getAverage() + "");
			column2.setText(current.getBatStatistic().getHomeRuns() + "");
			column3.setText(current.getBatStatistic().getRunsBattedIn() + "");
		}

		return view;
	}

}
