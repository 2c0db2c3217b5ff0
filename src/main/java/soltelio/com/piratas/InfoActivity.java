package soltelio.com.piratas;

import android.os.Bundle;

/**
 * Informative screen opened from the timeline's info button.
 */
public class InfoActivity extends BaseScrollActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        prepare();
    }
}
