/*
 * Holds a title, a path and a Uri in public fields with setters; only the path and the Uri have
 * getters.
 */
package com.nordetor.dmxxyykbdd.word;

import android.net.Uri;

public class MediaSource {
    public String title;
    public String path;
    public Uri uri;
    public void setTitle(String Title)
    {
        title = Title;
    }
    public void setPath(String Path)
    {
        path = Path;
    }
    public void setUri(Uri Uri) {uri = Uri;}
    public String getPath()
    {
        return path;
    }
    public Uri getUri() {return uri;}
}
