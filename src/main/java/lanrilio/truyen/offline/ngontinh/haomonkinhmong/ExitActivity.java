/*
 * Two-button confirm screen whose choice takes effect only by finishing activities; no result is
 * returned.
 */
package lanrilio.truyen.offline.ngontinh.haomonkinhmong;

import android.os.Bundle;
import android.view.View;

import base.BaseActivity;

/**
 * Opened on top of MainActivity by back and by the menu item thoat. Yes closes all of the app's
 * activities; no returns to the list.
 */
public class ExitActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        findViewById(R.id.btnExitYes).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // finishAffinity finishes this activity and every activity below it in the current
                // task that shares its affinity.
                ExitActivity.this.finishAffinity();
            }
        });

        findViewById(R.id.btnExitNo).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ExitActivity.this.finish();
            }
        });
    }
}
