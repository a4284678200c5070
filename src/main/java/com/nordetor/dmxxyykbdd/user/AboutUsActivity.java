/*
 * Shows an about-us page whose body is HTML text fetched from a URL held in a string resource.
 * injectView inflates the layout and stores the header and content views in fields. onCreate then
 * sets the title, makes the content scroll, and passes the URL and the handler to AsyncHttpPost.
 * Messages with code 96 that reach the handler put the first JSON array element into the content
 * view as HTML. Tapping the header's back layout finishes the activity.
 */
package com.nordetor.dmxxyykbdd.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.resources.BaseActivity;
import com.nordetor.fetch.http.AsyncHttpPost;
import com.nordetor.resources.StringIds;

import app.ui.binding.ToolbarHeaderBinding;
import app.ui.binding.TextItemBinding;

import org.json.JSONArray;

import immersion.StatusBarUtil;

public class AboutUsActivity extends BaseActivity {

    public LinearLayout backLayout;
    public TextView titleView;
    public TextView contentView;
    public TextItemBinding binding;

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread and can write to
     * contentView directly. Messages with other codes, and code-96 messages with a null obj, are
     * ignored.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                if (msg.what == 96) {
                    JSONArray array = (JSONArray) msg.obj;
                    if (array != null) {
                        // optString returns "" when index 0 is missing, so an empty array shows
                        // empty text rather than throwing.
                        String noticeString = array.optString(0, "");
                        contentView.setText(Html.fromHtml(noticeString));
                    }
                }
            }
        }
    };

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Reads binding, so injectView must already have run, or this line throws a
        // NullPointerException.
        StatusBarUtil.setStatusBarView(AboutUsActivity.this, binding.titleBar.statusBarView);
    }

    @Override
    public void injectView() {
        super.injectView();
        // Every view field comes from this binding, so onCreate, setListener and the handler all
        // need this method to run before them.
        binding = TextItemBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        ToolbarHeaderBinding headerBinding = binding.titleBar;
        backLayout = headerBinding.firstLayout;
        titleView = headerBinding.secondTextView;
        contentView = binding.contentText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isActivityValid()) return;
        titleView.setText("关于我们");
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        String url = getString(StringIds.aboutUsUrl);
        AsyncHttpPost.getInstance(handler).gethtml(url);
    }

    @Override
    public void setListener() {
        super.setListener();
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
