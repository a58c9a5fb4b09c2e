package hair.camera.teight.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * One video of json/shoot.json: its title, picture and address.
 */
public class VideoModel {
    public String title;
    public String img;
    public String time;
    public String url;

    public VideoModel(String title, String img, String time, String url) {
        this.title = title;
        this.img = img;
        this.time = time;
        this.url = url;
    }

    /**
     * Parses a JSON array of objects with "title", "img" and "url".
     */
    public static List<VideoModel> arrayJson(String json) {
        return new Gson().fromJson(json, new TypeToken<List<VideoModel>>(){}.getType());
    }
}
