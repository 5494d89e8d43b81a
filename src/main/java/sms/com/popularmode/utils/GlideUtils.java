/*
 * Static wrappers around Glide that load images into ImageViews from URLs or files, with a default
 * or given placeholder, none, or a circular crop.
 */
package sms.com.popularmode.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.sms.nationpartbuild.R;

import java.io.File;

/**
 * 图片加载（Glide）
 */
public class GlideUtils {

    /** 网络图片，默认占位图 */
    public static void networkimg(Context context, String url, ImageView imageView) {
        // Delegates with the app's default drawable as placeholder.
        networkimg(context, url, imageView, R.drawable.morengxingwen);
    }

    /** 网络图片，指定占位图（加载中和失败时显示） */
    public static void networkimg(Context context, String url, ImageView imageView, int placeholder) {
        // Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /** 网络图片，无占位图 */
    public static void networkimgnoholder(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** 网络图片，裁成圆形 */
    public static void loadcircle(final Context context, String url, ImageView imageView) {
        // asBitmap decodes to a Bitmap so the target below can wrap it; centerCrop fills the
        // view's bounds before the bitmap is rounded.
        Glide.with(context).load(url).asBitmap().centerCrop().into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                // Replaces BitmapImageViewTarget's default of setting the bitmap directly with a
                // drawable made circular from it.
                RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                circle.setCircular(true);
                view.setImageDrawable(circle);
            }
        });
    }

    /** 本地图片文件 */
    public static void fileimg(Context context, File file, ImageView imageView) {
        // No placeholder or error drawable is set for files.
        Glide.with(context).load(file).into(imageView);
    }
}
