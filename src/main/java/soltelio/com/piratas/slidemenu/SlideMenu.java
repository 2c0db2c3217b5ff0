package soltelio.com.piratas.slidemenu;

import soltelio.com.piratas.R;
import soltelio.com.piratas.adapters.SlideAdapter;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * Side menu that lies over the screen (id slideMenu in every menu screen). It is hidden until
 * show() and hidden again by hide(). Its rows come from SlideAdapter, and a row click is passed to
 * the listener given to init with the row's position.
 */
public class SlideMenu extends FrameLayout {

    private int menuResource;
    private ListView list;

    public SlideMenu(Context context) {
        super(context);
        setVisibility(View.GONE);
    }

    public SlideMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
    }

    public SlideMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setVisibility(View.GONE);
    }

    /**
     * Builds the menu list.
     *
     * @param act activity that holds the menu
     * @param menuResource menu resource of the entries; kept only, the rows come from
     *                     R.array.menuentries through SlideAdapter
     * @param listener called with the position of the clicked row
     * @param size width of the menu in dp
     * @param currentIndex position of the calling screen, shown as the selected row
     */
    public void init(Activity act, int menuResource, final SlideMenuInterface.OnSlideMenuItemClickListener listener, int size, int currentIndex) {
        this.menuResource = menuResource;

        SlideAdapter adapter = new SlideAdapter(act);
        adapter.setSelectedIndex(currentIndex);

        list = new ListView(act);
        list.setBackgroundColor(act.getResources().getColor(R.color.slide_menu));
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                listener.onSlideMenuItemClick(i);
            }
        });

        // size is in dp. For example, 333 dp at density 2.0 is 666 px wide.
        int width = Math.round(size * act.getResources().getDisplayMetrics().density);
        addView(list, new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));

        // A tap on the screen beside the menu closes it, and the touch does not reach the screen
        // below.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
            }
        });
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
