/*
 * Loads an asset file into memory, decodes it as UTF-8 text and passes it to VideoModel.arrayJson,
 * which turns the JSON into a list of VideoModel entries. The list is returned; an IOException
 * yields an empty list instead.
 */
package hair.camera.teight.utils;

import android.content.Context;

import hair.camera.teight.entity.VideoModel;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class AssetVideoLoader {
    
    public static List<VideoModel> loadVideos(Context context, String fileName) {
        List<VideoModel> videos;
        try {
            // 1.获取输入流
            InputStream is = context.getAssets().open(fileName);
            // available() sizes the buffer for the whole asset, so the entire file is held in
            // memory at once.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            //将byte[]类型的json内容转换为String类型，使用UTF8编码
            String result = new String(buffer, Charset.forName("UTF-8"));
            //3.将String 形式的json解析成数据实体
            videos = VideoModel.arrayJson(result);
            return videos;
        } catch (IOException e) {
            e.printStackTrace();
            // Returning an empty list rather than null lets callers iterate the result without a
            // null check.
            return new ArrayList<>();
        }
    }
}
