/*
 * Sends signed JSON requests as multipart/form-data POSTs on a shared pool of five threads and
 * reports each outcome to a FetchCallback on the main thread. request fills a map with funcid and
 * brand, buildRequestJson adds the common fields and a signature and serialises it, and a
 * FetchTask is submitted to the executor. FetchTask.run opens the connection and writes the body
 * in the layout chosen by RequestType. It then reads the response either as plain JSON or as a
 * JSON block followed by file bytes, and handleResponse parses the JSON array. An HttpResult
 * carries the json text and message between these steps, and every callback call is posted through
 * a Handler on the main looper.
 */
package com.nordetor.fetch.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.download.util.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONException;

public class FetchClient {

    /**
     * Shared by every request sent through this client; restartExecutor replaces it only after it
     * has been shut down.
     */
    public ExecutorService executor;
    public FetchClient() {
        executor = Executors.newFixedThreadPool(5); // 最多 5 个并发线程
    }

    public abstract static class Holder {
        /**
         * Created when Holder is first initialised, which happens on the first getInstance call,
         * so all callers share one client and one pool.
         */
        public static final FetchClient INSTANCE = new FetchClient();

        public static FetchClient get() {
            return INSTANCE;
        }
    }

    public static FetchClient getInstance() {
        return Holder.get();
    }

    public void restartExecutor() {
        // A pool that is still running is kept as is; a new five-thread pool is created only once
        // shutdown has been called on the current one.
        if (executor.isShutdown()) {
            executor = Executors.newFixedThreadPool(5); // 最多 5 个并发线程
        }
    }

    /**
     * @param funcId   请求的功能id（funcid）
     * @param callback 请求响应回调
     */
    public void request(String funcId, FetchCallback callback) {
        // 构建 JSON 报文
        Map map = new HashMap<>();
        // Only funcid and brand are set here; buildRequestJson adds the common fields and the
        // signature to the same map.
        map.put("funcid", funcId);
        map.put("brand",  AppUtils.getBrandCode());
        // 使用JSON报文的方式传给服务器
        StringQuintet task = new StringQuintet(buildRequestJson(map, callback));
        // The base URL comes from the app.api.root system property, with a built-in default.
        // HTTP_JSON_2_JSON means the body holds only the JsonData part and the response is read as
        // plain JSON.
        FetchTask fetchTask = new FetchTask(System.getProperty("app.api.root", "https://app.example/v3/") + "Ufiles/marketapp", task, callback, RequestType.HTTP_JSON_2_JSON);
        // 添加到线程池执行
        executor.submit(fetchTask);
    }

    /**
     * 构建请求 JSON
     */
    public final String buildRequestJson(Map map, FetchCallback callback) {
        // A six-character random alphanumeric value sent as the nonce field.
        String nonce = AppUtils.randomAlphaNumeric(6);
        map.put("appid", "YOUR_APP_ID");
        map.put("userid", String.valueOf(MyApplication.userInfo.userId));
        map.put("appversion", String.valueOf(100005));
        map.put("api", "3");
        // Unix time in seconds, cast to int.
        map.put("time", String.valueOf((int) (System.currentTimeMillis() / 1000)));
        map.put("nonce", nonce);
        String signal = "";
        try {
            // The signature is computed before "signal" is put into the map, so it covers every
            // other field. If signing throws, HTTP_ERROR_SIGNALING is posted, signal stays "", and
            // the JSON is still returned and sent.
            signal = AppUtils.buildSignedQuery(map, 0);
        } catch (Exception e) {
            Log.e("FETCHTASK", "Error Signaling", e);
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(ErrorType.HTTP_ERROR_SIGNALING, "Error Signaling");
                    }
                });
            }
        }
        map.put("signal", signal);
        Gson gson = new Gson();
        // The raw map is serialised, so every value, including the signature, goes out as a string
        // field of one JSON object.
        return gson.toJson(map);
    }

    /**
     * 请求体：json 或 json+文件数据流；返回：json 或 json+文件数据流
     */
    public enum RequestType {
        /**
         * Each name reads "request layout _2_ response layout". JSONFILE on the left adds the
         * FileText and file parts to the body. JSONFILE on the right makes processResponse read
         * the Json-Length and File-Length headers through readJsonAndFile.
         */
        HTTP_JSON_2_JSON,
        HTTP_JSON_2_JSONFILE,
        HTTP_JSONFILE_2_JSON,
        HTTP_JSONFILE_2_JSONFILE
    }

    // 请求结果回调
    public interface FetchCallback {

        /**
         * handleResponse passes array index 2 (returncount) as webcode, index 3 (access_token) as
         * webmsg, index 4 as datajson, result.message as textcontent and result.data as
         * datastream.
         */
        void onSuccess(int webcode,
                       String webmsg,
                       JSONArray datajson,
                       String textcontent,
                       byte[] datastream);

        /**
         * 失败回调 （ 必须在主线程Handler中调用 ）
         */
        void onError(ErrorType errorType,
                     String errorMsg);

    }

    /**
     * Posted from buildRequestJson (SIGNALING), run on IOException (CONNECTION), processResponse
     * on a non-200 status (HTTPFAILED), readStream (INPUTSTREAM) and handleResponse (DATAEMPTY,
     * SERVERERROR, JSONARRAY).
     */
    public enum ErrorType{
        HTTP_ERROR_CONNECTION,
        HTTP_ERROR_INPUTSTREAM,
        HTTP_ERROR_JSONARRAY,
        HTTP_ERROR_SIGNALING,
        HTTP_ERROR_DATAEMPTY,
        HTTP_ERROR_SERVERERROR,
        HTTP_ERROR_HTTPFAILED
    }

    /**
     * One task per request, with all inputs final; run chains openConnection, writeRequestBody,
     * processResponse and handleResponse in that order.
     */
    public static class FetchTask implements Runnable {
        public final String url;
        public final StringQuintet request;
        public final FetchCallback callback;
        public final RequestType type;

        public FetchTask(String url,
                  StringQuintet request,
                  FetchCallback callback,
                  RequestType type) {
            this.url = url;
            this.request = request;
            this.callback = callback;
            this.type = type;
        }

        @Override
        public void run() {
            HttpResult result = new HttpResult();
            HttpURLConnection connection = null;
            try {
                //打开连接并设置属性
                connection = openConnection(url);
                //直接写出数据流
                writeRequestBody(connection, request, type);
                //处理服务器的响应
                if (processResponse(connection, result, type)) {
                    // Runs only after a 200 status; on any other status processResponse has
                    // already posted HTTP_ERROR_HTTPFAILED.
                    handleResponse(result);
                }
            } catch (IOException e) {
                Log.e("FETCHTASK", "HttpURLConnection Error", e);
                if (callback != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(ErrorType.HTTP_ERROR_CONNECTION, "HttpURLConnection Error");
                        }
                    });
                }
                result.message = result.message + e.getMessage();
            } finally {
                // Runs whether the steps finished or threw, so the connection is disconnected on
                // every path.
                closeConnection(connection);
            }
        }

        /**
         * 打开HTTP连接并配置请求属性
         */
        public final HttpURLConnection openConnection(String url) throws IOException {
            URL httpurl = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) httpurl.openConnection();
            connection.setRequestMethod("POST");
            // Both the connect and the read time out after 20 seconds.
            connection.setConnectTimeout(20 * 1000);
            connection.setReadTimeout(20 * 1000);
            String accept = "*/*";
            connection.setRequestProperty("Accept", accept);
            // Because gzip is offered, the response may arrive compressed, and decodeStream checks
            // Content-Encoding before reading.
            connection.setRequestProperty("Accept-Encoding", "gzip, deflate");
            // multipart 分隔符使用随机 UUID
            String mime = "multipart/form-data;boundary=" + UUID.randomUUID().toString();
            // The boundary is kept only in this header; writeRequestBody reads it back from there.
            connection.setRequestProperty("Content-Type", mime);
            connection.setDoOutput(true); // 允许输出
            connection.setDoInput(true);  // 允许输入
            connection.connect();
            return connection;
        }

        /**
         * 向HTTP请求写入请求体
         */
        public final void writeRequestBody(HttpURLConnection connection, StringQuintet request, RequestType type) throws IOException {
            // Splitting "multipart/form-data;boundary=<uuid>" at "=" gives two pieces, and since a
            // UUID contains no "=", boundary[1] is the whole boundary.
            String contentType = connection.getRequestProperty("Content-Type");
            String[] boundary = contentType.split("=");
            // try-with-resources 自动关闭资源
            try (DataOutputStream out = new DataOutputStream(connection.getOutputStream())) {
                // 根据类型写入数据
                switch (type) {
                    case HTTP_JSON_2_JSON:
                    case HTTP_JSON_2_JSONFILE:
                        // JSON-only requests write a single part followed by the closing
                        // "--boundary--" line.
                        writeJsonPart(out, boundary[1], request.first);
                        writeMultipartEnd(out, boundary[1]);
                        break;
                    // The body becomes JsonData, an optional FileText part (fourth), a file part
                    // named by second with filename third, the bytes of the file at path fifth, a
                    // CRLF and the closing delimiter.
                    case HTTP_JSONFILE_2_JSON:
                    case HTTP_JSONFILE_2_JSONFILE:
                        writeJsonPart(out, boundary[1], request.first);
                        writeFileText(out, boundary[1], request);
                        // The file bytes go straight after the part header from writeFileText; a
                        // CRLF is written between the file content and the closing boundary.
                        writeFileContent(out, request.fifth);
                        out.write("\r\n".getBytes());
                        writeMultipartEnd(out, boundary[1]);
                        break;
                }
            }
        }


        /**
         * 处理HTTP响应
         */
        public final boolean processResponse(HttpURLConnection connection, HttpResult result, RequestType type) throws IOException {
            // Leaving the try-with-resources in writeRequestBody closed the output stream, so the
            // body is complete before the status is read here.
            int statusCode = connection.getResponseCode();

            if (statusCode != HttpURLConnection.HTTP_OK) {
                if (callback != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(ErrorType.HTTP_ERROR_HTTPFAILED, "HTTP Return Error");
                        }
                    });
                }
                // Returning false makes run skip handleResponse.
                result.message = "HTTP失败：code=" + statusCode;
                return false;
            }

            switch (type) {
                case HTTP_JSON_2_JSON:
                case HTTP_JSONFILE_2_JSON:
                    // If reading fails, readStream posts HTTP_ERROR_INPUTSTREAM and returns "",
                    // and handleResponse then also posts HTTP_ERROR_DATAEMPTY for the same
                    // request.
                    result.json = readStream(connection.getInputStream(), connection.getHeaderField("Content-Encoding"));
                    break;
                case HTTP_JSON_2_JSONFILE:
                case HTTP_JSONFILE_2_JSONFILE:
                    readJsonAndFile(connection, result);
                    break;
                default:
                    break;
            }
            return true;
        }

        /**
         * 读取输入流 读取Json
         */
        public final String readStream(InputStream inputStream, String encoding) {
            // The stream is unwrapped if it is gzip, read to its end and decoded as UTF-8. The
            // finally block closes the decoded stream, and any exception, including a bad gzip
            // header, ends in "".
            try {
                InputStream decodeStream = decodeStream(inputStream, encoding);
                try {
                    byte[] bytes = readAll(decodeStream);
                    return new String(bytes, StandardCharsets.UTF_8);
                } finally {
                    if (decodeStream != null) decodeStream.close();
                }
            } catch (Exception e) {
                Log.e("FETCHTASK", "readInputStream Error", e);
                if (callback != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(ErrorType.HTTP_ERROR_INPUTSTREAM, "readInputStream Error");
                        }
                    });
                }
                return "";
            }
        }

        /**
         * 处理服务器响应
         */
        public final void handleResponse(HttpResult result) {
            // TextUtils.isEmpty is true for both null and "".
            if (TextUtils.isEmpty(result.json)) {
                if (callback != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(ErrorType.HTTP_ERROR_DATAEMPTY, "Server Data Empty");
                        }
                    });
                }
            } else {
                try {
                    //String ->jsonArray
                    JSONArray jsonArray = new JSONArray(result.json);
                    //取第一个索引值。使用opt方法避免异常
                    int webcode = jsonArray.optInt(0, -1);
                    String webmsg = jsonArray.optString(1, "");
                    // Any code other than 0 posts HTTP_ERROR_SERVERERROR with the server's message
                    // appended.
                    if (webcode != 0) {
                        if (callback != null) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onError(ErrorType.HTTP_ERROR_SERVERERROR, "Server Error:" + webmsg);
                                }
                            });
                        }
                    } else {
                        int returncount = jsonArray.optInt(2, 0);
                        String access_token = jsonArray.optString(3, "");
                        // For file responses, readJsonAndFile has already set message to the saved
                        // path, so webmsg is appended to it; "/dl/out_a.apk" plus "ok" gives
                        // "/dl/out_a.apkok".
                        if (TextUtils.isEmpty(result.message)) {
                            result.message = webmsg;
                        } else {
                            result.message += webmsg;
                        }
                        if (callback != null) {
                            // The values are captured as effectively final locals, so the posted
                            // Runnable reads them later on the main thread.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onSuccess(returncount,
                                            access_token,
                                            jsonArray.optJSONArray(4),
                                            result.message,
                                            result.data);
                                }
                            });
                        }

                    }
                } catch (JSONException e) {
                    // Thrown when result.json is not text that parses as a JSON array.
                    Log.e("FETCHTASK", "new JSONArray Error", e);
                    if (callback != null) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(ErrorType.HTTP_ERROR_JSONARRAY, "new JSONArray Error");
                            }
                        });
                    }
                }
            }
        }

        // 写入Json数据以multipart/form-data格式到HTTP请求的输出流中
        public final void writeJsonPart(DataOutputStream out, String boundary, String jsonData) throws IOException {
            // One form-data part: the delimiter line, the disposition header, a blank line, the
            // JSON text, then a CRLF.
            out.write(("--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"JsonData\"\r\n\r\n"
                    + jsonData + "\r\n").getBytes());
        }


        /**
         * The FileText part is written only when fourth is non-empty. The file part header then
         * ends with a blank line and no Content-Type, so writeFileContent's bytes follow it
         * directly.
         */
        public final void writeFileText(DataOutputStream out, String boundary, StringQuintet request) throws IOException {
            // === 1. 写入FileText文本数据（如果存在） ===
            if (!TextUtils.isEmpty(request.fourth)) {
                out.write(("--" + boundary + "\r\n"
                        + "Content-Disposition: form-data; name=\"FileText\"\r\n\r\n"
                        + request.fourth + //第四个字符串数据
                        "\r\n").getBytes());
            }

            // === 2. 写入文件数据的开头部分 ===
            // 只写文件头信息，而不写文件内容
            String fileInfo = "name=\"" + request.second + "\";filename=\"" + request.third + "\"";
            out.write(("--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; " + fileInfo + "\r\n\r\n")
                    .getBytes());
        }

        // 写入文件内容到HTTP请求的DataOutputStream中
        public final void writeFileContent(DataOutputStream out, String filePath) throws IOException {
            // With a null or empty path nothing is written, but the file part header is already
            // out, so the part is sent with empty content.
            if (!TextUtils.isEmpty(filePath)) {
                File auto = new File(filePath);
                try (FileInputStream fis = new FileInputStream(auto)) {
                    byte[] buffer = new byte[1024];
                    int len;
                    while ((len = fis.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                }
            }
        }

        public final void writeMultipartEnd(DataOutputStream out, String boundary) throws IOException {
            // The closing delimiter "--boundary--" ends the multipart body.
            out.write(("--" + boundary + "--\r\n").getBytes());
        }

        public final InputStream decodeStream(InputStream inputStream, String encoding) throws IOException {
            // contains matches any Content-Encoding value that includes "gzip"; any other value
            // returns the stream unchanged.
            if (!TextUtils.isEmpty(encoding) && encoding.contains("gzip")) {
                return new GZIPInputStream(inputStream);
            }
            return inputStream;
        }

        // 静默关闭连接
        public final void closeConnection(HttpURLConnection connection) {
            if (connection != null) {
                connection.disconnect();
            }
        }

        /**
         * Reads to end of stream in 1024-byte chunks and keeps the whole body in memory.
         */
        public final byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        }

        public final void readJsonAndFile(HttpURLConnection connection, HttpResult result) throws IOException {
            InputStream inputStream = connection.getInputStream();
            InputStream decodeStream = decodeStream(inputStream, connection.getHeaderField("Content-Encoding"));
            String LengthJson = connection.getHeaderField("Json-Length");  // 长度
            String LengthFile = connection.getHeaderField("File-Length");  // 长度
            // Both headers must be present and decimal; Integer.parseInt throws
            // NumberFormatException on null or non-numeric text.
            int jsonLength = Integer.parseInt(LengthJson);
            int fileLength = Integer.parseInt(LengthFile);

            //  1、读取 Json
            byte[] jsonBytes = new byte[jsonLength];
            int pos = 0, len;
            // read may return fewer bytes than asked, so the loop repeats until jsonLength bytes
            // arrive. If the stream ends early, the remaining bytes stay zero and are still
            // decoded. The lengths count decoded bytes, because reading goes through decodeStream.
            while (pos < jsonLength) {
                len = decodeStream.read(jsonBytes, pos, jsonLength - pos);
                if (len == -1) {
                    break;
                }
                pos += len;
            }
            result.json = new String(jsonBytes, StandardCharsets.UTF_8);

            //  2、读取FileData数据
            if (fileLength > 0) {
                // Check if the response contains a file
                String fileName = "";
                String filePath = "";
                // The output path comes from the request's file path: "/sdcard/dl/hello.apk" gives
                // filePath "/sdcard/dl/" and fileName "out_hello.apk", and the file is saved as
                // "/sdcard/dl/out_hello.apk".
                int index = request.fifth.lastIndexOf(File.separator);
                if (index != -1) {
                    filePath = request.fifth.substring(0, index + 1); //最后一个分隔符及之前的部分
                    fileName = request.fifth.substring(index + 1); //\hello.apk -> hello.apk
                    fileName = "out_" + fileName;  //下载文件最终名称
                }
                // Write the response file data to the local file
                try (FileOutputStream fileOutputStream = new FileOutputStream(filePath + fileName)) {
                    long bytesRead = 0;
                    byte[] bytes = new byte[1024];
                    while ((len = decodeStream.read(bytes)) != -1) {
                        bytesRead += len;
                        fileOutputStream.write(bytes, 0, len);
                    }
                    // message becomes the "out_" path actually written.
                    if (bytesRead > 0) {
                        result.message = filePath + fileName;
                    } else {
                        result.message = "";
                    }
                }
            }
            decodeStream.close();
        }

    }
}
