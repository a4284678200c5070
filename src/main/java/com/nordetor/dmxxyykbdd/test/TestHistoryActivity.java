/*
 * Lists past test results for one unit. initData reads the "unit_id" extra and, when it is
 * non-empty, asks AsyncHttpPost to fetch the history with mHandler as the reply target. The
 * handler turns a what-137 reply holding a JSONArray into MessageInfo records and shows them
 * through HistoryAdapter, which renders each row's creation time and whole-number score. Any other
 * reply, or one with no rows, shows a toast and closes the screen.
 */
package com.nordetor.dmxxyykbdd.test;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nordetor.resources.BaseActivity;
import com.nordetor.fetch.http.AsyncHttpPost;
import com.nordetor.resources.ResourceIds;
import com.nordetor.resources.LayoutIds;
import com.nordetor.dmxxyykbdd.adpter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

import databinding.ListPageBinding;

import org.json.JSONArray;

import immersion.StatusBarUtil;
import app.dialog.ToastUtil;

public class TestHistoryActivity extends BaseActivity {
    public LinearLayout backButton;
    public ListView listView;
    public HistoryAdapter adapter;

    public String unitId;
    /**
     * A new list replaces this on each what-137 reply that carries data; it stays null until such
     * a reply arrives.
     */
    public ArrayList<MessageInfo> records;
    public ListPageBinding binding;

    /**
     * Bound to the main looper, so the adapter and list view are updated on the UI thread
     * whichever thread sends the reply.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg != null){
                // Code 137 marks a history reply. msg.obj is cast to JSONArray, so it must hold
                // either a JSONArray or null.
                if (msg.what == 137) {
                    JSONArray data = (JSONArray) msg.obj;
                    if (data != null){
                        records = new ArrayList<MessageInfo>();
                        for (int i = 0; i < data.length(); i++) {
                            // Each row is an array indexed as [id, name, used time, score,
                            // created_at]; fields that are missing fall back to 0 or "".
                            JSONArray arr = data.optJSONArray(i);
                            int practice_test_id = arr.optInt(0, 0);
                            String practice_test_name = arr.optString(1, "");
                            int used_time = arr.optInt(2, 0);
                            int score = arr.optInt(3, 0);
                            String created_at = arr.optString(4, "");
                            MessageInfo messageInfo = new MessageInfo();
                            messageInfo.setId(String.valueOf(practice_test_id));
                            // The fields of MessageInfo are reused: the title holds the user id,
                            // the message the unit id, the data the score, the detail the used
                            // time, the url the name and the hint the creation time.
                            messageInfo.setTitle(String.valueOf(myuser.userId));
                            messageInfo.setMessage(unitId);
                            messageInfo.setData(String.valueOf(score));
                            messageInfo.setDetail(String.valueOf(used_time));
                            messageInfo.setHint(created_at);
                            messageInfo.setUrl(practice_test_name);
                            records.add(messageInfo);
                        }
                    }

                    // An empty array leaves records as an empty list. If no earlier reply has set
                    // records, a reply whose data is null leaves it null. Both cases show the
                    // no-record toast and finish the activity.
                    if (records != null && records.size() > 0) {
                        adapter = new HistoryAdapter(TestHistoryActivity.this, records);
                        listView.setAdapter(adapter);
                    }else {
                        ToastUtil.showMessage("暂无记录！");
                        finish();
                    }
                } else {
                    ToastUtil.showMessage("暂无记录！");
                    finish();
                }
            }


        }
    };

    @Override
    public void initData() {
        // The intent is expected to carry extras holding unit_id. When the value is null or empty,
        // no request is sent and only an error toast shows, so the screen stays open with an empty
        // list.
        Bundle bundle=this.getIntent().getExtras();
         unitId = bundle.getString("unit_id");
         if (unitId != null && !unitId.equals("")) {
             AsyncHttpPost.getInstance(mHandler).testhistory(unitId);
         }else {
             ToastUtil.showError("数据错误！");
         }

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        StatusBarUtil.setTitleBar(this, binding.titleBar);
    }

    @Override
    public void injectView() {
        super.injectView();
        binding = ListPageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        listView = binding.listView;
        // The list container doubles as the back control; setListener makes a click on it finish
        // the activity.
        backButton = binding.listContainer;
    }

    /**
     * Left empty without a super call, so no base initView work runs for this screen.
     */
    @Override
    public void initView() {
    }

    @Override
    public void setListener() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TestHistoryActivity.this.finish();
            }
        });
    }

    /**
     * Caches a row's two text views in that row's tag, so recycled rows skip findViewById.
     */
    public class ViewHolder {
        public TextView timeView;
        public TextView contentView;

        public ViewHolder(TextView time, TextView content) {
            this.timeView = time;
            this.contentView = content;
        }
    }

    /**
     * Renders MessageInfo rows from the datas list and layoutInflater supplied by BaseListAdapter.
     * Each row's id is its position.
     */
    public class HistoryAdapter extends BaseListAdapter {
        public HistoryAdapter(Context context, List<MessageInfo> datas) {
            super(context, datas);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated only when the list has no view to recycle. Otherwise the
            // holder saved in the tag is reused.
            if (convertView == null) {
                convertView = layoutInflater.inflate(LayoutIds.item_test_history, null);
                TextView time = (TextView) convertView.findViewById(ResourceIds.tv_time);
                TextView content = (TextView) convertView.findViewById(ResourceIds.tv_content);

                holder = new ViewHolder(time, content);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            MessageInfo messageInfo = (MessageInfo) datas.get(position);
            // Shows the first 16 characters of the creation time kept in the hint, so that text
            // needs at least 16 characters.
            holder.timeView.setText(messageInfo.getHint().substring(0,16));
            // The score is cut at the first dot, e.g. "85.5" shows as "85"; getData holds it.
            if (messageInfo.getData().contains(".")){
                holder.contentView.setText(messageInfo.getData().split("\\.")[0]);
            }else {
                holder.contentView.setText(messageInfo.getData());
            }


            return convertView;
        }
    }
}
