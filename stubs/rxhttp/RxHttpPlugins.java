// Stand-in for RxHttp's setup class (not served): the response cache. One file per cache key
// (md5 of url + sorted fields not ignored) under the cache directory.
package rxhttp;

import rxhttp.wrapper.cahce.CacheMode;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okio.ByteString;

public class RxHttpPlugins {
    private static File dir;
    private static long maxSize;
    private static CacheMode mode = CacheMode.ONLY_NETWORK;
    private static final Set<String> ignoredKeys = new HashSet<>();

    public static void setCache(File cacheDir, long size, CacheMode cacheMode) {
        dir = cacheDir;
        maxSize = size;
        mode = cacheMode;
    }

    /** Fields left out of the cache key. */
    public static void setExcludeCacheKeys(String... keys) {
        ignoredKeys.addAll(Arrays.asList(keys));
    }

    /** Keeps a good body, when the mode reads the cache on network failure. */
    public static synchronized void store(String url, Map<String, Object> fields, String body) {
        if (mode != CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE || dir == null) {
            return;
        }
        try {
            dir.mkdirs();
            Files.write(file(url, fields).toPath(), body.getBytes(StandardCharsets.UTF_8));
            // Drop the oldest files while the cache is over its size.
            File[] files = dir.listFiles();
            Arrays.sort(files, Comparator.comparingLong(File::lastModified));
            long total = 0;
            for (File f : files) {
                total += f.length();
            }
            for (int i = 0; total > maxSize && i < files.length - 1; i++) {
                total -= files[i].length();
                files[i].delete();
            }
        } catch (IOException ignored) {
        }
    }

    /** The stored body, or null when there is none or the mode does not read the cache. */
    public static synchronized String read(String url, Map<String, Object> fields) {
        if (mode != CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE || dir == null) {
            return null;
        }
        try {
            File f = file(url, fields);
            return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            return null;
        }
    }

    private static File file(String url, Map<String, Object> fields) {
        Map<String, Object> kept = new TreeMap<>(fields);
        kept.keySet().removeAll(ignoredKeys);
        return new File(dir, ByteString.encodeUtf8(url + kept).md5().hex());
    }
}
