/*
 * Lists the plays of one game, taking the game id from the "gameId" extra. The plays reload on a
 * swipe-down gesture or at an interval the user picks. A swipe calls onRefresh, which goes through
 * refreshTimeline to adapter.loadPlays with the stored id, and refreshFinished hides the spinner
 * again. The adapter receives this activity, which serves as both its context and its
 * RefreshInterface.
 */
package soltelio.com.piratas;

import soltelio.com.piratas.adapters.PlayByPlayAdapter;
import soltelio.com.piratas.interfases.RefreshInterface;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ListView;

/**
 * Muestra el resumen de la jugada a jugada de un juego. El usuario puede cambiar el refrescamiento
 * de los datos.
 */
public class PlayByPlayActivity extends ActionBarActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshInterface {

    private PlayByPlayAdapter adapter;
    private int gameId;
    private SwipeRefreshLayout swipeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_by_play);

        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorScheme(R.color.refresh1,
                R.color.refresh2,
                R.color.refresh3,
                R.color.refresh2);

        adapter = new PlayByPlayAdapter(this);
        //Adaptador y data de la lista
        ListView list = (ListView) findViewById(R.id.list1);
        list.setAdapter(adapter);

        Bundle b = getIntent().getExtras();

        if(b!=null){

            // Kept in a field so later refreshes reload the same game. Without extras it stays 0
            // and no initial load is made.
            gameId = b.getInt("gameId");
            adapter.loadPlays(gameId);
        }
    }



    public void updateRefreshRate(View view){

        // Maps the clicked view's tag to minutes: "3min" → 3, "5min" → 5, "10min" → 10, "disabled"
        // → 0. Any other tag leaves the interval unchanged.
        if(view.getTag().toString().equals("3min"))
            adapter.setRefreshInterval(3);
        if(view.getTag().toString().equals("5min"))
            adapter.setRefreshInterval(5);
        if(view.getTag().toString().equals("10min"))
            adapter.setRefreshInterval(10);
        if(view.getTag().toString().equals("disabled"))
            adapter.setRefreshInterval(0);

    }

    @Override
    public void onRefresh() {
        refreshTimeline();
    }

    @Override
    public void refreshFinished(){

        swipeLayout.setRefreshing(false);
    }

    @Override
    public void refreshTimeline() {
        adapter.loadPlays(gameId);
    }
}
