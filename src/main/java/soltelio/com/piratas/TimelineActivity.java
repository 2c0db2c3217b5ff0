/*
 * Shows a timeline list with pull-to-refresh. Above the list sits a header whose height and
 * content switch between a match panel (date, hour and logo), a nine-inning scoreboard, and a
 * collapsed strip. The activity passes itself to TimelineAdapter and implements TimelineInterfase
 * and RefreshInterface, so the three header methods and refreshFinished act as its callbacks. A
 * pull gesture goes from onRefresh through refreshTimeline to the adapter. Tapping a row opens the
 * note, tapping the scoreboard opens the play-by-play for the adapter's game, and the info button
 * opens an info screen.
 */
package soltelio.com.piratas;

import soltelio.com.piratas.adapters.TimelineAdapter;
import soltelio.com.piratas.domain.Entrie;
import soltelio.com.piratas.domain.Game;
import soltelio.com.piratas.domain.TimelineNote;
import soltelio.com.piratas.interfases.RefreshInterface;
import soltelio.com.piratas.interfases.TimelineInterfase;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

public class TimelineActivity extends BaseMenuActivity implements TimelineInterfase, SwipeRefreshLayout.OnRefreshListener
,RefreshInterface
{
    private TimelineAdapter adapter;
    private SwipeRefreshLayout swipeLayout;
    /**
     * Logo size in pixels, computed once in onCreate and reused for every image load in
     * showPlaySection.
     */
    private int logoWidth;
    private int logoHeight;
    /**
     * Inning status text: showScoreSection rewrites it on each call, and it stays empty while no
     * entry is active.
     */
    private TextView finalLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The adapter is built before the layout exists and receives this activity, which
        // implements the timeline and refresh interfaces it may call back into.
        adapter = new TimelineAdapter(this);
        setContentView(R.layout.activity_timeline);
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        swipeLayout.setOnRefreshListener(this);
        // Takes four color resource ids that the spinner cycles through; refresh2 appears twice,
        // so the cycle alternates through it.
        swipeLayout.setColorScheme(R.color.refresh1,
                R.color.refresh2,
                R.color.refresh3,
                R.color.refresh2);

        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        // 60 dp converted to pixels with rounding, for example 60 × 1.5 density = 90 px and 60 ×
        // 2.0 = 120 px.
        logoWidth = Math.round(60 * displayMetrics.density);
        logoHeight = Math.round(60 * displayMetrics.density);

        ListView list = (ListView) findViewById(R.id.list1);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(TimelineActivity.this, OpenNoteActivity.class);
                // Adapter items are cast to TimelineNote, so every row the adapter returns must be
                // of that type.
                intent.putExtra("note", ((TimelineNote) adapter.getItem(i)));
                TimelineActivity.this.startActivity(intent);
            }
        });

        finalLabel = (TextView)findViewById(R.id.finaltext);
        finalLabel.setText("");

        findViewById(R.id.score_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TimelineActivity.this, PlayByPlayActivity.class);
                // Uses the game currently held by the adapter; this container is only visible
                // after showScoreSection has run.
                intent.putExtra("gameId", adapter.getGame().getGameId());
                TimelineActivity.this.startActivity(intent);
            }
        });

        ImageButton info = (ImageButton) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TimelineActivity.this, InfoActivity.class);
                TimelineActivity.this.startActivity(intent);
            }
        });
        setupMenu(0);
    }

    @Override
    public void showPlaySection(String imagePath, String eventDate, String eventHour) {
        // 100 dp in pixels for the expanded header, for example 150 px at a density of 1.5; the
        // int cast truncates any fraction.
        float heightPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,100,this.getResources().getDisplayMetrics());

        RelativeLayout container = (RelativeLayout)findViewById(R.id.mark_container);
        container.getLayoutParams().height = (int)heightPixels;
        container.invalidate();

        RelativeLayout score_container = (RelativeLayout)findViewById(R.id.score_container);
        RelativeLayout partido_container = (RelativeLayout)findViewById(R.id.partido_container);

        ImageView logo_vs = (ImageView) findViewById(R.id.logo_vs);
        TextView text_fecha = (TextView) findViewById(R.id.text_fecha);
        TextView text_hour = (TextView) findViewById(R.id.text_hour);
        text_fecha.setText(eventDate);
        // The hour is prefixed with a black star character and a space.
        text_hour.setText("\u2605 " + eventHour);

        // Picasso loads the image asynchronously, shows the large logo placeholder until it
        // arrives, and scales it to fit inside the 60 dp square without cropping.
        Picasso.with(this).load(imagePath).resize(logoWidth,logoHeight).centerInside().placeholder(R.drawable.logo_piratas_large).into(logo_vs);

        // GONE, unlike INVISIBLE, takes the scoreboard out of layout so the match panel gets the
        // full header space.
        score_container.setVisibility(View.GONE);
        partido_container.setVisibility(View.VISIBLE);
    }

    @Override
    public void showScoreSection(Game game) {
        float heightPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,100,this.getResources().getDisplayMetrics());

        RelativeLayout container = (RelativeLayout)findViewById(R.id.mark_container);
        container.getLayoutParams().height = (int)heightPixels;
        container.invalidate();

        RelativeLayout score_container = (RelativeLayout)findViewById(R.id.score_container);
        RelativeLayout partido_container = (RelativeLayout)findViewById(R.id.partido_container);

        score_container.setVisibility(View.VISIBLE);
        partido_container.setVisibility(View.GONE);

        // Suffix of the scoreboard column being filled; it counts down from 9 to 1 as the loop
        // walks backwards through the entries.
        int marcador = 9;
        boolean activeSet = false;
        this.finalLabel.setText("");

        TextView fechaMarcador = (TextView)findViewById(R.id.fecha_marcador);
        fechaMarcador.setText(game.getFormattedPlayDate().toUpperCase());

        // Walks the last nine innings from newest to oldest. With 12 entries, i runs 11 down to 3
        // and lands in columns 9 down to 1. Both entry lists must hold at least nine items at
        // matching indices.
        for ( int i = game.getLocalEntries().size()-1; i > game.getLocalEntries().size()-10; i--)
        {
            Entrie localentrie = game.getLocalEntries().get(i);
            Entrie visitorentrie = game.getVisitEntries().get(i);

            Resources res = getResources();
            String nameEntradaVisita = "visitaScore"+marcador;
            String nameEntradaLocal = "localScore"+marcador;
            String nameEntradaNumero = "entradaTitle"+marcador;

            // View ids are resolved at runtime from names such as "visitaScore9", so the layout
            // must declare all nine of each id.
            int idvisita = res.getIdentifier(nameEntradaVisita, "id", getPackageName());
            int idlocal = res.getIdentifier(nameEntradaLocal, "id", getPackageName());
            int identrada = res.getIdentifier(nameEntradaNumero, "id", getPackageName());

            TextView visitaLabel = (TextView)findViewById(idvisita);
            TextView localLabel = (TextView)findViewById(idlocal);
            TextView entradaLabel = (TextView)findViewById(identrada);

            // Innings that are not active show a dash instead of a run count.
            if ( localentrie.isActive() )
            {
                localLabel.setText(localentrie.getRuns()+"");
            }
            else
            {
                localLabel.setText("-");
            }

            if ( visitorentrie.isActive() )
            {
                visitaLabel.setText(visitorentrie.getRuns()+"");
            }
            else
            {
                visitaLabel.setText("-");
            }

            // The column header takes its inning number from the visitor entry.
            entradaLabel.setText(visitorentrie.getEntrieNumber()+"");

            // Only the first active inning found, which is the newest because the loop runs
            // backwards, sets the label. If both halves of that inning are active, the local check
            // runs second and wins, so 7 top and 7 bottom active gives "7º baja".
            if ( !activeSet )
            {
                if (visitorentrie.isActive())
                {
                    this.finalLabel.setText(visitorentrie.getEntrieNumber() + "º alta");
                    activeSet = true;
                }
                if ( localentrie.isActive() )
                {
                    this.finalLabel.setText(localentrie.getEntrieNumber() + "º baja");
                    activeSet = true;
                }
            }

            marcador--;
        }

        // Game totals below the innings: runs, hits and errors for each side, written into the c,
        // h and e views.
        TextView cvisita = (TextView)findViewById(R.id.cvisita);
        TextView hvisita = (TextView)findViewById(R.id.hvisita);
        TextView evisita = (TextView)findViewById(R.id.evisita);
        TextView clocal = (TextView)findViewById(R.id.clocal);
        TextView hlocal = (TextView)findViewById(R.id.hlocal);
        TextView elocal = (TextView)findViewById(R.id.elocal);

        cvisita.setText(game.getVisitRuns()+"");
        hvisita.setText(game.getVisitHits()+"");
        evisita.setText(game.getVisitErrors()+"");
        clocal.setText(game.getLocalRuns()+"");
        hlocal.setText(game.getLocalHits()+"");
        elocal.setText(game.getLocalErrors()+"");
    }

    @Override
    public void hidePlayAndScoreSections() {
        // The collapsed header is 40 dp. INVISIBLE keeps both panels in layout inside that shorter
        // container instead of removing them.
        float heightPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,40,this.getResources().getDisplayMetrics());

        RelativeLayout score_container = (RelativeLayout)findViewById(R.id.score_container);
        RelativeLayout partido_container = (RelativeLayout)findViewById(R.id.partido_container);

        score_container.setVisibility(View.INVISIBLE);
        partido_container.setVisibility(View.INVISIBLE);

        RelativeLayout container = (RelativeLayout)findViewById(R.id.mark_container);
        container.getLayoutParams().height = (int)heightPixels;
        container.invalidate();
    }

    @Override
    public void onRefresh() {
        // Called by SwipeRefreshLayout when the user pulls down; the spinner keeps running until
        // refreshFinished clears it.
        this.refreshTimeline();
    }

    @Override
    public void refreshFinished() {
        // Stops the pull-to-refresh spinner started by the gesture.
        swipeLayout.setRefreshing(false);
    }

    @Override
    public void refreshTimeline() {
        adapter.refreshTimeline();
    }
}
