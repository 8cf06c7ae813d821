package tai.mengzhu.circle;

import android.app.Application;
import android.content.Context;

import org.litepal.LitePal;

/**
 * The application. Keeps itself as the Context that the static data calls (QuestionDao,
 * AssetReader) open the bank and the assets through.
 */
public class App extends Application {
    private static App app;

    public static Context getContext() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // Fsmodel scores are saved through LitePal.
        LitePal.initialize(this);
    }
}
