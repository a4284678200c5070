/*
 * Shows a modal dialog that lists paid records from a server JSON array and logs the user in again
 * under the record they pick. The constructor turns each inner array into a PaidRecord and
 * inflates the layout through initViews. It attaches a RecordAdapter and ItemClickListener only
 * when at least one record survives filtering. Tapping a row makes it selectedRecord, and the
 * confirm button writes that record's values into preferences and the shared session, then posts
 * its extra value with this object's handler as the callback. The handler checks the returned user
 * id against the session, stores the user index, logs out and opens LoginActivity.
 */
package app.login.purchase;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.nordetor.resources.LoginActivity;
import com.nordetor.resources.R;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.dmxxyykbdd.book.Book;
import com.nordetor.fetch.http.AsyncHttpPost;
import com.nordetor.download.util.AppPreferences;
import com.nordetor.download.util.AppUtils;

import json.JsonUtils;
import appglobals.UserInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;

public class RecordSelectDialog {

    private Dialog dialog;
    private View contentView;
    private LayoutInflater layoutInflater;
    /**
     * Set only by ItemClickListener after a row passes its checks; the confirm button will not
     * proceed while it is null or its recordId is not positive.
     */
    private PaidRecord selectedRecord = null;
    /**
     * Called from the constructor before records, hasRecords and adapter are assigned; the click
     * listeners read those fields only when tapped, so they see the values the constructor sets
     * afterwards.
     */
    private void initViews() {
        contentView =  layoutInflater.inflate(R.layout.dialog_layout, null);
        selectedRecord = null;
        ((Button)contentView.findViewById(R.id.confirmButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // hasRecords stops a confirm from the empty-state layout; in every failing case a
                // toast reports that no record was chosen and nothing is saved.
                if (hasRecords && selectedRecord != null && selectedRecord.getRecordId() > 0) {
                    book = new Book();
                    // The record's deviceLimit value, not its recordId, becomes the book id, both
                    // in a new Book serialized to preferences and in the session.
                    book.setId(String.valueOf(selectedRecord.getDeviceLimit()));
                    AppPreferences.setBookId(context, String.valueOf(selectedRecord.getDeviceLimit()));
                    AppPreferences.setBook(context, JsonUtils.toJson(book));
                    // session.userId must be set before the request below, because the handler
                    // accepts only a reply whose first element equals it.
                    session.userId = selectedRecord.getRecordId();
                    // commit() writes synchronously, so the stored UserID is saved before the
                    // request starts.
                    SharedPreferences pref = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("UserID", session.userId);
                    editor.commit();
                    if (session.bookId != selectedRecord.getDeviceLimit()) session.setBookId(selectedRecord.getDeviceLimit());
                    // The reply comes back through handler as a message with what 172.
                    AsyncHttpPost.getInstance(handler).saveuserinfo(selectedRecord.getExtra());
                } else Toast.makeText(context, "您没有选择付费记录，登录失败。", Toast.LENGTH_LONG).show();
            }
        });
        ((Button)contentView.findViewById(R.id.closeButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { if (dialog != null && dialog.isShowing()) dialog.dismiss(); }
        });
    }

    /**
     * Plain holder for one parsed row; after construction only selected changes, toggled by
     * ItemClickListener.
     */
    private static class PaidRecord {
        private boolean selected = false;
        private int recordId = 0;
        private int deviceLimit = 0;
        private String title = "";
        private String subtitle = "";
        private String date = "";
        private String remark = "";
        private int quantity = 0;
        private String extra = "";

        boolean isSelected() { return selected; }
        void setSelected(boolean isSelected) { this.selected = isSelected; }
        int getRecordId() { return recordId; }
        void setRecordId(int recordId) { this.recordId = recordId; }
        int getDeviceLimit() { return deviceLimit; }
        void setDeviceLimit(int deviceLimit) { this.deviceLimit = deviceLimit; }
        String getTitle() { return title; }
        void setTitle(String title) { this.title = title; }
        String getSubtitle() { return subtitle; }
        void setSubtitle(String subtitle) { this.subtitle = subtitle; }
        String getDate() { return date; }
        void setDate(String date) { this.date = date; }
        /**
         * getNote returns the remark field, which the adapter and the click listener compare with
         * MyApplication.getDeviceCode().
         */
        String getNote() { return remark; }
        void setNote(String remark) { this.remark = remark; }
        int getQuantity() { return quantity; }
        void setQuantity(int quantity) { this.quantity = quantity; }
        public String getExtra() { return extra; }
        public void setExtra(String extra) { this.extra = extra; }
    }

    /**
     * Binds records to item_layout rows using a ViewHolder cached in each view's tag; positions
     * here are data positions, already shifted past the list header.
     */
    private class RecordAdapter extends BaseAdapter {
        private final ArrayList<PaidRecord> records;
        /**
         * -1 means no row is highlighted; changed only through setSelectedPosition.
         */
        private int selectedPosition = -1;

        RecordAdapter(ArrayList<PaidRecord> records) { this.records = records; }

        @Override
        public int getCount() { return records.size(); }

        @Override
        public Object getItem(int position) { return null; }

        @Override
        public long getItemId(int position) { return position; }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.item_layout, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.radio = convertView.findViewById(R.id.radioId);
                viewHolder.titleView = convertView.findViewById(R.id.titleId);
                viewHolder.dateView = convertView.findViewById(R.id.dateId);
                viewHolder.subtitleView = convertView.findViewById(R.id.subtitleId);
                viewHolder.idView = convertView.findViewById(R.id.idId);
                convertView.setTag(viewHolder);
            } else viewHolder = (ViewHolder) convertView.getTag();

            // The background is reset for every other row because convertView may be a recycled
            // view that was highlighted before.
            if (selectedPosition == position) convertView.setBackgroundResource(R.drawable.item_selected);
            else convertView.setBackgroundResource(0);

            PaidRecord record = records.get(position);
            viewHolder.radio.setChecked(record.isSelected());
            // Disables the radio when quantity is 2 or more and the note differs from this
            // device's code; for example, quantity 1 is never disabled here, and quantity 3 is not
            // disabled when the note equals the device code.
            if (!(record.getQuantity() < 2) && !MyApplication.getDeviceCode().equals(record.getNote())) viewHolder.radio.setEnabled(false);
            viewHolder.idView.setText(String.valueOf(record.getRecordId()));
            viewHolder.subtitleView.setText(record.getSubtitle());
            viewHolder.dateView.setText(record.getDate());
            viewHolder.titleView.setText(record.getTitle());
            return convertView;
        }

        void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        class ViewHolder {
            RadioButton radio;
            TextView titleView, subtitleView, dateView, idView;
        }
    }

    /**
     * Keeps selection state in step in three places: each record's selected flag, selectedRecord,
     * and the adapter's highlighted position.
     */
    private class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // the list has one header row before the records
            int dataPosition = position - 1;
            // Example: tapping the first record gives position 1 and dataPosition 0, while the
            // header at position 0 gives -1 and is ignored.
            if (dataPosition >= records.size() || dataPosition < 0) return;
            PaidRecord record = records.get(dataPosition);
            if (record.getRecordId() <= 0) return;
            // Same device rule as the adapter: a row with quantity 2 or more can be chosen only on
            // the device whose code is in its note; otherwise a toast explains and the current
            // selection stays as it was.
            if (record.getQuantity() >= 2 && !MyApplication.getDeviceCode().equals(record.getNote())) {
                Toast.makeText(context, "本应用按设备授权，您已经在太多设备上重新登录此账号，请使用您购买本应用的设备登录。", Toast.LENGTH_LONG).show();
                return;
            }
            // An out-of-date record only triggers a warning and is still selected.
            if (AppUtils.isDateBeforeToday(record.getDate())) Toast.makeText(context, "记录已超过有效期，您登录后可能需要重新购买。", Toast.LENGTH_LONG).show();
            // Clearing every flag first leaves exactly one record selected, so the radios act as a
            // single group.
            for (int i = 0; i < records.size(); i++) records.get(i).setSelected(false);
            record.setSelected(true);
            selectedRecord = record;
            adapter.setSelectedPosition(dataPosition);
            adapter.notifyDataSetChanged();
        }
    }

    private Context context;

    /**
     * Each inner array holds, in order, role, id, deviceLimit, title, subtitle, date, note,
     * quantity and extra; missing elements fall back to 0 or an empty string.
     */
    public RecordSelectDialog(Context context, JSONArray jsonArray) {
        this.context = context;
        dialog = new Dialog(context, R.style.dialogTheme);
        layoutInflater = LayoutInflater.from(context);
        initViews();
        records = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONArray array = jsonArray.optJSONArray(i);
                int role = array.optInt(0, 0);
                int id = array.optInt(1, 0);
                int deviceLimit = array.optInt(2, 0);
                String title = array.optString(3, "");
                String subtitle = array.optString(4, "");
                String date = array.optString(5, "");
                String note = array.optString(6, "");
                int quantity = array.optInt(7, 0);
                String extra = array.optString(8, "");
                // Rows with a non-positive role or id are dropped, so every stored record has a
                // recordId above zero.
                if (role > 0 && id > 0) {
                    // A date in the yyyy-MM-dd HH:mm:ss pattern is shortened to its yyyy-MM-dd
                    // part; if parsing fails, dateString stays empty and the raw string is kept
                    // instead.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    String dateString = "";
                    try {
                        Date tmp = sdf.parse(date);
                        if (tmp != null) {
                            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            dateString = sdf2.format(tmp);
                        }
                    } catch (ParseException e) { e.printStackTrace(); }
                    PaidRecord record = new PaidRecord();
                    record.setRecordId(id);
                    record.setDeviceLimit(deviceLimit);
                    record.setTitle(title);
                    record.setSubtitle(subtitle);
                    if (TextUtils.isEmpty(dateString)) record.setDate(date);
                    else record.setDate(dateString);
                    record.setQuantity(quantity);
                    record.setNote(note);
                    record.setExtra(extra);
                    records.add(record);
                }
            }
        }

        // With no records the empty text is shown and no adapter or listener is attached, so
        // adapter stays null and hasRecords blocks the confirm button.
        if (records.size() <= 0) {
            ((TextView) contentView.findViewById(R.id.emptyText)).setText("您没有付费记录，无需重新登录。");
            hasRecords = false;
        } else hasRecords = true;

        if (hasRecords) {
            ListView listView = contentView.findViewById(R.id.listView);
            LayoutInflater inflater = LayoutInflater.from(context);
            View headerView = inflater.inflate(R.layout.header_layout, null);
            // The header is added as non-selectable before setAdapter, which is why
            // ItemClickListener subtracts one from each position.
            listView.addHeaderView(headerView, null, false);
            adapter = new RecordAdapter(records);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new ItemClickListener());
        }
    }

    private Book book;
    private boolean hasRecords;
    private final UserInfo session = MyApplication.userInfo;
    private ArrayList<PaidRecord> records;
    private RecordAdapter adapter;

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread where the toasts are shown
     * and the activity is started.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null) return;
            // Only messages with what 172 are processed; msg.obj is then read as a JSONArray whose
            // first element is a user id and whose second is a user index.
            if (msg.what != 172) return;
            JSONArray jsonArray = (JSONArray) msg.obj;
            if (jsonArray == null) { Toast.makeText(context, "重新登录信息错误", Toast.LENGTH_LONG).show(); return; }
            int uId = jsonArray.optInt(0, 0);
            int userIndex = jsonArray.optInt(1, 0);
            // If the id does not match the one saved on confirm, nothing is stored and a toast
            // reports the error.
            if (uId == session.userId) {
                SharedPreferences pref = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("UserIndex", String.valueOf(userIndex));
                editor.commit();
                // Clears the ads preference and logs the session out before starting
                // LoginActivity.
                AppPreferences.setAppAds(context, "");
                MyApplication.getInstance().logout();
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            } else Toast.makeText(context, "重新登录用户错误", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Sizes the window to 90% of screen width and 60% of height; if the WindowManager is
     * unavailable, the 720x1280 fallback gives 648x768 pixels. Because the dialog is not
     * cancelable, back presses and outside taps do not dismiss it, while the close button does.
     */
    public void show() {
        if (dialog != null && dialog.getWindow() != null) {
            DisplayMetrics metrics;
            int width = 720;
            int height = 1280;
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                metrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(metrics);
                width = metrics.widthPixels;
                height = metrics.heightPixels;
            }
            dialog.getWindow().setContentView(contentView);
            dialog.getWindow().setLayout((int)(width * 0.9), (int)(height * 0.6));
            dialog.setCancelable(false);
            dialog.getWindow().setDimAmount(0.7f);
            dialog.show();
        }
    }
}
