/*
 * Menu screen that shows a list filled by DirectiveAdapter; setupMenu(9) passes the index of its
 * own entry in the menu switch, after the layout is set.
 */
package soltelio.com.piratas;

import soltelio.com.piratas.adapters.DirectiveAdapter;

import android.os.Bundle;
import android.widget.ListView;

public class DirectivaActivity extends BaseMenuActivity{

    private DirectiveAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_directiva);


        setupMenu(9);

        adapter = new DirectiveAdapter(this);
        ListView list = (ListView)findViewById(R.id.list1);
        list.setAdapter(adapter);

    }
}
