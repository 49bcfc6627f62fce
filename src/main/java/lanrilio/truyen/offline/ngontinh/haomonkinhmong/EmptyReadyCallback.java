/*
 * Implements the ready callback with an onReady that does nothing; the constructor ignores its
 * loader.
 */
package lanrilio.truyen.offline.ngontinh.haomonkinhmong;

public class EmptyReadyCallback implements MyApplication.OnReadyCallback {

    public EmptyReadyCallback(MyApplication.AppLoader appLoader) {
    }

    @Override
    public void onReady() {
        return;
    }
}
