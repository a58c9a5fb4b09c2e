/*
 * Sets up the TTAdSdk advertising SDK once per process and stores the user's personalised-ads
 * choice. initSdk calls init, which runs TTAdSdk.init only the first time and then calls start.
 * start passes the SDK's result to the caller and clears its flag on failure so a later call can
 * retry. buildConfig and setAdOpen both send the choice to the SDK through the JSON made by
 * buildDataJson, and the choice is kept in the "ADNotice" preferences.
 */
package hair.camera.teight.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import hair.camera.teight.App;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdSdkHelper {

    /**
     * Set right after TTAdSdk.init and never cleared, so the SDK is initialised at most once per
     * process.
     */
    private static boolean sdkInitialized = false;
    /**
     * Set before TTAdSdk.start is called and cleared only in fail, so it stays true after a
     * successful start.
     */
    private static boolean sdkStarting = false;

    //配置
    private static TTAdConfig buildConfig(){
        // The personalised-ads flag is read from preferences when the config is built, so it
        // reflects the choice saved at that moment.
        return new TTAdConfig.Builder()
                .appId(AdConfig.getExpressId())
                .directDownloadNetworkType()
                .data(buildDataJson(isAdOpen()))
                .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .debug(false) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                .supportMultiProcess(false) //是否支持多进程，true支持
                .build();

    }

    /**
     * TTAdSdk.init has to run before start, so init always ends by calling start.
     */
    private static void init(TTAdSdk.Callback callback){
        if(!sdkInitialized){
            TTAdSdk.init(App.getContext(),buildConfig());
            sdkInitialized = true;
        }
        start(callback);
    }

    private static void start(TTAdSdk.Callback callback){
        if(!sdkStarting){
            sdkStarting = true;
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    if(callback != null){
                        callback.success();
                    }
                }
                @Override
                public void fail(int code, String msg) {
                    // Clearing the flag lets the next initSdk call attempt TTAdSdk.start again.
                    sdkStarting = false;
                    if(callback != null){
                        callback.fail(code,msg);
                    }
                }
            });
        }else if(null != callback){
            callback.success();
        }
    }

    public static TTAdManager getAdManager(){
        return TTAdSdk.getAdManager();
    }

    /**
     * For isOpen true this returns [{"name":"personal_ads_type","value":"1"}], and "0" for false.
     * If building the JSON throws, it returns "".
     */
    private static String buildDataJson(boolean isOpen){
        String adType = "personal_ads_type";
        try {
            JSONArray arr = new JSONArray();
            JSONObject jo = new JSONObject();
            jo.put("name",adType);
            jo.put("value",isOpen?"1" : "0");
            arr.put(jo);
            return arr .toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isAdOpen(){
        // The value defaults to true when the key has never been saved.
        return App.getContext().getSharedPreferences("ADNotice",Context.MODE_PRIVATE).getBoolean("isOpen",true);
    }

    public static void initSdk(TTAdSdk.Callback callback){
        init(callback);
    }
    public static void setAdOpen(boolean isOpen){
        App.getContext().getSharedPreferences("ADNotice",Context.MODE_PRIVATE).edit().putBoolean("isOpen",isOpen).apply();
        // Sends the SDK a config that carries only the data field, so the new choice applies
        // without initialising again.
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder().data(buildDataJson(isOpen)).build());
    }
}
