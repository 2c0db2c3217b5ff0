package soltelio.com.piratas;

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
            BaseScrollActivity.fadeBar(BaseMenuScrollActivity.this, barLayout, t);
        }
    };
}
