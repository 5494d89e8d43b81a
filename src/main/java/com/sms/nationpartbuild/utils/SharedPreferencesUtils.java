/*
 * Wraps one private SharedPreferences file with a single shared editor, storing and reading values
 * whose type is picked from the runtime class of the value or default given. The file and editor
 * are created in the static initializer, so MyApplication.superContext must already be set when
 * this class is first used.
 */
package com.sms.nationpartbuild.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.sms.nationpartbuild.app.MyApplication;

public class SharedPreferencesUtils {

    private static final String FILE_NAME = "nationpartbuild_share_date";
    private static SharedPreferences sp = MyApplication.superContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    private static SharedPreferences.Editor editor = sp.edit();

    /**
     * 存储数据到sp中
     *
     * @param key 键
     * @param obj 存储的对象
     */
    public static void setParam(String key, Object obj) {
        if (obj == null) {//判断存储对象是否为空，为空不存储
            return;
        }

        //判断存储对象的数据类型，然后进行相应的操作，
        String type = obj.getClass().getSimpleName();
        // Only the five listed boxed types are written; any other type, such as Double, falls
        // through with nothing put, though commit still runs.
        if ("String".equals(type)) {
            editor.putString(key, (String) obj);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) obj);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) obj);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) obj);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) obj);
        }

        // commit writes synchronously on the calling thread and persists everything pending on the
        // shared editor.
        editor.commit();
    }

    /**
     * 从sp中获取Object数据，设置默认数据
     *
     * @param key    键
     * @param defObj 默认值
     */
    public static Object getParam(String key, Object defObj) {
        //判断sp中默认数据类型，然后进行相应的操作，
        Object result = null;
        // defObj must not be null, since getClass is called on it. A literal 0 boxes to Integer
        // and selects getInt, while 0L selects getLong, and an unsupported type returns null.
        String type = defObj.getClass().getSimpleName();
        if ("String".equals(type)) {
            result = sp.getString(key, (String) defObj);
        } else if ("Integer".equals(type)) {
            result = sp.getInt(key, (Integer) defObj);
        } else if ("Boolean".equals(type)) {
            result = sp.getBoolean(key, (Boolean) defObj);
        } else if ("Float".equals(type)) {
            result = sp.getFloat(key, (Float) defObj);
        } else if ("Long".equals(type)) {
            result = sp.getLong(key, (Long) defObj);
        }
        return result;
    }


    /**
     * The Context argument is not used, and the whole file is emptied through the shared editor.
     */
    public static void clearData(Context mContext) {

        editor.clear();
        editor.commit();
    }

}
