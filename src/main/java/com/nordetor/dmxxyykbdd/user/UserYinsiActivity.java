/*
 * Shows the user privacy policy ("用户隐私政策") as HTML in a scrolling TextView. onCreate asks
 * AsyncHttpPost to fetch the page named by the privacyPolicy string resource. messageHandler runs
 * on the main looper and, for a what=96 reply, renders the first element of the JSONArray. The
 * views come from the TextItemBinding set up in injectView, which must have run before onCreate
 * sets the title.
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

import app.ui.binding.TextItemBinding;

import org.json.JSONArray;

import immersion.StatusBarUtil;

public class UserYinsiActivity extends BaseActivity {

    public TextItemBinding binding;

    public LinearLayout backButton;
    public TextView titleView;

    public TextView contentView;


    @Override
    public void injectView() {
        super.injectView();

        binding = TextItemBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());

        backButton = binding.titleBar.firstLayout;
        titleView = binding.titleBar.secondTextView;
        contentView = binding.contentText;


    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // 设置顶部状态栏颜色
        StatusBarUtil.setStatusBar(this, binding.titleBar.toolbar);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An invalid activity gets neither a title nor a fetch.
        if (!isActivityValid()) {
            return;
        }
        titleView.setText("用户隐私政策");
        // Lets the TextView scroll its own content, so text longer than the view stays reachable.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The resource string's value is passed as is. The reply arrives later as a what=96
        // message.
        AsyncHttpPost.getInstance(messageHandler).gethtml(getString(StringIds.privacyPolicy));
    }

    @ Override
    public void setListener() {
        super.setListener();

        backButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }
        );
    }


    /**
     * The main looper makes the setText below run on the UI thread.
     */
    public Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null) return;

            switch (msg.what) {
                // Any other what code matches no case and leaves the text unchanged.
                case 96:
                    JSONArray htmls = (JSONArray) msg.obj;
                    if (htmls != null) {
                        // Only element 0 is shown. A missing element gives "", which clears the
                        // view.
                        String html1=htmls.optString(0,"");
                        contentView.setText(Html.fromHtml(html1));
                    }
            }
        }
    };


}
