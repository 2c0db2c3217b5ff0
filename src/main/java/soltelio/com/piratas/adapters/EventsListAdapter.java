/*
 * Shows a list of events, one title line per row. The adapter owns its list: setElements empties
 * it and copies in the entries of the given list, and clearElements only empties it. Both then
 * call notifyDataSetChanged so the view redraws. getView reuses a recycled row when one is given
 * and inflates one otherwise.
 */
package soltelio.com.piratas.adapters;

import soltelio.com.piratas.R;
import soltelio.com.piratas.domain.Event;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adaptador para desplegar el listado global de eventos públicados.
 * 
 */
public class EventsListAdapter extends BaseAdapter {
	
	Context act;
	private ArrayList<Event> events;
	
	
	/**
	 * Constructor del modelo de eventos.
	 * 
	 * @param cont Contexto al que pertenece el modelo
	 */
	public EventsListAdapter(Context cont) {
		act = cont;
		events = new ArrayList<Event>();
	}
	

	@Override
	public int getCount() {
		
		return events.size();
	}
	
	public void setElements(ArrayList<Event> elements){
		
		events.clear();
		events.addAll(elements);
		
		notifyDataSetChanged();
	}
	
	public void clearElements(){
		
		events.clear();
		notifyDataSetChanged();
	}
	
	@Override
	public Object getItem(int position) {
		// Positions come from the view, which asks only for indexes below getCount, so the list
		// lookup stays in range.
		return events.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null){
			convertView = LayoutInflater.from(act).inflate(R.layout.event_list_element,parent, false);
		}
		
		Event event = (Event)getItem(position);
		TextView title;
		title = (TextView)convertView.findViewById(R.id.eventTitle);
		
		
		// Short names "ABC" (external) and "XYZ" (local) give "ABC VS XYZ a las " followed by the
		// event hour.
		title.setText(event.getExternalShortName()+" VS "+event.getLocalShortName()+" a las "+event.getEventHour());
		return convertView;
	}

}
