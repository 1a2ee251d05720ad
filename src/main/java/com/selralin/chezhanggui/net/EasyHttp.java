/*
 * Sends form or multipart POST requests on a four-thread pool and parses the JSON reply into a
 * ResultBean, which the listener gets on the main thread. post builds and sends the body through
 * formBody or multipartBody, read collects the reply, and parseData converts the data field.
 * Before the failure callback runs, codes 1001 and 1002 are turned into EventBus events. All calls
 * share one static executor, one main-thread handler and one Gson instance.
 */
package com.selralin.chezhanggui.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.eventbus.LoginDialogEventbus;
import com.selralin.chezhanggui.eventbus.LoginEventbus;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络请求：以表单（有文件时为 multipart）POST 到服务器，把返回的 {rspCode, rspDesc, data} 解析为
 * ResultBean，并在主线程回调监听器
 */
public class EasyHttp {

    private static final String TAG = "EasyHttp";
    /** 成功 */
    public static final int CODE_SUCCESS = 1000;
    /** 未登录，需要重新登录 */
    public static final int CODE_NEED_LOGIN = 1001;
    /** 登录已失效（token 过期或在别处登录） */
    public static final int CODE_TOKEN_INVALID = 1002;
    /** 网络或解析错误 */
    public static final int CODE_NETWORK_ERROR = -1;

    /**
     * At most four requests run at once; further calls wait in the queue, and callbacks can come
     * back in a different order from the calls.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4);
    /**
     * Bound to the main looper, so listener methods run on the UI thread and may update views
     * directly.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new Gson();

    /**
     * Each doPost call invokes exactly one of these two methods, once, on the main thread.
     */
    public interface OnEasyHttpDoneListener<T> {
        void onEasyHttpSuccess(ResultBean<T> resultBean);

        void onEasyHttpFailure(int code, String msg);
    }

    /**
     * @param params 表单字段，可为 null
     * @param files  上传的文件，可为 null
     * @param clazz  data 的类型，null 时按 JSON 原样（字符串、数字、Map、List）
     * @param isList data 是否为 clazz 的列表
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void doPost(Context context, final String url, final Map<String, ?> params,
                              final Map<String, File> files, final Class<?> clazz, final boolean isList,
                              final OnEasyHttpDoneListener listener) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final ResultBean result = new ResultBean();
                try {
                    String body = post(url, params, files);
                    JsonObject json = new JsonParser().parse(body).getAsJsonObject();
                    // A reply without rspCode counts as a failure with code -1. A body that is not
                    // a JSON object throws and ends in the catch below.
                    result.rspCode = json.has("rspCode") ? json.get("rspCode").getAsInt() : CODE_NETWORK_ERROR;
                    result.rspDesc = json.has("rspDesc") && !json.get("rspDesc").isJsonNull()
                            ? json.get("rspDesc").getAsString() : null;
                    // Data is parsed only for code 1000; every other code reaches the listener
                    // with data null.
                    if (result.rspCode == CODE_SUCCESS) {
                        JsonElement data = json.get("data");
                        result.data = data == null || data.isJsonNull() ? null : parseData(data, clazz, isList);
                    }
                } catch (Exception e) {
                    Log.w(TAG, url, e);
                    result.rspCode = CODE_NETWORK_ERROR;
                    result.rspDesc = "网络异常，请稍后重试";
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result.rspCode == CODE_SUCCESS) {
                            listener.onEasyHttpSuccess(result);
                            return;
                        }
                        // Code 1001 posts a LoginEventbus on every such reply, while 1002 posts a
                        // LoginDialogEventbus only while isLogin is true. For example, three
                        // requests failing with 1002 together produce one dialog event, because
                        // the first one clears the flag. In every case the failure callback still
                        // runs afterwards.
                        if (result.rspCode == CODE_NEED_LOGIN) {
                            EventBus.getDefault().post(new LoginEventbus());
                        } else if (result.rspCode == CODE_TOKEN_INVALID && AppConfig.isLogin) {
                            // 一次失效的登录只提示一次：第一个 1002 起即视为未登录
                            AppConfig.isLogin = false;
                            EventBus.getDefault().post(new LoginDialogEventbus(result.rspDesc));
                        }
                        listener.onEasyHttpFailure(result.rspCode, result.rspDesc);
                    }
                });
            }
        });
    }

    /**
     * A null clazz means Object, and lists become a List of that class. String, or Object holding
     * a primitive, yields the primitive's text, so 5 becomes "5". String applied to an object or
     * array yields its JSON text. Anything else goes through Gson, where Object gives maps, lists
     * and Double numbers.
     */
    private static Object parseData(JsonElement data, Class<?> clazz, boolean isList) {
        Class<?> type = clazz == null ? Object.class : clazz;
        if (isList) {
            Type listType = TypeToken.getParameterized(java.util.List.class, type).getType();
            return GSON.fromJson(data, listType);
        }
        if (type == String.class || (type == Object.class && data.isJsonPrimitive())) {
            return data.isJsonPrimitive() ? data.getAsString() : data.toString();
        }
        return GSON.fromJson(data, type);
    }

    private static String post(String url, Map<String, ?> params, Map<String, File> files) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // The connect step may take up to 15 s and each read up to 30 s before an exception ends
        // the request as a network error.
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        byte[] body;
        // Null or empty files send a URL-encoded form; any file switches the whole request to
        // multipart.
        if (files == null || files.isEmpty()) {
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            body = formBody(params);
        } else {
            String boundary = "----EasyHttp" + UUID.randomUUID();
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            body = multipartBody(params, files, boundary);
        }
        // The stream is closed in every case, and a failed write also disconnects before the
        // exception is rethrown.
        OutputStream out = conn.getOutputStream();
        try {
            out.write(body);
        } catch (IOException e) {
            conn.disconnect();
            throw e;
        } finally {
            out.close();
        }
        int status = conn.getResponseCode();
        // Only 200 is accepted: a 404, for example, throws IOException("HTTP 404"), which doPost
        // turns into code -1.
        if (status != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + status);
        }
        return read(conn.getInputStream());
    }

    /**
     * Joins URL-encoded key=value pairs with '&' in the map's iteration order. A null value is
     * sent empty, and null params give an empty body. For example, type 1 and token "a b" become
     * type=1&token=a+b.
     */
    private static byte[] formBody(Map<String, ?> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                Object value = entry.getValue();
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(value == null ? "" : String.valueOf(value), "UTF-8"));
            }
        }
        return sb.toString().getBytes("UTF-8");
    }

    /**
     * Each param becomes a text part written as is, without escaping. Each file becomes a part
     * carrying its file name, with its content copied 8 KB at a time. The closing boundary ends
     * with "--", and the whole body is built in memory before sending.
     */
    private static byte[] multipartBody(Map<String, ?> params, Map<String, File> files, String boundary)
            throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                Object value = entry.getValue();
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                        + "\"\r\n\r\n" + (value == null ? "" : value) + "\r\n").getBytes("UTF-8"));
            }
        }
        for (Map.Entry<String, File> entry : files.entrySet()) {
            File file = entry.getValue();
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                    + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                    .getBytes("UTF-8"));
            InputStream in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        out.flush();
        return bytes.toByteArray();
    }

    /**
     * Reads until the stream reports its end, then decodes all the bytes as UTF-8 at once, so
     * multi-byte characters split across buffer reads stay intact.
     */
    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }
}
