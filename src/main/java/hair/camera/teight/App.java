package hair.camera.teight;

import android.app.Application;
import android.os.Environment;

import h.f.i.p;

import hair.camera.teight.utils.NetworkInitializer;

import java.io.File;

/**
 * The application. The server address is a setting: the system property server.url, which
 * defaults to the address the app was built with.
 */
public class App extends Application {
    private static App context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        p.setDomain(System.getProperty("server.url", "http://203.0.113.10/"));
        NetworkInitializer.init(this);
    }

    public static App getContext() {
        return context;
    }

    public String getDownloadPath() {
        return getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator;
    }

    public String getSavePath() {
        return getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();
    }
}
