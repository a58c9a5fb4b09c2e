package hair.camera.teight;

import android.app.Application;
import android.os.Environment;

import rxhttp.wrapper.param.RxHttp;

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
        RxHttp.setDomain(getServerUrl());
        NetworkInitializer.init(this);
    }

    public static App getContext() {
        return context;
    }

    /** The server address setting, ending with '/'. */
    public static String getServerUrl() {
        return System.getProperty("server.url", "http://203.0.113.10/");
    }

    /** The shared Download folder, so that the gallery shows what is saved there. */
    public String getDownloadPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator;
    }

    /** The shared Pictures folder, so that the gallery shows what is saved there. */
    public String getSavePath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
    }
}
