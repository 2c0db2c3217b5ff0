package soltelio.com.piratas;

import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

/**
 * A menu screen whose bar fades in as its content scrolls, with the same fade as
 * BaseScrollActivity. Subclasses set barLayout and attach mOnScrollChangedListener to their
 * NotifyingScrollView after setContentView.
 */
public class BaseMenuScrollActivity extends BaseMenuActivity {

    protected RelativeLayout barLayout;

    protected NotifyingScrollView.OnScrollChangedListener mOnScrollChangedListener = new NotifyingScrollView.OnScrollChangedListener() {
        public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
            TypedValue tv = new TypedValue();
            int actionBarHeight = 0;
            if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
            {
                actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,getResources().getDisplayMetrics());
            }

            if (actionBarHeight>0){
                actionBarHeight = 170-actionBarHeight;
            }

            float newAlpha = ((t * 1) / actionBarHeight);

            barLayout.setAlpha(newAlpha/2);


        }
    };
}
