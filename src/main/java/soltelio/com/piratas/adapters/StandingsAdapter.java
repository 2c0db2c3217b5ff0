/*
 * Shows league standings as a flat list that mixes three kinds of rows: section titles,
 * column-header rows and one row per team. The constructor requests data from StandingsManager,
 * and StandingsParser turns the response text into StandingListElement items that replace the list
 * before a redraw. getItemViewType maps each element's type to one of three layouts. getView
 * either inflates and fills the matching layout or, for a recycled view of the same type, only
 * refills its text. Header rows carry no data, so they are only inflated. The list is empty until
 * a response succeeds.
 */
package soltelio.com.piratas.adapters;

import soltelio.com.piratas.R;
import soltelio.com.piratas.domain.StandingListElement;
import soltelio.com.piratas.managers.StandingsManager;
import soltelio.com.piratas.parsers.StandingsParser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;

@SuppressWarnings("static-access")
public class StandingsAdapter extends BaseAdapter {

	/**
	 * Row-type ids must lie between 0 and getViewTypeCount() minus 1, which is why they are 0, 1
	 * and 2.
	 */
	private static final int SECTION_HEADER = 0;
	private static final int ELEMENT_HEADER = 1;
	private static final int ELEMENT = 2;
	private Context act;
	private ArrayList<StandingListElement> elements;

	public StandingsAdapter(Context act) {
		this.act = act;
		elements = new ArrayList<StandingListElement>();

		StandingsManager.getStandings(act,
				new TextHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String data) {
						// Replaces the list instead of merging, so each successful response shows
						// only the freshly parsed rows.
						elements = StandingsParser
								.parseStandings(data);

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
		return elements.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {

		// A new view is filled right after inflation, so each branch both picks the layout and
		// writes its text.
		if (view == null) {
			LayoutInflater inflator = LayoutInflater.from(act);

			if (getItemViewType(pos) == SECTION_HEADER) {
				view = inflator.inflate(R.layout.standing_separator, parent,
						false);

				TextView sectionName = (TextView) view
						.findViewById(R.id.section_name);
				sectionName.setText(elements.get(pos).getSectionName());
			}

			if (getItemViewType(pos) == ELEMENT_HEADER) {
				view = inflator
						.inflate(R.layout.standing_element_header, parent,
								false);
			}
			if (getItemViewType(pos) == ELEMENT) {
				view = inflator.inflate(R.layout.standing_element, parent,
						false);

				TextView ganados = (TextView) view.findViewById(R.id.ganados);
				TextView perdidos = (TextView) view
						.findViewById(R.id.perdidos);
				TextView porcentaje = (TextView) view
						.findViewById(R.id.porcentaje);
				TextView jv = (TextView) view.findViewById(R.id.jv);
				TextView equipo = (TextView) view
						.findViewById(R.id.nombre_equipo);

				ganados.setText(elements.get(pos).getTeam().getStanding()
						.getWin() + "");
				perdidos.setText(elements.get(pos).getTeam().getStanding()
						.getLose() + "");
				porcentaje.setText(elements.get(pos).getTeam().getStanding()
						.getPercent() + "");
				// A zero from getJv is shown as "-" instead of "0"; any other value is shown as it
				// is.
				if (elements.get(pos).getTeam().getStanding().getJv() == 0) {
					jv.setText("-");
				} else {
					jv.setText(elements.get(pos).getTeam().getStanding()
							.getJv() + "");
				}
				equipo.setText(elements.get(pos).getTeam().getShortTeamName());
			}

		} else {
			if (getItemViewType(pos) == SECTION_HEADER) {
				TextView sectionName = (TextView) view
						.findViewById(R.id.section_name);
				sectionName.setText(elements.get(pos).getSectionName());
			}

			if (getItemViewType(pos) == ELEMENT) {
				TextView ganados = (TextView) view.findViewById(R.id.ganados);
				TextView perdidos = (TextView) view
						.findViewById(R.id.perdidos);
				TextView porcentaje = (TextView) view
						.findViewById(R.id.porcentaje);
				TextView jv = (TextView) view.findViewById(R.id.jv);
				TextView equipo = (TextView) view
						.findViewById(R.id.nombre_equipo);

				ganados.setText(elements.get(pos).getTeam().getStanding()
						.getWin() + "");
				perdidos.setText(elements.get(pos).getTeam().getStanding()
						.getLose() + "");
				porcentaje.setText(elements.get(pos).getTeam().getStanding()
						.getPercent() + "");
				if (elements.get(pos).getTeam().getStanding().getJv() == 0) {
					jv.setText("-");
				} else {
					jv.setText(elements.get(pos).getTeam().getStanding()
							.getJv() + "");
				}
				equipo.setText(elements.get(pos).getTeam().getShortTeamName());
			}
		}

		return view;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public int getItemViewType(final int position) {
		// The starting value is overwritten on every path: SECTION maps to SECTION_HEADER, HEADER
		// to ELEMENT_HEADER, and any other type is treated as a team row.
		int result = ELEMENT_HEADER;
		// This reads elements.get(position), so the position must be below getCount, as it always
		// is when the list asks for a row.
		final StandingListElement element = elements.get(position);
		

		if (element.getType() == StandingListElement.SECTION) {
			result = SECTION_HEADER;
		} else if (element.getType() == StandingListElement.HEADER) {
			result = ELEMENT_HEADER;
		} else {
			result = ELEMENT;

		}

		return result;
	}

}
