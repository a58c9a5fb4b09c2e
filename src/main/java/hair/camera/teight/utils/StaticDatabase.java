/*
 * Searches a prebuilt SQLite file for image entries by tag. openDatabase copies data.db from the
 * assets into the app's database folder the first time it is needed, then opens it.
 * queryBigPictures opens a fresh connection on each call, collects the bigpicture column of every
 * staticmodel row whose tags contain the key, and closes the cursor and connection before
 * returning.
 */
package hair.camera.teight.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import hair.camera.teight.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class StaticDatabase {

    public static List<String> queryBigPictures(String key) {
        StaticDatabase dataBase = new StaticDatabase();
        SQLiteDatabase db = dataBase.openDatabase(App.getContext());
        // The key is bound as an argument and wrapped in % so it matches anywhere in tags; an
        // empty key matches every row with non-null tags, and % or _ in the key act as wildcards.
        Cursor cursor = db.rawQuery("select * from staticmodel where tags like ?", new String[]{"%" + key + "%"});
        List<String> results = new ArrayList<>();
        // With no matching rows moveToFirst is false and an empty list is returned.
        if (cursor.moveToFirst()) {
            do {
                String bigPicture = cursor.getString(cursor.getColumnIndex("bigpicture"));
                results.add(bigPicture);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return results;
    }


    public SQLiteDatabase openDatabase(Context context) {
        // The parent of the database path is the app's database folder; data.db is placed directly
        // in it.
        String pathStr = context.getDatabasePath("data.db").getParent();
        String pathfile = pathStr + "/" + "data.db";
        File file = new File(pathfile);
        if (file.exists()) {
            Log.i("test", "存在数据库");
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
            return db;
        } else {
            File pathflie = new File(pathStr);
            Log.i("test", "pathStr=" + pathflie);
            // mkdir creates only the last folder level; its result is only logged and does not
            // stop the copy.
            boolean created = pathflie.mkdir();
            Log.i("test", created ? "创建成功" : "创建失败");
            try {
                InputStream is = context.getAssets().open("data.db");
                Log.i("test", is + "");
                FileOutputStream fos = new FileOutputStream(file);
                int len = -1;
                byte[] buffer = new byte[1024];
                // Copies the asset in chunks of up to 1024 bytes until read returns -1 at the end
                // of the stream.
                while ((len = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, len);
                }
                fos.flush();
                fos.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
                // A copy failure returns null instead of a database.
                return null;
            }
            // The file now exists, so this second call takes the open branch and does not copy
            // again.
            return openDatabase(context);
        }
    }
}
