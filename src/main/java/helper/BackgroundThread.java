/*
 * A thread whose only work is to post showRateDialog to the activity's handler and then end.
 */
package helper;

import lanrilio.truyen.offline.ngontinh.haomonkinhmong.MainActivity;

/**
 * Started last in MainActivity.onCreate. It hands the rate notice check to the UI thread through
 * the activity's handler, since a dialog can only be shown there.
 */
public class BackgroundThread extends Thread {
    public final MainActivity activity;

    public BackgroundThread(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The thread ends right after posting. The check itself runs later, when the handler's
        // looper reaches the task.
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                activity.showRateDialog();
            }
        });
    }
}
