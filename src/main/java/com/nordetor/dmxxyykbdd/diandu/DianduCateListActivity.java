/*
 * Shows a book's read-along units as an expandable list of groups with their page entries, and
 * opens the reader at the page that was tapped. onCreate loads the current book from preferences
 * and calls loadCateData. That method either reuses the group and page lists cached on myuser or
 * requests them, and cateDataHandler parses the JSON reply into those lists. CateListAdapter draws
 * the groups and children and handles child taps. A tap can send a non-VIP user to the payment
 * screen, or set the start page, free limit and page JSON on AppConfig before starting
 * DianduMainActivity.
 */
package com.nordetor.dmxxyykbdd.diandu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.resources.BaseActivity;
import com.nordetor.dmxxyykbdd.alipay.PayDemoActivity;
import com.nordetor.dmxxyykbdd.book.Book;
import com.nordetor.fetch.http.AsyncHttpPost;
import com.nordetor.resources.AppConfig;
import com.nordetor.resources.DrawableIds;
import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.NetworkType;
import com.nordetor.resources.ResourceIds;
import com.nordetor.download.util.AppPreferences;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.ExpandableListPanelBinding;

import org.json.JSONArray;

import immersion.StatusBarUtil;

import json.JsonUtils;

import app.dialog.ToastUtil;

/**
 * Screen built from the expandable-list panel binding; views come from injectView, data from
 * myuser's cached lists or the handlers below.
 */
public class DianduCateListActivity extends BaseActivity {

    /**
     * Set in injectView; initImmersionBar and onCreate read views through it, so injectView must
     * run before them.
     */
    public ExpandableListPanelBinding binding;
    public TextView titleText;
    public LinearLayout backLayout;
    public Book book;
    public ExpandableListView listView;

    /**
     * Raw list of PageGroup objects, one per unit, each holding its child PageItems.
     */
    public ArrayList groupList;
    /**
     * Flat list of PageMain objects for all pages of all groups, in reply order; child taps index
     * into it.
     */
    public ArrayList pageList;
    /**
     * Created once, on the first data load; later loads only swap its groups through setGroups.
     */
    public CateListAdapter adapter;


    @Override
    public void initImmersionBar() {
        super.initImmersionBar();

        // Sets the status bar on the header's title bar, which needs binding to be inflated
        // already.
        StatusBarUtil.setTitleBar(this, binding.header.titleBar);
    }

    @Override
    public void initView() {
        super.initView();

    }

    @Override
    public void injectView() {
        super.injectView();

        // Inflating here and caching the header and list views lets onCreate use titleText and
        // listView directly.
        binding = ExpandableListPanelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());

        titleText = binding.header.secondTextView;
        listView = binding.expandableListView;
        backLayout = binding.header.firstLayout;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stops setup when the base class reports the activity as not valid, so no views are
        // touched and no data is loaded.
        if (!isActivityValid()) return;

        titleText.setText("课本点读");

        // An optional unit name from the starting Intent; when present and non-empty it replaces
        // the default title.
        String unit_name = getIntent().getStringExtra("unit_name");

        // The current book is stored as JSON in preferences; its has_diandu and id fields drive
        // loadCateData.
        book = JsonUtils.fromJson(AppPreferences.getBook(this), Book.class);
        // Removes the list's built-in group indicator, since getGroupView sets its own arrow icon.
        listView.setGroupIndicator(null);

        if (!TextUtils.isEmpty(unit_name)) {
            titleText.setText(unit_name);

        }

        loadCateData();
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

    /**
     * Loads only when the book's has_diandu parses to a positive number. It fetches only if both
     * lists cached on myuser are null, and otherwise binds the cached lists without a request.
     */
    public void loadCateData() {
        // For example "0" gives 0 and nothing loads, while "1" goes on. A value that is not a
        // number makes parseInt throw.
        int param2 = Integer.parseInt(book.has_diandu);

        if (param2 > 0) {
            ArrayList list = myuser.groupList;
            if (list == null && myuser.pageList == null) {

                // The dialog is kept on the shared field so cateDataHandler can dismiss it when
                // the reply arrives.
                dialog = showWaitDialog("加载中...", true, null);//正在加载

                // Passes book.id and cateDataHandler to AsyncHttpPost; cateDataHandler is where a
                // what==128 reply with a JSONArray is parsed.
                AsyncHttpPost.getInstance(cateDataHandler).new_dddatas(book.id);

            } else {
                // Cached path: the activity fields point at the same list objects as myuser, with
                // no copy.
                groupList = list;
                pageList = myuser.pageList;

                // First binding creates the adapter and opens group 0; on later calls the existing
                // adapter just gets the new groups and redraws.
                CateListAdapter listAdapter = adapter;
                if (listAdapter == null) {
                    adapter = new CateListAdapter(this, groupList);
                    listView.setAdapter(adapter);
                    listView.expandGroup(0);
                } else {
                    listAdapter.setGroups(groupList);

                }

            }

        }
    }

    /**
     * Bound to the main looper, so parsing and all list and adapter updates run on the UI thread.
     */
    public Handler cateDataHandler = new Handler (Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);

            if (message != null) {
                // Dismisses the wait dialog for any message, successful or not, so it never stays
                // open after a reply.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                int what = message.what;

                // Only what==128 is parsed; any other code shows the notice toast in the else
                // branch.
                if (what == 128) {
                    JSONArray jSONArray = (JSONArray) message.obj;
                    if (jSONArray != null) {
                        // Fresh lists replace any earlier cache on myuser, so a reload never
                        // appends to old data.
                        myuser.groupList = new ArrayList();
                        myuser.pageList = new ArrayList();

                        // Each entry is an array: [0] title, [1] group index, [2] child items, [3]
                        // pages, [4] read flag, [5] page count.
                        for (int i = 0; i < jSONArray.length(); i++) {
                            JSONArray jSONArray2 = jSONArray.optJSONArray(i);

                            String title = jSONArray2.optString(0, "");
                            // The group index defaults to 3 when missing. Pages of a group whose
                            // index is 3 are marked free below, and taps on children of an index-2
                            // group can go to payment.
                            int index = jSONArray2.optInt(1, 3);

                            JSONArray jSONArray3 = jSONArray2.optJSONArray(2);
                            JSONArray jSONArray4 = jSONArray2.optJSONArray(3);

                            int if_read = jSONArray2.optInt(4, 0);

                            // AppConfig.pageSpan is global and is overwritten by each group whose
                            // count is above 1, so the last such group wins. A count of 0 or 1
                            // leaves the earlier value in place.
                            int pageCount = jSONArray2.optInt(5, 1);
                            if (pageCount > 1) {
                                AppConfig.pageSpan = pageCount;

                            }

                            // One PageGroup per entry, holding only its title, index and child
                            // items; its pages go into the shared flat list.
                            PageGroup group = new PageGroup();
                            group.setTitle(title);

                            group.index = index;

                            List list = new ArrayList();

                            // Each child is [title, position, page index], with -1 as the default
                            // for missing numbers. The position is what the tap handler matches
                            // against PageMain.pageindex.
                            if (jSONArray3 != null) {
                                for (int j = 0; j < jSONArray3.length(); j++) {
                                    JSONArray jSONArray5 = jSONArray3.optJSONArray(j);
                                    String pageTitle = jSONArray5.optString(0, "");
                                    int pos = jSONArray5.optInt(1, -1);
                                    int pageIndex = jSONArray5.optInt(2, -1);

                                    PageGroup.PageItem item = new PageGroup.PageItem();
                                    item.setPageTitle(pageTitle);
                                    item.position = pos;
                                    item.pageIndex = pageIndex;

                                    list.add(item);

                                }

                            }

                            // Pages from every group are added to the one myuser.pageList, so a
                            // page's place in that list counts across groups.
                            if (jSONArray4 != null) {
                                for (int position = 0; position < jSONArray4.length(); position++) {
                                    PageMain pageMain = new PageMain();
                                    JSONArray jSONArray6 = jSONArray4.optJSONArray(position);

                                    int lpageindex = jSONArray6.optInt(0, 0);
                                    int pageindex = jSONArray6.optInt(1, 0);
                                    String page_photo = jSONArray6.optString(2, "");
                                    String page_width = jSONArray6.optString(3, "");
                                    String page_height = jSONArray6.optString(4, "");
                                    JSONArray jSONArray7 = jSONArray6.optJSONArray(5);

                                    // Page entry [0] becomes the page id as a string and [1] the
                                    // pageindex used for tap matching; [2] to [4] fill the name,
                                    // photo and photourl fields as shown.
                                    pageMain.setPage_id(String.valueOf(lpageindex));
                                    pageMain.setPage_name(page_photo);
                                    pageMain.pageindex = pageindex;
                                    pageMain.photo = page_width;
                                    pageMain.photourl = page_height;
                                    // For example, an entry with index 3 marks all its pages free,
                                    // and index 2 or 1 marks them not free.
                                    if (index == 3) {
                                        pageMain.if_free = true;

                                    } else {
                                        pageMain.if_free = false;
                                    }

                                    List<PageMain.TracksBean> list2 = new ArrayList<>();

                                    if (jSONArray7 != null) {
                                        // Each track is a 14-element array: id, audio start and
                                        // end, genre, the four box edges, text, sort, mp3 name,
                                        // read flag, read text and URL, with defaults when a field
                                        // is missing.
                                        for (int idx = 0; idx < jSONArray7.length(); idx++) {
                                            PageMain.TracksBean tracksBean = new PageMain.TracksBean();
                                            JSONArray jSONArray8 = jSONArray7.optJSONArray(idx);

                                            String track_id = jSONArray8.optString(0, "0");
                                            String track_austart = jSONArray8.optString(1, "");
                                            String track_auend = jSONArray8.optString(2, "");
                                            String track_genre = jSONArray8.optString(3, "");
                                            String track_left = jSONArray8.optString(4, "");
                                            String track_right = jSONArray8.optString(5, "");
                                            String track_top = jSONArray8.optString(6, "");
                                            String track_bottom = jSONArray8.optString(7, "");
                                            String track_txt = jSONArray8.optString(8, "");
                                            String track_sort = jSONArray8.optString(9, "");
                                            String mp3name = jSONArray8.optString(10, "");
                                            int if_read2 = jSONArray8.optInt(11, 0);
                                            String read_txt = jSONArray8.optString(12, "");
                                            String trackurl = jSONArray8.optString(13, "");

                                            // The book id comes from myuser.bookId, not from the
                                            // book loaded in onCreate.
                                            tracksBean.setBook_id(String.valueOf(myuser.bookId));
                                            tracksBean.setTrack_id(track_id);
                                            tracksBean.setTrack_austart(track_austart);
                                            tracksBean.setTrack_auend(track_auend);
                                            tracksBean.setTrack_genre(track_genre);
                                            tracksBean.setTrack_left(track_left);
                                            tracksBean.setTrack_right(track_right);
                                            tracksBean.setTrack_top(track_top);
                                            tracksBean.setTrack_bottom(track_bottom);
                                            tracksBean.setTrack_txt(track_txt);
                                            tracksBean.setTrack_sort(track_sort);
                                            tracksBean.setMp3name(mp3name);
                                            tracksBean.if_read = if_read2;
                                            tracksBean.read_txt = read_txt;
                                            tracksBean.trackurl = trackurl;

                                            list2.add(tracksBean);

                                        }

                                    }

                                    pageMain.setTracks(list2);

                                    // Pages are added in reply order, so pageList order is group
                                    // order, then page order within each group.
                                    myuser.pageList.add(pageMain);
                                }

                            }

                            group.setItems(list);
                            myuser.groupList.add(group);
                        }

                        // The activity fields share the newly built myuser lists, so later taps
                        // see the same data the cache holds.
                        groupList = myuser.groupList;
                        pageList = myuser.pageList;

                        CateListAdapter listAdapter = adapter;
                        if (listAdapter == null) {
                            adapter = new CateListAdapter(DianduCateListActivity.this, groupList);
                            listView.setAdapter(adapter);
                            listView.expandGroup(0);
                        } else {
                            listAdapter.setGroups(groupList);

                        }

                    }

                } else {
                    // Any what other than 128 shows this notice. The wait dialog has already been
                    // dismissed above.
                    ToastUtil.show("内容整理中");//正在整理

                }

            }

        }
    };

    /**
     * Takes an already built page list (what==50) and binds the existing groupList; it does not
     * build groups itself.
     */
    public Handler pageDataHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);

            if (message != null) {
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();

                int i = message.what;
                if (i == 50) {

                    // message.obj is expected to be an ArrayList of PageMain; it replaces pageList
                    // even when it is null or empty.
                    pageList = (ArrayList) message.obj;

                    // Both groups and pages must be non-empty to bind; otherwise the same notice
                    // toast is shown.
                    if (groupList != null&&!groupList.isEmpty()) {
                        if (pageList != null && !pageList.isEmpty()) {
                            CateListAdapter listAdapter = adapter;
                            if (listAdapter == null) {
                                adapter = new CateListAdapter(DianduCateListActivity.this, groupList);
                                listView.setAdapter(adapter);
                                listView.expandGroup(0);
                            } else {
                                listAdapter.setGroups(groupList);

                            }

                        } else {
                            ToastUtil.show("内容整理中");//正在整理

                        }

                    } else
                        ToastUtil.show("内容整理中");//正在整理

                } else {
                    // what==-50 shows the notice; any other code other than 50 is ignored without
                    // feedback.
                    if (i == -50)
                        ToastUtil.show("内容整理中");//正在整理


                }

            }

        }
    };

    // ========== 适配器 ========== //
    public class CateListAdapter extends BaseExpandableListAdapter {
        /**
         * Groups list kept as given, not copied, so it is the same object as the activity's
         * groupList.
         */
        public LayoutInflater inflater;
        public ArrayList groups;

        public CateListAdapter(Context context, ArrayList list) {
            inflater = LayoutInflater.from(context);
            groups = list;
        }

        /**
         * Children come from the PageGroup's own item list, indexed by child position.
         */
        public Object getChild(final int groupPosition, final int childPosition) {
            PageGroup pageGroup = (PageGroup) groups.get(groupPosition);

            return pageGroup.getItems().get(childPosition);
        }

        /**
         * Ids are just positions, which, with hasStableIds returning true, ties identity to
         * position within the current groups.
         */
        public long getChildId(final int groupPosition, final int childPosition) {
            return childPosition;
        }

        public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, View convertView, ViewGroup parent) {
            ChildViewHolder holder = null;
            View childConvertView = convertView;
            // View holder pattern: the child row is inflated once and its views cached on the tag;
            // recycled rows read them back.
            if (childConvertView == null) {
                holder = new ChildViewHolder();
                childConvertView = inflater.inflate(LayoutIds.childItem, parent, false);
                holder.titleView = childConvertView.findViewById(ResourceIds.childTitle);
                holder.pageNumberView = childConvertView.findViewById(ResourceIds.infoText);
                holder.icon = childConvertView.findViewById(ResourceIds.childIcon);
                childConvertView.setTag(holder);

            } else {
                holder = (ChildViewHolder) childConvertView.getTag();

            }

            PageGroup pageGroup = (PageGroup) groups.get(groupPosition);
            PageGroup.PageItem pageItem = (PageGroup.PageItem) pageGroup.getItems().get(childPosition);

            holder.titleView.setText(pageItem.getPageTitle());

            BaseActivity activity = DianduCateListActivity.this;
            // The unlocked icon shows when the user is VIP or the stored book status is "1",
            // otherwise the locked icon. The check does not depend on the group.
            if (activity.myuser.isVip || AppPreferences.getBookStatus(activity).equals("1")) {
                holder.icon.setImageResource(DrawableIds.unlockedIcon);

            } else {
                holder.icon.setImageResource(DrawableIds.lockedIcon);

            }

            // Shows the child's position, the same number later matched against a page's
            // pageindex.
            holder.pageNumberView.setText("第" + pageItem.position + "页");

            // A new listener is set on every bind, so a recycled row always acts on the group and
            // item it currently shows.
            childConvertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    BaseActivity activity = DianduCateListActivity.this;

                    // 非会员点击付费分组时跳转到支付页
                    if (!activity.myuser.isVip && !AppPreferences.getBookStatus(activity).equals("1")
                            && pageGroup.index == 2) {
                        // Opens the payment screen and stops, so the reader never starts for a
                        // locked index-2 group.
                        Intent intent = new Intent(getApplicationContext(), PayDemoActivity.class);
                        startActivity(intent);
                        return;
                    }

                    // Without loaded pages the tap does nothing; this is the only case where a
                    // click has no visible effect.
                    if (pageList != null && !pageList.isEmpty()) {
                        // The loop below uses the group's last child to set AppConfig.freeLimit
                        // to the first pageList entry whose pageindex equals that child's
                        // position. Nothing changes if no page matches.
                        PageGroup.PageItem pageItem12 = (PageGroup.PageItem) pageGroup.getItems().get(pageGroup.getItems().size() - 1);
                        int pos2 = 0;

                        // Example: with pageindex values [1,2,3,4] in pageList and the last child
                        // at position 3, freeLimit becomes 2.
                        for (int i2 = 0; i2 < pageList.size(); i2++) {
                            if (((PageMain) pageList.get(i2)).pageindex == pageItem12.position) {
                                AppConfig.freeLimit = i2;
                                break;
                            }

                        }

                        // Finds the first page whose pageindex equals the tapped child's position;
                        // with the list above, position 2 gives startPage 1.
                        for (int index = pos2; index < pageList.size(); index++) {
                            if (((PageMain) pageList.get(index)).pageindex == pageItem.position) {
                                AppConfig.startPage = index;
                                // The whole page list is serialized to JSON and handed over
                                // through AppConfig, not through the Intent. The flat list matches
                                // the index that startPage holds.
                                AppConfig.pagesJson = JsonUtils.toJson(pageList);

                                // Started only when a matching page exists; if none matches, the
                                // loop ends and nothing opens.
                                Intent intent = new Intent(DianduCateListActivity.this, DianduMainActivity.class);
                                startActivity(intent);
                                return;

                            }
                        }

                    }

                }
            });

            return childConvertView;
        }

        /**
         * Count per group is the size of its item list, so a group with no items shows no
         * children.
         */
        public int getChildrenCount(int n) {
            PageGroup pageGroup = (PageGroup) groups.get(n);
            return pageGroup.getItems().size();
        }

        public Object getGroup(int n) {
            return groups.get(n);
        }

        public int getGroupCount() {
            return groups.size();
        }

        public long getGroupId(int n) {
            return n;
        }

        /**
         * Group rows use the same holder reuse as children and set the arrow from the expanded
         * state on every bind.
         */
        public View getGroupView(final int n, final boolean isExpanded, View convertView, ViewGroup parent) {
            GroupViewHolder holder = null;
            View grConvertView = convertView;

            if (grConvertView == null) {
                holder = new GroupViewHolder();
                grConvertView = inflater.inflate(LayoutIds.groupItem, parent, false);

                holder.titleView = grConvertView.findViewById(ResourceIds.groupTitle);
                holder.freeLabel = grConvertView.findViewById(ResourceIds.infoText); // "免费体验"
                holder.arrowIcon = grConvertView.findViewById(ResourceIds.groupArrow);
                grConvertView.setTag(holder);
            } else {
                holder = (GroupViewHolder) grConvertView.getTag();
            }

            if (isExpanded) {
                holder.arrowIcon.setImageResource(NetworkType.arrowExpanded);
            } else {
                holder.arrowIcon.setImageResource(NetworkType.arrowCollapsed);
            }

            BaseActivity activity = DianduCateListActivity.this;
            // The free label appears only on group 0 for a non-VIP user whose book status is not
            // "1". For example, n=0, non-VIP and status "0" shows it, while n=1 clears it.
            if (activity.myuser.isVip || AppPreferences.getBookStatus(activity).equals("1") || n!=0 || myuser.isVip) {
                holder.freeLabel.setText(""); // 会员或非首组则清除
            } else {
                holder.freeLabel.setText("免费体验"); // 非会员才显示
            }

            holder.titleView.setText(((PageGroup) groups.get(n)).getTitle());
            return grConvertView;
        }

        /**
         * Returning true lets the list keep its expanded state across notifyDataSetChanged, keyed
         * by the position-based ids.
         */
        public boolean hasStableIds() {
            return true;
        }

        public boolean isChildSelectable(int i, int i2) {
            return true;
        }

        /**
         * Swaps in a new group list and redraws; the activity calls this on reloads instead of
         * creating a new adapter.
         */
        public void setGroups(ArrayList list) {
            groups = list;
            this.notifyDataSetChanged();
        }

        /**
         * Holds the three child-row views looked up once per inflated row.
         */
        public class ChildViewHolder {
            public TextView titleView;
            public TextView pageNumberView;
            public ImageView icon;
        }

        /**
         * Holds the arrow, free label and title views of a group row.
         */
        public class GroupViewHolder {
            public ImageView arrowIcon;
            public TextView freeLabel;
            public TextView titleView;
        }

    }
}
