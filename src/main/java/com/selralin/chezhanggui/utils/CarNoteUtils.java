/*
 * Caches the vehicle-license remark entries fetched from the server in static fields, so the app
 * requests them once and then looks them up locally. initCarNotes must finish successfully before
 * getCarNoteStr or getCarNoteList return data; until then they return "" and null. A failed
 * request caches nothing, so the next initCarNotes call requests again.
 */
package com.selralin.chezhanggui.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseArray;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.entity.LicenseRemarkVo;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * car notes 车辆注释 行驶证注册
 * <p>
 */

public class CarNoteUtils {
    /**
     * Maps each remark ID to its name for lookups by ID; it is filled in the same success callback
     * as carNoteList, so both are null or both are set.
     */
    @Nullable
    private static SparseArray<String> carNoteArray;
    @Nullable
    private static List<LicenseRemarkVo> carNoteList;

    public interface Callback {
        void onSuccess();

        void onFail();
    }

    /**
     * 初始化车辆提醒
     *
     * @param context  context
     * @param callback listener for success or fail
     */
    public static synchronized void initCarNotes(final Context context, final Callback callback) {
        // Both caches are present only after an earlier success, so the callback fires right away
        // with no request.
        if (carNoteArray != null && carNoteList != null) {
            callback.onSuccess();
        } else {
            // The request authenticates with the logged-in user's token, so AppConfig.userVo must
            // be set before this runs.
            Map<String, String> params = new HashMap<>();
            params.put("token", AppConfig.userVo.token);
            EasyHttp.doPost(context, ServerURL.GET_CARNOTES_LIST, params, null, LicenseRemarkVo.class, true, new EasyHttp.OnEasyHttpDoneListener<List<LicenseRemarkVo>>() {
                @Override
                public void onEasyHttpSuccess(ResultBean<List<LicenseRemarkVo>> bean) {
                    carNoteList = bean.data;
                    // The list size is used as the initial capacity, so the array does not grow
                    // while it is filled.
                    carNoteArray = new SparseArray<>(carNoteList.size());
                    for (LicenseRemarkVo vo : carNoteList) {
                        // append is fastest when IDs arrive in ascending order; otherwise it
                        // inserts in sorted position, and a repeated ID keeps the last name.
                        carNoteArray.append(vo.getID(), vo.getNAME());
                    }
                    callback.onSuccess();
                }

                @Override
                public void onEasyHttpFailure(int errorCode, String message) {
                    // The server message is shown to the user before the caller is told the load
                    // failed.
                    ToastUtil.showToastDefault(context, message);
                    callback.onFail();
                }
            });
        }
    }

    public static
    @NonNull
    String getCarNoteStr(int id) {
        // Before a successful load, every ID maps to an empty string.
        if (carNoteArray == null) {
            return "";
        } else {
            // An ID with no remark also gives an empty string, so callers never receive null.
            String str = carNoteArray.get(id);
            if (str == null) {
                return "";
            } else {
                return str;
            }
        }
    }

    /**
     * !!!! only read !!!!!
     *
     * @return list. you are not allow to update content of it.
     */
    public static
    @Nullable
    List<LicenseRemarkVo> getCarNoteList() {
        // Returns the cached list itself, so any change made by a caller alters the shared data.
        return carNoteList;
    }
}
