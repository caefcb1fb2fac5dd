/*
 * Keeps downloaded bitmaps for Volley's ImageLoader in a size-bounded disk cache, stored as PNG
 * bytes that never expire. getInstance builds one shared instance on first use and returns that
 * same instance afterwards, so the context only matters on the first call.
 */
package com.norderix.qiaoqudao.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class NetworkImageCache extends DiskBasedCache implements ImageLoader.ImageCache {

    private static NetworkImageCache mInstance = null;


    public static NetworkImageCache getInstance(Context ctx) {
        if (null == mInstance) {
            File cachePath;
            // 10 * 1024 * 1024 bytes. External storage raises it tenfold to 104857600 bytes, while
            // the internal cache directory keeps the smaller limit.
            int maxSize = 10485760;// 10M
            String sdcardState = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(sdcardState)) {
                // SD卡根目录
                File sdCardDir = Environment.getExternalStorageDirectory();
                cachePath = new File(sdCardDir.getAbsolutePath() + File.separatorChar
                        + "qwbcg" + File.separatorChar + "image");
                maxSize *= 10;
            } else {
                cachePath = new File(ctx.getCacheDir(), "image");
            }

            if (!cachePath.exists()) {
                cachePath.mkdirs();
            }
            mInstance = new NetworkImageCache(cachePath, maxSize);

        }

        return mInstance;
    }

    public NetworkImageCache(File rootDirectory, int maxCacheSizeInBytes) {
        super(rootDirectory, maxCacheSizeInBytes);
    }

    public NetworkImageCache(File rootDirectory) {
        super(rootDirectory);
    }



    /** 根据URL获取缓存图片. */
    @Override
    public Bitmap getBitmap(String url) {
        // A missing entry gives null, which tells ImageLoader to fetch the image from the network.
        Entry requestedItem = get(url);

        if (requestedItem == null) {
            return null;
        }

        return BitmapFactory.decodeByteArray(requestedItem.data, 0,
                requestedItem.data.length);
    }

    /** 缓存图片. */
    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        Entry entry = new Entry();


        // 以可被BitmapFactory解码的格式保存
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        // PNG is lossless, so the quality argument 100 has no effect and the decoded bitmap keeps
        // every pixel, at the cost of larger files.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);

        entry.data = bos.toByteArray();
        // With maximum TTLs Volley never treats the entry as expired, so only the size limit
        // evicts it.
        entry.softTtl = Long.MAX_VALUE;
        entry.ttl = Long.MAX_VALUE;

        put(url, entry);
    }
}
