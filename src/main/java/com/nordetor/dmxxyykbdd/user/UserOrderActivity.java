/*
 * Shows a list of orders fetched over HTTP and lets the user switch the current textbook from one
 * of them. onCreate starts the request through AsyncHttpPost with messageHandler. The handler runs
 * on the main looper and turns a what=120 JSONArray into PaymentType records in the shared orders
 * field. That list then backs an OrderAdapter, which fills ViewHolder rows, and a click listener.
 * After a confirm dialog, the listener stores the order's book id, logs out and opens
 * LoginActivity.
 */
package com.nordetor.dmxxyykbdd.user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.resources.BaseActivity;
import com.nordetor.resources.LoginActivity;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.fetch.http.AsyncHttpPost;
import com.nordetor.resources.ResourceIds;
import com.nordetor.resources.LayoutIds;
import com.nordetor.download.util.AppPreferences;
import com.nordetor.dmxxyykbdd.view.ListViewForScrollView;
import com.nordetor.dmxxyykbdd.adpter.BaseListAdapter;

import java.util.ArrayList;

import app.ui.binding.ToolbarListBinding;

import app.dialog.ConfirmDialog;
import app.dialog.ToastUtil;

import org.json.JSONArray;

import app.login.purchase.PaymentType;
import immersion.StatusBarUtil;

public class UserOrderActivity extends BaseActivity {

    /**
     * binding holds the toolbar-and-list layout. backButton, titleView and listView are taken from
     * it only in injectView, so they stay null until it has run, and onCreate and the handler
     * depend on that.
     */
    public ToolbarListBinding binding;
    public LinearLayout backButton;
    public TextView titleView;
    public ListViewForScrollView listView;
    /**
     * Raw list of PaymentType filled by messageHandler. It stays null until the first what=120
     * message with data, and each such message replaces it rather than appending to it.
     */
    public ArrayList orders;


    @Override
    public void injectView() {
        super.injectView();

        // Calling setContentView with the inflated binding before reading its children makes the
        // three view fields point at the views actually shown.
        binding = ToolbarListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        backButton = binding.toolbarInclude.firstLayout;
        titleView = binding.toolbarInclude.secondTextView;
        listView = binding.listView;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // 设置顶部状态栏颜色
        StatusBarUtil.setStatusBar(this, binding.toolbarInclude.toolbar);

    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the base class reports the activity as not valid, neither the title nor the order
        // request is set up.
        if (!isActivityValid()) {
            return;
        }
        titleView.setText("我的订单");

        // The reply comes back later as a Message to messageHandler; onCreate does not wait for
        // it.
        AsyncHttpPost.getInstance(messageHandler).new_myorder();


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
     * Bound to the main looper, so the list, dialog and toast updates below run on the UI thread
     * even though the request is asynchronous.
     */
    public Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null) return;

            // Case 120 has no break and runs into default, so every message, whatever its what
            // code, reaches the orders check below.
            switch (msg.what) {
                case 120:
                    // Each element of data is itself an array. Positions 0 and 1 are joined with a
                    // space into the title, 3 goes to key, 4 to name, 5 to label, 8 to code (-1 if
                    // absent) and 9 to remark, the book id ("0" if absent).
                    JSONArray data = (JSONArray) msg.obj;
                    if (data != null) {
                        // A fresh list is built for each response. If data is null, whatever list
                        // was there before is kept.
                        orders = new ArrayList();
                        for (int i = 0; i < data.length(); i++) {
                            PaymentType pt=new PaymentType();
                            JSONArray item = data.optJSONArray(i);
                            // Example: an item starting ["Grade 3", "Vol 1", …] gives the title
                            // "Grade 3 Vol 1". Missing parts become "", so an item with neither
                            // gives a single space.
                            pt.title = item.optString(0,"")+ " " +item.optString(1,"");
                            pt.key = item.optString(3,"");
                            pt.name = item.optString(4,"");
                            pt.label = item.optString(5,"");
                            pt.setCode(item.optInt(8,-1));
                            pt.setRemark(item.optString(9,"0"));
                            orders.add(pt);
                        }
                    }

                default:
                    break;
            }

            // A null or empty list shows the toast "暂无订单记录" (no order records) and leaves the
            // list's adapter untouched.
            if (orders != null && orders.size()>0) {
                // A new adapter and click listener are attached on each pass, both over the
                // current orders list.
                listView.setAdapter(new OrderAdapter(getBaseContext(), orders));
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (parent != null) {
                            // The cast holds because handleMessage adds only PaymentType objects
                            // to the list behind this adapter.
                            PaymentType currentItem = (PaymentType) parent.getItemAtPosition(position);
                            if (currentItem != null) {
                                String remark=currentItem.getRemark();
                                String bookTitle=currentItem.getTitle();
                                // remark carries the book id as text. The default "0" parses to 0
                                // and fails the check below, so clicking an order without a book
                                // id does nothing. A remark of "12" gives 12 and opens the dialog.
                                int bookId=Integer.parseInt(remark);
                                if ( bookId > 0) {
                                    // Asks the user to confirm switching to the textbook named by
                                    // the order's title.
                                    String msg="确定切换到课本“"+bookTitle+"”吗？";
                                    ConfirmDialog dialog = ConfirmDialog.create(UserOrderActivity.this, "切换课本", msg,
                                            null, "确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    // On confirm, the book id is saved as the string
                                                    // preference and as an int on myuser, and the
                                                    // app-ads preference is cleared to "". All of this
                                                    // happens before logout and the LoginActivity start.
                                                    AppPreferences.setBookId(UserOrderActivity.this, remark);
                                                    myuser.setBookId(bookId);
                                                    AppPreferences.setAppAds(UserOrderActivity.this, "");

                                                    //重新登录
                                                    MyApplication.getInstance().logout();
                                                    // Built from the application context with no flags,
                                                    // and this activity is not finished here.
                                                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                                    startActivity(intent);
                                                }
                                            }, "取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // Cancel only closes the dialog; nothing is stored.
                                                    dialog.dismiss();
                                                }
                                            });
                                    dialog.show();
                                }

                            }
                        }
                    }

                });
            } else {
                ToastUtil.show("暂无订单记录");

            }
        }
    };


    /**
     * Renders each PaymentType as an item_user_order row. datas and layoutInflater are inherited
     * from BaseListAdapter.
     */
    public class OrderAdapter extends BaseListAdapter {

        public OrderAdapter(Context context, ArrayList datas) {
            super(context, datas);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh = null;
            // A row is inflated only when there is none to recycle. Its five TextViews are looked
            // up once and kept in the tag, and recycled rows get them back through getTag.
            if (convertView == null) {
                // Inflating with a null parent means the row root's layout params from XML are not
                // applied.
                convertView = layoutInflater.inflate(LayoutIds.item_user_order, null);
                TextView title = convertView.findViewById(ResourceIds.order_title);

                TextView payType = convertView.findViewById(ResourceIds.order_pay_type);
                TextView orderNo = convertView.findViewById(ResourceIds.order_no);
                TextView buyDate = convertView.findViewById(ResourceIds.order_buy_date);
                TextView validDate = convertView.findViewById(ResourceIds.order_valid_date);
                vh = new ViewHolder(title, payType, orderNo, buyDate, validDate);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            PaymentType user = (PaymentType) datas.get(position);
            vh.title.setText(user.getTitle());
            // The labels mean pay method, order number, purchase date and validity. Order number
            // shows name (item position 4), purchase date shows key (position 3), and validity
            // shows the label field (position 5).
            vh.payType.setText("支付方式：" + user.getLabel());
            vh.orderNo.setText("订单号：" + user.name);
            vh.buyDate.setText("购买日期："+user.key);
            vh.validDate.setText("有效期："+user.label);
            return convertView;
        }

        @Override
        public long getItemId(int position) {
            // Item ids are plain positions, so they shift whenever the list is rebuilt in a
            // different order.
            return position;
        }

    }


    /**
     * Holds one row's five TextViews. Constructor arguments must come in the order title, pay
     * type, order number, buy date, valid date, as getView passes them.
     */
    public class ViewHolder {
        public TextView title;
        public TextView payType;
        public TextView orderNo;
        public TextView buyDate;
        public TextView validDate;

        public ViewHolder(TextView tv0, TextView tv1, TextView tv2, TextView tv3, TextView tv4) {
            this.title = tv0;
            this.payType = tv1;
            this.orderNo = tv2;
            this.buyDate = tv3;
            this.validDate = tv4;

        }
    }

}
