package soltelio.com.piratas;

import soltelio.com.piratas.adapters.RosterAdapter;
import soltelio.com.piratas.domain.Player;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Roster of the team grouped by position. A row opens the details of its player.
 */
public class RosterActivity extends BaseMenuActivity{

    private RosterAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roster);


        // 5 is this screen's position in the slide menu.
        setupMenu(5);

        adapter = new RosterAdapter(this);
        ListView list = (ListView)findViewById(R.id.list1);
        list.setAdapter(adapter);
        // Every row is a player; the position header is part of the first player's row.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Player player = (Player) adapter.getItem(i);
                Intent intent = new Intent(RosterActivity.this, RosterDetailsActivity.class);
                intent.putExtra("image", player.getImage());
                intent.putExtra("player_name", player.getPlayerName());
                intent.putExtra("player_info", player.getInfo());
                intent.putExtra("player_number", player.getPlayerNumber());
                RosterActivity.this.startActivity(intent);
            }
        });

    }
}
