/*
 * Shows the game units of the user's current book in a grid. onCreate sets the title and sends a
 * unit-list request with the book id. The main-thread handler turns a what-153 reply, a JSON array
 * of positional rows, into Unit objects and installs a UnitAdapter. The adapter decides per cell
 * whether the unit is locked: when the free flag is 1 or the book status is "1" every unit opens
 * GameLianActivity, otherwise only the first does and the rest open the purchase screen.
 */
package com.nordetor.dmxxyykbdd.game;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.resources.BaseActivity;
import com.nordetor.dmxxyykbdd.alipay.PayDemoActivity;
import com.nordetor.fetch.http.AsyncHttpPost;
import com.nordetor.download.util.AppPreferences;
import com.nordetor.dmxxyykbdd.word.Unit;

import java.util.ArrayList;

import app.ui.binding.GridPanelBinding4;

import org.json.JSONArray;

import immersion.StatusBarUtil;

import app.dialog.ToastUtil;

public class GameUnitListActivity extends BaseActivity {

    public GridPanelBinding4 binding;

    public TextView titleView;

    public LinearLayout firstLayout;

    public GridView gridView;

    /**
     * Bound to the main looper so the grid can be updated here; what 153 is the unit-list reply,
     * and any other code shows an error toast.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg !=null){
                switch (msg.what){
                    case 153: // 游戏单元列表返回
                        JSONArray jaRequest = (JSONArray) msg.obj;
                        // A null payload leaves the grid as it was.
                        if(jaRequest != null){
                            ArrayList<Unit> units = new ArrayList<>();
                            // Each row is read by position with idx++ as [unit id, game unit id,
                            // name, word count, combine count, certificate count], and missing
                            // entries become 0 or "". A row [5, 12, "Lesson 3", 40, 2, 1] yields a
                            // Unit with id "12", name "Lesson 3" and the user's current bookId.
                            for(int i = 0; i<jaRequest.length(); i++){
                                Unit unit = new Unit();
                                JSONArray jaItem = jaRequest.optJSONArray(i);
                                int idx = 0;
                                int unit_id = jaItem.optInt(idx++, 0);
                                int game_unit_id = jaItem.optInt(idx++, 0);
                                String name = jaItem.optString(idx++, "");
                                int word_count = jaItem.optInt(idx++, 0);
                                int combine_count = jaItem.optInt(idx++, 0);
                                int certificate_count = jaItem.optInt(idx++, 0);
                                unit.setId(String.valueOf(game_unit_id));
                                unit.setBook_id(String.valueOf(myuser.bookId));
                                unit.setName(name);
                                units.add(unit);
                            }
                            // A new adapter replaces any previous one each time a reply arrives.
                            gridView.setAdapter(new UnitAdapter(getBaseContext(), units )  );
                        }
                        break;
                    default:
                        ToastUtil.show("获取游戏单元信息出错！");
                        break;
                }
            }
        }
    };


    public static GridView getGridView(GameUnitListActivity activity) {
        return activity.gridView;
    }

    //重写沉浸式初始化方法
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Depends on binding, which injectView assigns.
        StatusBarUtil.setTitleBar(this, binding.toolbar.titleBarLayout);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void injectView(){
        super.injectView();
        // Inflates the layout and caches the grid, title and back button that the other methods
        // use.
        binding=GridPanelBinding4.inflate(getLayoutInflater ());
        setContentView (binding.getRoot ());

        gridView = binding.gridView;
        titleView = binding.toolbar.secondTextView;
        firstLayout = binding.toolbar.firstLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup stops here when the base class reports the activity as not usable.
        if (!isActivityValid()) {
            return;
        }

        // titleView must already be assigned by injectView at this point.
        titleView.setText("游戏");
        // Requests the units of the current book; the second argument 0 is passed as it stands,
        // and the reply is handled by handler.
        AsyncHttpPost.getInstance(handler).gameunits(String.valueOf(myuser.bookId), 0);
    }

    @Override
    public void setListener() {
        super.setListener();

        //点击返回关闭当前页面
        this.firstLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    // 单元列表项中的各个控件
    public class UnitHolder {
        /**
         * Holds the three child views of one grid cell so a recycled cell needs no findViewById
         * lookups.
         */
        public TextView lessonView;
        public TextView nameView;
        public LinearLayout lockLayout;

        public UnitHolder(TextView lessonView, TextView nameView, LinearLayout lockLayout) {
            this.lessonView = lessonView;
            this.nameView = nameView;
            this.lockLayout = lockLayout;
        }
    }

    // 自定义的数据源Adapter类
    public class UnitAdapter extends com.nordetor.dmxxyykbdd.adpter.BaseListAdapter {
        // 构造函数类
        public UnitAdapter(Context context, ArrayList datas) {
            super(context, datas);
        }

        @Override
        public long getItemId(int position) {
            // The list position serves as the row id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            UnitHolder holder = null;
            // A fresh cell is inflated and its views stored in its tag; a recycled cell reuses the
            // holder from its tag.
            if (convertView == null) {
                convertView = layoutInflater.inflate(com.nordetor.resources.LayoutIds.item_game_unit, null);
                TextView lessonView = (TextView) convertView.findViewById(com.nordetor.resources.ResourceIds.tv_lesson);
                TextView nameView = (TextView) convertView.findViewById(com.nordetor.resources.ResourceIds.tv_name);
                LinearLayout lockLayout = (LinearLayout) convertView.findViewById(com.nordetor.resources.ResourceIds.ll_lock);

                holder = new UnitHolder(lessonView, nameView, lockLayout);
                convertView.setTag(holder);
            } else {
                holder = (UnitHolder) convertView.getTag();
            }

            Unit unit = (Unit) datas.get(position);

            // Names containing "Lesson" are split at spaces and the second word is shown beside a
            // separate "Lesson" label, so "Lesson 3" shows "Lesson" and "3"; other names are shown
            // whole with the label hidden.
            if(unit.getName().contains("Lesson")){
                holder.lessonView.setVisibility(View.VISIBLE);
                holder.lessonView.setText("Lesson");
                holder.nameView.setText(unit.getName().split(" ")[1]);
            }else{
                holder.lessonView.setVisibility(View.GONE);
                holder.nameView.setText(unit.getName());
            }

            // Every cell is unlocked when the free flag is 1 or the book status is "1"; otherwise
            // each cell after the first shows the lock, so position 0 stays open.
            if(AppPreferences.getIfFree(GameUnitListActivity.this) == 1 || AppPreferences.getBookStatus(GameUnitListActivity.this).equals("1")) {
                holder.lockLayout.setVisibility(View.GONE);
            }else{
                if(position>0){
                    holder.lockLayout.setVisibility(View.VISIBLE);
                }else{
                    holder.lockLayout.setVisibility(View.GONE);
                }
            }

            // The click repeats the same unlock test so the lock icon and the action agree: in a
            // locked book, position 2 opens PayDemoActivity while position 0 opens the game.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(AppPreferences.getIfFree(GameUnitListActivity.this) == 1 || AppPreferences.getBookStatus(GameUnitListActivity.this).equals("1")) {
                        // Passes the unit's book id, game unit id and name as string extras.
                        Intent intent = new Intent(getApplicationContext(), GameLianActivity.class);
                        intent.putExtra("book_id", unit.getBook_id());
                        intent.putExtra("unit_id", unit.getId());
                        intent.putExtra("unit_name", unit.getName());
                        startActivity(intent);
                    }else  {
                        if(position>0){
                            Intent intent = new Intent(getApplicationContext(), PayDemoActivity.class);//购买页面
                            startActivity(intent);
                        }else{
                            Intent intent = new Intent(getApplicationContext(), GameLianActivity.class);
                            intent.putExtra("book_id",unit.getBook_id());
                            intent.putExtra("unit_id",unit.getId());
                            intent.putExtra("unit_name",unit.getName());
                            startActivity(intent);
                        }
                    }
                }
            });

            return convertView;
        }
    }
}
