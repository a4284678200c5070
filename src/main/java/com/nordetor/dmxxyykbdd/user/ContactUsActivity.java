/*
 * Shows a contact screen: a header, a collapsible hint panel, a QR code area and a list of contact
 * rows built as Product objects. onCreate builds the rows, choosing an email row or an
 * official-account row by login state, and when logged out asks AsyncHttpPost for the QR data.
 * Server replies come back to one main-thread handler, keyed by message code. Code 96 fills and
 * expands the hint, 126 stores a service code and copies it to the clipboard, and 155 fills the
 * account name and shows a QR image cached in the app files directory. The adapter re-reads the
 * shared wechatItem and copyItem whenever the handler changes them.
 */
package com.nordetor.dmxxyykbdd.user;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.resources.BaseActivity;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.fetch.http.AsyncHttpPost;
import com.nordetor.resources.ResourceIds;
import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.StringIds;
import com.nordetor.resources.DrawableIds;
import com.nordetor.resources.DrawableIds2;
import com.nordetor.resources.ColorIds;
import com.nordetor.dmxxyykbdd.adpter.BaseListAdapter;
import com.nordetor.dmxxyykbdd.view.ListViewForScrollView;

import app.ui.binding.ScrollListBinding;
import app.login.purchase.Product;
import app.dialog.ToastUtil;
import qrcode.QrCodeEncoder;

import immersion.StatusBarUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ContactUsActivity extends BaseActivity {

    public LinearLayout backButton;
    public LinearLayout copyButton;
    public LinearLayout wechatLayout;
    public ListViewForScrollView listView;
    public ContactAdapter adapter;
    public ImageView qrCodeView;
    public ImageView iconView;
    public TextView wechatText;
    public TextView hintView;
    /**
     * Created in onCreate and changed later by the handler. The list holds the same object, so
     * changing its fields and calling notifyDataSetChanged updates the visible row.
     */
    public Product wechatItem;
    /**
     * Receives the fetched service code as its amount, which the adapter shows in the row's title
     * view.
     */
    public Product copyItem;
    public ScrollListBinding binding;

    /**
     * Every branch reads msg.obj as a JSONArray. A message whose code is not 96, 126 or 155 only
     * shows a failure toast.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                if (msg.what == 96) {
                    JSONArray array = (JSONArray) msg.obj;
                    if (array != null) {
                        String noticeString = array.optString(0, "");
                        hintView.setText(Html.fromHtml(noticeString));
                        hintView.setVisibility(View.VISIBLE);
                        // Shows the expanded icon, which matches the collapse branch in
                        // setListener that swaps in the collapsed icon.
                        iconView.setImageResource(DrawableIds2.expandedIcon);
                    }
                } else if (msg.what == 126) {
                    JSONArray array = (JSONArray) msg.obj;
                    if (array != null) {
                        String codeString = array.optString(0);
                        // The code is stored on copyItem before the clipboard copy, so after
                        // notifyDataSetChanged the copy row shows the same text that was copied.
                        copyItem.setAmount(codeString);
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("ServiceCode", codeString);
                        clipboard.setPrimaryClip(clip);
                        ToastUtil.show("客服码已复制到剪贴板。");
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.show("解析服务码失败。");
                    }
                } else if (msg.what == 155) {
                    JSONArray array = (JSONArray) msg.obj;
                    if (array != null) {
                        String wxstr = array.optString(0, "");
                        String iconFile = array.optString(1, "");
                        String qrString = array.optString(2, "");
                        array.optString(3, "");
                        // Index 0 is the account name, 1 is a file name for the cached QR image,
                        // and 2 is the text to encode. Without both 1 and 2 nothing on screen
                        // changes, and the account name is not shown either.
                        if (TextUtils.isEmpty(iconFile) || TextUtils.isEmpty(qrString)) {
                            return;
                        }
                        wechatText.setText(wxstr);
                        String info = "客服微信公众号：" + wxstr;
                        // The adapter styles everything after the 8-character prefix, so this
                        // string must keep that exact prefix for the highlight to land on the
                        // account name.
                        wechatItem.setDescription(info);
                        adapter.notifyDataSetChanged();
                        File file = new File(MyApplication.getInstance().getFilesDir() + "/" + iconFile);
                        // Stops when the server-supplied file name resolves outside the app files
                        // directory, for example a name beginning with "../".
                        if (!isInsideDir(MyApplication.getInstance().getFilesDir(), file)) {
                            return;
                        }
                        // The QR image is written only once. If the file exists it is decoded from
                        // disk, so changing qrString later has no effect while a file with the
                        // same name remains. If createNewFile returns false, no image is shown.
                        if (!file.exists()) {
                            try {
                                if (file.createNewFile()) {
                                    // Encodes qrString at size 240 in black, with the placeholder
                                    // drawable passed as the fourth argument, then saves it as a
                                    // JPEG at quality 100 before displaying it.
                                    Bitmap bitmap = QrCodeEncoder.encode(qrString,
                                            240, Color.BLACK,
                                            BitmapFactory.decodeResource(getResources(),
                                                    DrawableIds.placeholder));
                                    FileOutputStream fos = new FileOutputStream(file);
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                    fos.flush();
                                    fos.close();
                                    qrCodeView.setImageBitmap(bitmap);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            qrCodeView.setImageBitmap(BitmapFactory.decodeFile(
                                    MyApplication.getInstance().getFilesDir() + "/" + iconFile));
                        }
                    }
                } else {
                    ToastUtil.show("获取服务码失败失败。");
                }
            }
        }
    };

    /**
     * Compares canonical paths, so "." and ".." segments and symlinks are resolved before the
     * check. Adding the separator keeps a sibling such as "files2" from matching the base "files".
     * The directory itself also fails, because its path lacks the trailing separator. An
     * IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        StatusBarUtil.setStatusBarView(ContactUsActivity.this, binding.headerBinding.statusBarView);
    }

    @Override
    public void injectView() {
        super.injectView();
        binding = ScrollListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        backButton = binding.headerBinding.firstLayout;
        qrCodeView = binding.avatarImage;
        wechatText = binding.subtitleText;
        copyButton = binding.topLayout;
        hintView = binding.priceText;
        iconView = binding.icon;
        wechatLayout = binding.wechatLayout;
        listView = binding.listView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An invalid activity returns before any row, adapter or request is set up, so the handler
        // and click listeners must not expect those fields in that case.
        if (!isActivityValid()) return;
        ArrayList<Product> items = new ArrayList<>();
        Product listItem = new Product();
        listItem.setDescription("关于我们");
        listItem.setAmount("");
        listItem.setName("com.nordetor.dmxxyykbdd.user.AboutUsActivity");
        listItem.setType(DrawableIds.aboutIcon);
        items.add(listItem);
        // Logged-in users get a fixed email row and no network request, so wechatLayout stays
        // hidden and no code 155 data is requested here.
        if (myuser.loggedIn) {
            wechatLayout.setVisibility(View.GONE);
            wechatItem = new Product();
            wechatItem.setDescription("客服邮箱：service@mail.example");
            wechatItem.setAmount("");
            wechatItem.setType(DrawableIds.serviceIcon);
            items.add(wechatItem);
        } else {
            wechatLayout.setVisibility(View.VISIBLE);
            wechatItem = new Product();
            wechatItem.setDescription("客服微信公众号：");
            wechatItem.setAmount("");
            wechatItem.setType(DrawableIds.serviceIcon);
            items.add(wechatItem);
            // The same handler is handed to AsyncHttpPost, so the reply is processed in
            // handleMessage on the main thread.
            AsyncHttpPost.getInstance(handler).service_qcode();
        }
        // The adapter decides by this exact description whether a tap requests the service code,
        // so the text here and the check in getView must match.
        copyItem = new Product();
        copyItem.setDescription("点击并复制服务码");
        copyItem.setAmount("");
        copyItem.setType(DrawableIds.copyIcon);
        items.add(copyItem);
        adapter = new ContactAdapter(this, items);
        listView.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        super.setListener();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Starts the hint panel hidden, so the first tap on copyButton takes the fetch branch.
        hintView.setVisibility(View.GONE);
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works as a toggle: a visible hint is collapsed locally, and a hidden one is
                // fetched again from the network each time, then expanded by the code 96 branch.
                if (hintView.getVisibility() == View.VISIBLE) {
                    hintView.setVisibility(View.GONE);
                    iconView.setImageResource(DrawableIds2.collapsedIcon);
                } else {
                    String url = getString(StringIds.serviceCodeUrl);
                    AsyncHttpPost.getInstance(handler).gethtml(url);
                }
            }
        });
    }

    /**
     * Rows are Product objects used as plain records: amount is the title text, imageUrl an
     * optional note, type a drawable id, name an activity class name and title a link URL.
     */
    public class ContactAdapter extends BaseListAdapter {
        public ContactAdapter(Context context, ArrayList datas) {
            super(context, datas);
        }

        @Override
        public long getItemId(int position) {
            // Row ids equal their positions, because the rows carry no stable id of their own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled views carry their ViewHolder in the tag, so findViewById runs only when a
            // row view is first inflated.
            if (convertView == null) {
                convertView = layoutInflater.inflate(LayoutIds.contactItem, parent, false);
                TextView descriptionView = convertView.findViewById(ResourceIds.nameId);
                TextView titleView = convertView.findViewById(ResourceIds.titleId);
                TextView noteView = convertView.findViewById(ResourceIds.noteId);
                ImageView iconView = convertView.findViewById(ResourceIds.iconId);
                holder = new ViewHolder(descriptionView, titleView, noteView, iconView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Product item = (Product) datas.get(position);
            holder.titleView.setText(item.getAmount());
            // An empty or null imageUrl hides the note view. It must be reset on every bind,
            // because a recycled view may still hold an earlier row's note.
            if ((item.getImageUrl() != null) && (!item.getImageUrl().equals(""))) {
                holder.noteView.setText(item.getImageUrl());
                holder.noteView.setVisibility(View.VISIBLE);
            } else {
                holder.noteView.setText("");
                holder.noteView.setVisibility(View.GONE);
            }
            String description = item.getDescription();
            holder.iconView.setImageResource(item.getType());
            // Index 8 is the length of the prefix set in onCreate and the handler, seven
            // characters plus the colon. For a description of the prefix followed by "abc", length
            // 11, the size, bold and colour spans cover characters 8 to 11, so only "abc" is
            // styled.
            if (description.contains("客服微信公众号")) {
                Spannable text = new SpannableString(description);
                text.setSpan(new RelativeSizeSpan(1.1f),
                        8, description.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                text.setSpan(new StyleSpan(Typeface.BOLD),
                        8, description.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                text.setSpan(new ForegroundColorSpan(getResources().getColor(ColorIds.highlightColor)),
                        8, description.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                holder.descriptionView.setText(text);
            } else {
                holder.descriptionView.setText(description);
            }
            // A new listener is attached on each bind, replacing the one from the view's earlier
            // row. It captures this row's item and description.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String className = item.getName();
                        // Actions are tried in order and the first one that applies returns: open
                        // the named activity, then open the link, then request the service code. A
                        // row with none of these does nothing.
                        if ((className != null) && (!className.equals(""))) {
                            Class<?> clazz = Class.forName(className);
                            Intent intent = new Intent(ContactUsActivity.this, clazz);
                            startActivity(intent);
                            return;
                        }
                        String linkUrl = item.getTitle();
                        if ((linkUrl != null) && (!linkUrl.equals(""))) {
                            Uri uri = Uri.parse(linkUrl);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            // Checks that an activity can handle ACTION_VIEW for the link before
                            // starting it, and shows a toast instead when none can.
                            List<ResolveInfo> resolves = MyApplication.getInstance()
                                    .getPackageManager()
                                    .queryIntentActivities(intent,
                                            PackageManager.MATCH_DEFAULT_ONLY);
                            if (resolves.isEmpty()) {
                                ToastUtil.show("您的系统没有可用浏览器。");
                                return;
                            } else {
                                startActivity(intent);
                                return;
                            }
                        }
                        if (description.equals("点击并复制服务码")) {
                            AsyncHttpPost.getInstance(handler).servicecode();
                            return;
                        }
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * Holds one row's views in the order the adapter looks them up, so each bind can set them
     * without searching the layout again.
     */
    public static class ViewHolder {
        public TextView descriptionView;
        public ImageView iconView;
        public TextView titleView;
        public TextView noteView;

        public ViewHolder(TextView descriptionView, TextView titleView, TextView noteView, ImageView iconView) {
            this.descriptionView = descriptionView;
            this.titleView = titleView;
            this.noteView = noteView;
            this.iconView = iconView;
        }
    }
}
