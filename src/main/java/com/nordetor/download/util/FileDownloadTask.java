/*
 * Downloads one URL to a local file on a background thread and reports progress and the outcome to
 * a listener. doInBackground takes the URL as its first argument and the target path as its
 * second. It returns that path on success, or a string starting with "ERR_". Percentages reach the
 * listener through onProgressUpdate, and the final string through onPostExecute and deliverResult.
 */
package com.nordetor.download.util;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloadTask extends AsyncTask<String, Integer, String> {

    public interface DownloadListener {
        void onDownloadComplete(String result);
        void onDownloadProgress(Integer... values);
    }

    /**
     * May be null, in which case progress and results are dropped.
     */
    public final DownloadListener listener;

    public FileDownloadTask(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public String doInBackground(String... sUrl) {

        InputStream input = null;
        OutputStream output = null;
        HttpURLConnection connection = null;

        // Both arguments are required; with fewer, an ArrayIndexOutOfBoundsException is thrown
        // outside the try and is not caught here.
        String sUrlStr = sUrl[0];
        String myFilePath = sUrl[1];
        int fileLength;
        try {
            URL url = new URL(sUrlStr);
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();

            // expect HTTP 200 OK, so we don't mistakenly save error report
            // instead of the file
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "ERR_Server returned HTTP " + connection.getResponseCode()
                        + " " + connection.getResponseMessage();
            }

            // This is -1 when the server sends no length, which turns off progress; 0 means an
            // empty body, which is rejected after the loop.
            fileLength = connection.getContentLength();

            // download the file
            input = connection.getInputStream();
            output = new FileOutputStream(myFilePath);

            byte data[] = new byte[1024];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                // Checked once per chunk, after each read returns. AsyncTask passes a cancelled
                // task's result to onCancelled, not onPostExecute, so this string does not reach
                // the listener.
                if (isCancelled()) {
                    input.close();
                    return "ERR_CANCELLED";
                }
                total += count;
                if (fileLength > 0)
                    publishProgress((int) (total*100 / fileLength));
                output.write(data, 0, count);
            }
        } catch (Exception e) {
            // Any failure, such as a bad URL or a path that cannot be written, becomes "ERR_" plus
            // the exception text; the finally block still closes the streams and disconnects.
            return "ERR_" + e.toString();
        } finally {
            try {
                if (output != null) {
                    output.flush();
                    output.close();
                }

                if (input != null)
                    input.close();
            } catch (IOException ignored) {
            }

            if (connection != null)
                connection.disconnect();
        }

        // an empty download is deleted and reported as an error
        if (fileLength==0) {
            File f = new File(myFilePath);

            if (f.isFile() && f.exists()) {
                boolean isdel=f.delete();
                if(isdel == false){
                    return "ERR_FAIL_DELFILE";
                }
            }
            return "ERR_FILE_SIZE";
        }
        return myFilePath;
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        if (listener != null) {
            listener.onDownloadProgress(values);
        }
    }

    @Override
    public void onPostExecute(String result) {
        deliverResult(result);
    }

    /**
     * Callers tell failure from success only by the "ERR_" prefix.
     */
    public void deliverResult(String str) {
        if (listener != null) {
            listener.onDownloadComplete(str);
        }
    }

}
