/*
 * Media helpers: one resolves a file path from a file or content uri, the other makes a centred
 * crop with a requested aspect ratio from a video's first frame.
 */
package com.sms.nationpartbuild.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

public class FileUtils {

    /** file: 或 content:（媒体库）uri 对应的文件路径，找不到时返回 null */
    public static String getFilePath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // Asks the content resolver for the DATA column only; a null cursor or an empty result
        // leaves path null.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * 视频第一帧做缩略图：按 width:height 的比例从中间裁出最大的一块（不缩小），取不到帧时返回 null
     */
    public static Bitmap createVideoThumbnail(String filePath, int width, int height) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap frame;
        try {
            // A bad path or unreadable source throws a RuntimeException here, which ends in null;
            // the finally block releases the retriever either way.
            retriever.setDataSource(filePath);
            frame = retriever.getFrameAtTime(0);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        if (frame == null) {
            return null;
        }
        int w = frame.getWidth();
        // Tries the full frame width first; for a 1920x1080 frame and a 100x100 request, h = 1920,
        // which is taller than 1080, so h becomes 1080 and w = 1080.
        int h = w * height / width;
        if (h > frame.getHeight()) {
            h = frame.getHeight();
            w = h * width / height;
        }
        // OPTIONS_RECYCLE_INPUT lets extractThumbnail recycle the full frame once the crop is
        // made.
        return ThumbnailUtils.extractThumbnail(frame, w, h, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }
}
