/*
 * Shows a month calendar grid with a list of the selected day's events below it. onCreate moves a
 * Calendar to the first day of the current month to build the title and the weekday the grid
 * starts on. It then wires three flows. Tapping an allowed grid cell selects it and refills the
 * list with that cell's events. Tapping a list row opens EventDetailsActivity with the Event. The
 * arrow buttons ask the grid adapter to change month. setupMenu(1) runs last, after the layout is
 * set.
 */
package soltelio.com.piratas;

import soltelio.com.piratas.adapters.EventsAdapter;
import soltelio.com.piratas.adapters.EventsListAdapter;
import soltelio.com.piratas.domain.Event;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class EventsActivity extends BaseMenuActivity{

    private EventsAdapter eventsAdapter;
    private EventsListAdapter listAdapter;
    private Calendar calendar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_events);

        calendar = Calendar.getInstance();
        // Day 1 is set before reading the weekday, so dia is the weekday of the month's first day
        // (Calendar counts 1 for Sunday up to 7 for Saturday), and the grid adapter receives it.
        calendar.set(Calendar.DAY_OF_MONTH,1);
        Date fecha = calendar.getTime();
        int dia = calendar.get(Calendar.DAY_OF_WEEK);

        SimpleDateFormat format1 = new SimpleDateFormat("MMMM yyyy");
        String formatted = format1.format(fecha);
        // Only the first character is upper-cased and the rest is kept, because the default locale
        // may format month names in lowercase.
        String tituloStr = formatted.substring(0,1).toUpperCase() + formatted.substring(1);//mayus para primera letra

        TextView titulo = (TextView)findViewById(R.id.monthTitle);
        titulo.setText(tituloStr);


        eventsAdapter = new EventsAdapter(this,Calendar.MONTH,dia);

        ListView list = (ListView) findViewById(R.id.eventsList);
        listAdapter = new EventsListAdapter(this);
        list.setAdapter(listAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent a = new Intent(EventsActivity.this, EventDetailsActivity.class);
                // The Event is put as a Serializable extra under the key that EventDetailsActivity
                // reads back with getSerializable.
                a.putExtra("event", (Event) listAdapter.getItem(i));
                startActivity(a);
            }
        });


        GridView grid = (GridView) findViewById(R.id.gridview);
        grid.setAdapter(eventsAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Taps on cells the adapter rejects are ignored entirely, so the selection and the
                // list stay as they were.
                if (eventsAdapter.respondToTouch(position)){
                    eventsAdapter.setSelectedItem(position);
                    // The list is cleared before the new events are set, so it shows only the
                    // tapped cell's events.
                    listAdapter.clearElements();
                    ArrayList<Event> events = eventsAdapter.getEventsForPosition(position);
                    listAdapter.setElements(events);
                }
            }
        });

        ImageButton previousMonth = (ImageButton) findViewById(R.id.previous_month);
        previousMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                eventsAdapter.previousMonth();
            }
        });
        ImageButton nextMonth = (ImageButton) findViewById(R.id.next_month);
        nextMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                eventsAdapter.nextMonth();
            }
        });

        setupMenu(1);
    }
}
