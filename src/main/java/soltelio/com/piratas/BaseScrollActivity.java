package soltelio.com.piratas;

import android.app.Activity;
import android.support.v7.app.ActionBarActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class BaseScrollActivity extends ActionBarActivity {

    protected RelativeLayout barLayout;

    /**
     * Must run after setContentView, since both steps look up views in the loaded layout.
     */
    protected void prepare(){
        setupScroll();
        setupBack();
    }
    protected void setupScroll(){
        barLayout = (RelativeLayout)findViewById(R.id.bar_background);
        NotifyingScrollView scroll = (NotifyingScrollView) findViewById(R.id.containing_scroll);
        scroll.setOnScrollChangedListener(mOnScrollChangedListener);
    }
    /**
     * Both the back arrow and the title text close the screen.
     */
    protected void setupBack(){
        ImageButton back = (ImageButton) findViewById(R.id.back_button);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        TextView backText = (TextView) findViewById(R.id.act_title);
        backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    protected NotifyingScrollView.OnScrollChangedListener mOnScrollChangedListener = new NotifyingScrollView.OnScrollChangedListener() {
        public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
            fadeBar(BaseScrollActivity.this, barLayout, t);
        }
    };

    /** The bar's fade for a scroll to t; BaseMenuScrollActivity's screens share it. */
    static void fadeBar(Activity activity, RelativeLayout barLayout, int t) {
        TypedValue tv = new TypedValue();
        int actionBarHeight = 0;
        if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
        {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,activity.getResources().getDisplayMetrics());
        }

        // 170dp in pixels less the bar, so the divisor stays positive on every density.
        if (actionBarHeight>0){
            actionBarHeight = Math.round(170 * activity.getResources().getDisplayMetrics().density)-actionBarHeight;
        }

        // Integer division, so alpha moves in steps. With a 56px action bar at density 1 the
        // divisor is 170 - 56 = 114. Then t of 0..113 gives 0, t of 114..227 gives 0.5 after
        // halving, and t of 228 or more gives 1.0 or above.
        float newAlpha = (t / actionBarHeight);

        barLayout.setAlpha(newAlpha/2);
    }



}
