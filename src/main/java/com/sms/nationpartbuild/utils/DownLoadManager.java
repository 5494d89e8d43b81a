/*
 * Downloads a URL over HttpURLConnection into the app's file directory, names the file after the
 * URL's last path segment and reports the bytes read to a progress dialog while it copies.
 */
package com.sms.nationpartbuild.utils;

import android.app.ProgressDialog;

import com.sms.nationpartbuild.app.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownLoadManager {

    /** 下载文件到 MyApplication.filepath，进度显示在 pd 上 */
    public static File getFileFromServer(String path, ProgressDialog pd) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
        conn.setConnectTimeout(5000);
        try {
            // getContentLength returns -1 when the server sends no length, and that value then
            // becomes the dialog's maximum.
            pd.setMax(conn.getContentLength());
            File dir = new File(MyApplication.filepath);
            dir.mkdirs();
            // Everything after the last slash names the file, so a path ending in /app.apk is
            // saved as app.apk; FileOutputStream overwrites any file already there.
            File file = new File(dir, path.substring(path.lastIndexOf('/') + 1));
            try (InputStream is = conn.getInputStream(); FileOutputStream fos = new FileOutputStream(file)) {
                byte[] buffer = new byte[4096];
                int len;
                int total = 0;
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    total += len;
                    // Progress is the running byte total, on the same scale as the maximum set
                    // from the content length.
                    pd.setProgress(total);
                }
            }
            return file;
        } finally {
            conn.disconnect();
        }
    }
}
