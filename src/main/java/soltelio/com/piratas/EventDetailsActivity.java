/*
 * Detail screen for one Event passed as a Serializable extra. It fills the title, home or away
 * label, hour, place and description, and loads both team images with Picasso. prepare() from
 * BaseScrollActivity then wires the fading top bar and the back controls.
 */
package soltelio.com.piratas;

import soltelio.com.piratas.domain.Event;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

public class EventDetailsActivity extends BaseScrollActivity {

    private Event event;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_details);

        Bundle b = getIntent().getExtras();
        if(b!=null){
            // Reads the Event that EventsActivity puts under the same key. The lines below assume
            // it is present whenever extras exist.
            event = (Event)b.getSerializable("event");


            TextView titulo = (TextView) findViewById(R.id.descripcion_evento);
            // The title reads external team first, then local.
            titulo.setText(event.getExternalName()+" VS "+event.getLocalName());

            TextView tipo = (TextView) findViewById(R.id.type_name);
            // isLocal picks both the label text and its color resource.
            if(event.getIsLocal()){
                tipo.setTextColor(getResources().getColor(R.color.evento_local));
                tipo.setText("LOCAL");
            }else{
                tipo.setTextColor(getResources().getColor(R.color.evento_foraneo));
                tipo.setText("VISITA");
            }

            TextView hora = (TextView) findViewById(R.id.event_hour);
            hora.setText(event.getEventHour());

            TextView ubicacion = (TextView)findViewById(R.id.event_location);
            ubicacion.setText(event.getEventLocation());

            TextView description = (TextView)findViewById(R.id.event_description);
            description.setText(event.getEventDescription());

            //Load images at screen width and 90dp height
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            // width is the screen width in raw pixels. Only the 90dp height is converted, so
            // density 2.0 gives 180px.
            final int width = displayMetrics.widthPixels;
            final int height = Math.round(90 * displayMetrics.density);

            // img_equipo1 shows the external team and img_equipo2 the local one, matching the
            // order of the title.
            ImageView visitor =(ImageView) findViewById(R.id.img_equipo1);
            ImageView local =(ImageView) findViewById(R.id.img_equipo2);

            // Each image is decoded to fit within width by 90dp using centerInside, and
            // history_logo shows until each load finishes.
            Picasso.with(this).load(event.getExternalImage()).resize(width, height).centerInside().placeholder(R.drawable.history_logo).into(visitor);
            Picasso.with(this).load(event.getLocalImage()).resize(width, height).centerInside().placeholder(R.drawable.history_logo).into(local);
        }
        // Runs after setContentView and outside the extras check, so the scroll fade and the back
        // controls work even without an event.
        prepare();
    }



}
