/*
 * Shows the league standings list under a title holding the current year. The list content comes
 * entirely from StandingsAdapter, which is created with this activity and bound to the ListView.
 */
package soltelio.com.piratas;

import soltelio.com.piratas.adapters.StandingsAdapter;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Muestra el reporte de posiciones de la liga.
 */
public class StandingsActivity extends BaseMenuActivity {

    private StandingsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_standings);

        adapter = new StandingsAdapter(this);

        setupMenu(6);

        Calendar date = new GregorianCalendar();

        // Takes the current year from the device clock in the default time zone and turns it into
        // a string by concatenating it with "".
        String fechaStanding = date.get(Calendar.YEAR)+"";

        TextView titulo = (TextView)findViewById(R.id.standing_title_year);
        titulo.setText(fechaStanding);


        //Adaptador y data de la lista
        ListView list = (ListView) findViewById(R.id.list1);
        list.setAdapter(adapter);

    }

}
