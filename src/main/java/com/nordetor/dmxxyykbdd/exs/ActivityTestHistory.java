/*
 * Shows the past results of one test: initData reads the chosen test id and sends a history
 * request whose reply comes back to messageHandler as message 137. The handler turns each
 * positional JSON row into a HistoryRecord and binds the list to HistoryAdapter, or shows a notice
 * and closes the screen when nothing usable arrives. Tapping a row stores that record in
 * AppConfig.selectedRecord and opens ActivityExercise2. initImmersionBar, initData and setListener
 * read views that injectView assigns, so injectView must run first.
 */
package com.nordetor.dmxxyykbdd.exs;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nordetor.resources.AppConfig;
import com.nordetor.resources.BaseActivity;
import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;
import com.nordetor.dmxxyykbdd.adpter.BaseListAdapter;
import com.nordetor.fetch.http.AsyncHttpPost;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.ListPanelBinding;
import app.ui.binding.ToolbarHeaderBinding;

import app.quiz.HistoryRecord;

import org.json.JSONArray;

import immersion.StatusBarUtil;

import app.dialog.ToastUtil;

public class ActivityTestHistory extends BaseActivity {

    public LinearLayout backLayout;
    public TextView titleText;
    public ListView listView;
    /**
     * Set in initData and copied into every record built from the response.
     */
    public String testId;
    /**
     * Stays null until a 137 reply with a non-null array arrives; the adapter holds this same
     * list.
     */
    public ArrayList<HistoryRecord> records;

    public ListPanelBinding binding;

    /**
     * Bound to the main looper so the list and toasts are updated on the UI thread, whichever
     * thread posts the reply.
     */
    public Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A null message is ignored, leaving the screen open with an empty list.
            if (msg != null) {
                // 137: response of the test history request
                if (msg.what == 137) {
                    // Each element is itself an array read by position: record id, name, time
                    // used, score, finish time.
                    JSONArray responseText = (JSONArray) msg.obj;
                    if (responseText != null) {
                        // A new list is built for each reply, so an earlier result is replaced
                        // rather than appended to.
                        records = new ArrayList<>();
                        for (int i = 0; i < responseText.length(); i++) {
                            JSONArray record = responseText.optJSONArray(i);
                            int recordId = record.optInt(0, 0);
                            String name = record.optString(1, "");
                            int count = record.optInt(2, 0);
                            int correct = record.optInt(3, 0);
                            String data = record.optString(4, "");

                            HistoryRecord result = new HistoryRecord();

                            // The first slot is the record id that the replay asks for.
                            result.setId(String.valueOf(recordId));
                            result.setUserId(String.valueOf(myuser.userId));
                            result.setTestId(testId);
                            result.setCorrect(String.valueOf(correct));
                            result.setCount(String.valueOf(count));
                            result.setTime(data);
                            result.setName(name);
                            records.add(result);
                        }
                    }

                    // Both a null array and an empty array end here, e.g. a reply of [] builds
                    // zero records and closes the screen.
                    if (records != null && records.size() > 0) {
                        HistoryAdapter adapter = new HistoryAdapter(ActivityTestHistory.this, records);
                        listView.setAdapter(adapter);
                    } else {
                        ToastUtil.show("暂无记录！");
                        finish();
                    }

                } else {
                    // Any message other than 137 is treated as having no records and closes the
                    // screen.
                    ToastUtil.show("暂无记录！");
                    finish();
                }
            }
        }
    };


    @Override
    public void injectView() {
        super.injectView();
        // The binding is kept in a field because initImmersionBar needs its title bar after
        // inflation.
        binding = ListPanelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ToolbarHeaderBinding titleBar = binding.titleBar;
        backLayout = titleBar.firstLayout;
        titleText = titleBar.secondTextView;
        listView = binding.listView;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Passes the header layout so the status bar helper can adjust the title bar for the
        // system status bar.
        StatusBarUtil.setTitleBar(this, binding.titleBar.headerLayout);
    }

    @Override
    public void initData() {
        titleText.setText("测验结果");
        // The test id is the id of the paper chosen on the exercise home screen; empty or missing
        // stops before any request is sent.
        testId = AppConfig.currentInfo.getTitle();
        if (testId == null || testId.equals("")) {
            ToastUtil.showError("数据错误！");
        } else {
            AsyncHttpPost.getInstance(messageHandler).testhistory(testId);
        }
    }

    @Override
    public void setListener() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Caches a row's two text views in the row's tag so recycled rows skip the lookups.
     */
    public static class ViewHolder {
        public TextView dateView;
        public TextView scoreView;

        public ViewHolder(TextView dateView, TextView scoreView) {
            this.dateView = dateView;
            this.scoreView = scoreView;
        }
    }


    public class HistoryAdapter extends BaseListAdapter {

        public HistoryAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so they are not stable across a refreshed list.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            final ViewHolder holder;
            // A null convertView means a fresh row that must be inflated and tagged; otherwise the
            // holder set earlier is reused.
            if (convertView == null) {
                convertView = layoutInflater.inflate(LayoutIds.item_test_history, parent, false);
                TextView dateView = (TextView) convertView.findViewById(ResourceIds.tv_date);
                TextView scoreView = (TextView) convertView.findViewById(ResourceIds.tv_score);
                holder = new ViewHolder(dateView, scoreView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final HistoryRecord record = (HistoryRecord) datas.get(position);

            // Keeps the first 16 characters of the stored time; a time shorter than 16 characters
            // throws StringIndexOutOfBoundsException.
            holder.dateView.setText(record.getTime().substring(0, 16));
            // show only the integer part of the score
            if (record.getScore().contains(".")) {
                // The dot is escaped because split takes a regex; for example "87.5" is shown as
                // "87", while "90" takes the branch below unchanged.
                holder.scoreView.setText(record.getScore().split("\\.")[0]);
            } else {
                holder.scoreView.setText(record.getScore());
            }

            // The listener is set on every bind, so a recycled row opens the record now at its
            // position, not the one it first showed.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppConfig.selectedRecord = record;
                    Intent intent = new Intent(ActivityTestHistory.this, ActivityExercise2.class);
                    startActivity(intent);
                }
            });
            return convertView;
        }
    }

}
