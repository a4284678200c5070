/*
 * Builds the personal-center screen: a version line, a user id line, a menu list and, for users
 * who are not logged in, one QR-code row. injectView inflates the binding and assigns the view
 * fields, and initData and setListener read those fields, so injectView must run before them.
 * initData fills menuItems with Product rows that MenuAdapter renders. A tap on a row starts an
 * activity by class name, opens a URI, or acts on the row's description text. The QR image is
 * written once to the app files directory by initData and read back from that path by
 * QrCodeAdapter on every bind. clickCount is shared by the version-text tap counter, onResume and
 * menu clicks.
 */
package com.nordetor.resources;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.binding.CommentPanelBinding;

import com.nordetor.dmxxyykbdd.adpter.BaseListAdapter;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.dmxxyykbdd.user.AppMarketActivity;
import com.nordetor.download.util.AppPreferences;
import com.nordetor.download.util.AppUtils;
import com.nordetor.dmxxyykbdd.view.ListViewForScrollView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.dialog.ConfirmDialog;
import app.dialog.ToastUtil;
import app.login.purchase.Product;
import immersion.ImmersionBarHelper;
import model.QrItem;
import qrcode.QrCodeEncoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Activity whose row adapters and ViewHolder are inner classes, so they can reach its clickCount,
 * myuser and startActivity directly.
 */
public class HomeMyActivity extends BaseActivity {
    public CommentPanelBinding binding;
    public LinearLayout backLayout;
    public Button exitButton;
    public TextView titleText;
    /**
     * Consecutive taps on the version text; reset to 0 by onResume, by reaching seven, and by any
     * menu row tap.
     */
    public int clickCount;
    /**
     * Raw list holding only Product entries; MenuAdapter casts each element to Product, so
     * anything else added here fails at bind time.
     */
    public ArrayList menuItems;
    public MenuAdapter menuAdapter;
    public ListViewForScrollView menuList;
    public ListViewForScrollView qrCodeList;
    public TextView userInfoText;
    public TextView versionText;
    public ImageView avatarImage;
    public Button cancelAccountButton;
    @Override
    public void injectView() {
        super.injectView();

        // The binding is stored in the field first, because the view fields below and
        // initImmersionBar all read from it.
        setContentView(
                (binding = CommentPanelBinding.inflate(getLayoutInflater()))
                        .getRootView());

        // The binding's field names do not match their roles here: sendButton is the exit button,
        // countText shows the user info and hintText shows the version.
        exitButton = binding.sendButton;
        cancelAccountButton = binding.cancelButton;
        menuList = binding.firstList;
        qrCodeList = binding.secondList;
        backLayout = binding.titleBar.firstLayout;
        titleText = binding.titleBar.secondTextView;
        avatarImage = binding.avatar;
        userInfoText = binding.countText;
        versionText = binding.hintText;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Taps made before the screen was left do not count toward the seven needed to open the
        // market page.
        clickCount = 0;
    }

    @Override
    public void initData() {
        super.initData();

        titleText.setText("个人中心");
        // With these arguments the text is the package id followed by "V1.0.5", for example
        // "版本：com.nordetor.dmxxyykbdd  V1.0.5".
        versionText.setText(String.format(Locale.getDefault(), "版本：%s  V%s", "com.nordetor.dmxxyykbdd", "1.0.5"));
        // seven taps on the version text open the app market page
        versionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickCount++;
                if (clickCount >= 7) {
                    Intent intent = new Intent(HomeMyActivity.this, AppMarketActivity.class);
                    startActivity(intent);
                    clickCount = 0;
                }
            }
        });

        // Only a stored value of exactly 1 counts as free; any other value adds the activation,
        // order, relogin and recommend rows.
        boolean if_free = (AppPreferences.getIfFree(this) == 1);

        avatarImage.setImageResource(DrawableIds.ic_logo);

        // For userId 12 and bookId 3 this shows "E12-B3".
        String userinfo = "E" + myuser.userId + "-B" + myuser.bookId;
        userInfoText.setText(userinfo);

        // Rows appear in the order they are added. A non-free, logged-out user gets all ten rows,
        // and a free, logged-in user gets five.
        menuItems = new ArrayList();

        if(!if_free){
            Product PayMenu0 = new Product();
            PayMenu0.setDescription("APP激活");
            // Fields are reused for display and dispatch: description is the row title, amount the
            // subtitle, name a fully qualified class for Class.forName, and type a drawable
            // resource id passed to setImageResource.
            PayMenu0.setAmount("");
            PayMenu0.setName("com.nordetor.dmxxyykbdd.alipay.PayDemoActivity");
            PayMenu0.setType(DrawableIds.ic_activate);
            menuItems.add(PayMenu0);
        }

        if(!if_free){
            Product PayMenu1 = new Product();
            PayMenu1.setDescription("我的订单");
            PayMenu1.setAmount("");
            PayMenu1.setName("com.nordetor.dmxxyykbdd.user.UserOrderActivity");
            PayMenu1.setType(DrawableIds.ic_order);
            menuItems.add(PayMenu1);

            Product PayMenu2 = new Product();
            PayMenu2.setDescription("重新登录");
            PayMenu2.setAmount("");
            PayMenu2.setName("com.nordetor.dmxxyykbdd.user.ReloginActivity");
            PayMenu2.setType(DrawableIds.ic_relogin);
            menuItems.add(PayMenu2);
        }



        Product PayMenu3 = new Product();
        PayMenu3.setDescription("用户设置");
        PayMenu3.setAmount("");
        PayMenu3.setName("com.nordetor.dmxxyykbdd.set.SettingsActivity");
        PayMenu3.setType(DrawableIds.ic_settings);
        menuItems.add(PayMenu3);


        Product PayMenu4 = new Product();
        PayMenu4.setDescription("清除缓存");
        PayMenu4.setAmount("");
        PayMenu4.setName("com.nordetor.dmxxyykbdd.set.ClearActivity");
        PayMenu4.setType(DrawableIds.ic_clear);
        menuItems.add(PayMenu4);

        Product PayMenu5 = new Product();
        PayMenu5.setDescription("用户服务协议");
        PayMenu5.setAmount("");
        PayMenu5.setName("com.nordetor.dmxxyykbdd.user.UserXieyiActivity");
        PayMenu5.setType(DrawableIds.ic_agreement);
        menuItems.add(PayMenu5);


        Product PayMenu6 = new Product();
        PayMenu6.setDescription("用户隐私政策");
        PayMenu6.setAmount("");
        PayMenu6.setName("com.nordetor.dmxxyykbdd.user.UserYinsiActivity");
        PayMenu6.setType(DrawableIds.ic_privacy);
        menuItems.add(PayMenu6);


        Product PayMenu7 = new Product();
        PayMenu7.setDescription("联系我们");
        PayMenu7.setAmount("");
        PayMenu7.setName("com.nordetor.dmxxyykbdd.user.ContactUsActivity");
        PayMenu7.setType(DrawableIds.ic_contact);
        menuItems.add(PayMenu7);

        // This row has no class name, so a tap falls through to the match on its description; the
        // text must stay identical to the string compared in MenuAdapter.
        if (!myuser.loggedIn) {
            Product PayMenu8 = new Product();
            PayMenu8.setDescription("下载更新");
            PayMenu8.setAmount("");
            PayMenu8.setType(DrawableIds.ic_update);
            menuItems.add(PayMenu8);
        }

        // Like the update row, this row is dispatched only by its description text matching the
        // comparison in MenuAdapter.
        if(!if_free){
            Product PayMenu9 = new Product();
            PayMenu9.setDescription("推荐给朋友");
            PayMenu9.setAmount("");
            PayMenu9.setType(DrawableIds.ic_recommend);
            menuItems.add(PayMenu9);
        }


        menuAdapter = new MenuAdapter(this, menuItems);
        menuList.setAdapter(menuAdapter);

        // When the user is logged in, qrCodeList never receives an adapter.
        if (!myuser.loggedIn) {
            ArrayList qrItems = new ArrayList();

            QrItem item = new QrItem();
            // The row title is the app name with "App" appended.
            item.setTitle(getString(StringIds.APP_NAME) + "App");
            item.setUrl("");

            try {

                // the QR code image is generated once and cached in the files dir
                String img_file = getApplicationContext().getFilesDir() + "/" + "img_appqcode.jpg";
                File qr_file = new File(img_file);
                // createNewFile returns true only when this call created the file, so an existing
                // cached image is never re-encoded; new QR content appears only after that file is
                // deleted.
                if(!qr_file.exists() && qr_file.createNewFile()){
                    Bitmap qRcode = QrCodeEncoder.encode("https://app.vendor.example/Ufiles/wxlink?appid=com.nordetor.dmxxyykbdd&source=com.nordetor.dmxxyykbdd", 300, Color.BLACK, BitmapFactory.decodeResource(getResources(), DrawableIds.ic_logo));
                    FileOutputStream out = new FileOutputStream(qr_file);
                    // JPEG at quality 100. QrCodeAdapter decodes this same path, so the two file
                    // names must stay in step.
                    qRcode.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                }
            }catch (IOException e){
            }

            // The row is added even if the image step threw. If no readable image exists,
            // decodeFile in QrCodeAdapter returns null and the row shows no bitmap.
            qrItems.add(item);

            QrCodeAdapter qrcodeAdapter = new QrCodeAdapter(this, qrItems);
            qrCodeList.setAdapter(qrcodeAdapter);

        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Runs after the base setup and passes the title bar layout from the binding, which
        // injectView must already have inflated.
        ImmersionBarHelper.applyTitleBar(this, binding.titleBar.titleLayout);
    }

    @Override
    public void initView(){
        super.initView();
    }

    @Override
    public void setListener(){
        super.setListener();

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Confirm closes the dialog and then exits the whole app through the application
                // instance, not just this activity.
                DialogInterface.OnClickListener positiveListener= new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        MyApplication.getInstance().exitApp();

                    }
                };

                DialogInterface.OnClickListener NegativeListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                };

                // Arguments are title, message, a null, the confirm label with its listener, then
                // the cancel label with its listener.
                Dialog confirmDialog = ConfirmDialog.create(HomeMyActivity.this,"退出App","确定要退出吗",null,"确定",positiveListener,"取消",NegativeListener);

                confirmDialog.show();
            }
        });

        cancelAccountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogInterface.OnClickListener positiveListener= new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        // Account data is cleared at once, and the exit follows one second later.
                        AppPreferences.clearAccount(HomeMyActivity.this);

                        // The handler is created on the thread handling the click, the main
                        // thread, so the delayed runnable runs there too.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                // If the activity has gone away during the 1000 ms delay, the exit
                                // is skipped, although the account data stays cleared.
                                if (!AppUtils.isActivityAlive(HomeMyActivity.this)) {
                                    return;
                                }
                                MyApplication.getInstance().exitApp();
                            }
                        }, 1000);

                    }
                };

                DialogInterface.OnClickListener NegativeListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                };

                Dialog confirmDialog = ConfirmDialog.create(HomeMyActivity.this,"注销账号","将删除用户所有信息及学习激活记录等，并退出应用，确定要注销账号吗",null,"确定",positiveListener,"取消",NegativeListener);

                confirmDialog.show();
            }
        });

        backLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only closes this screen and returns to the previous one.
                finish();
            }
        });

    }

    /**
     * Renders Product rows. The item id is simply the position, and ViewHolder caches the
     * looked-up views in the row's tag.
     */
    public class MenuAdapter extends BaseListAdapter {
        public MenuAdapter(Context paramContext, ArrayList paramArrayList) {
            super(paramContext, paramArrayList);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder holder = null;
            if (view == null) {
                view = layoutInflater.inflate(LayoutIds.menu_item, null);
                TextView titleView = (TextView) view.findViewById(ResourceIds.item_title);
                TextView subtitleView = (TextView) view.findViewById(ResourceIds.item_subtitle);
                TextView idView = (TextView) view.findViewById(ResourceIds.item_detail);
                ImageView icoView = (ImageView) view.findViewById(ResourceIds.item_icon);
                holder = new ViewHolder(titleView, subtitleView, idView, icoView);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            Product entry = (Product) datas.get(position);
            holder.titleView.setText(entry.getDescription());
            holder.subtitleView.setText(entry.getAmount());

            // The detail line is cleared and set to GONE when imageUrl is null or empty, so a
            // recycled row does not keep the previous row's detail text.
            if (entry.getImageUrl() != null && !entry.getImageUrl().equals(""))  {
                holder.detailView.setText(entry.getImageUrl());
                holder.detailView.setVisibility(View.VISIBLE);
            }else {
                holder.detailView.setText("");
                holder.detailView.setVisibility(View.GONE);
            }
            holder.iconView.setImageResource(entry.getType());

            // A new listener is attached on every bind and captures this position's entry, so a
            // recycled row acts on its current item.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Any menu tap breaks a run of version-text taps.
                    HomeMyActivity.this.clickCount = 0;
                    try {
                        // Dispatch order is a class name via getName, then a URI via getTitle,
                        // then a match on the description text. The first non-empty branch wins
                        // and returns.
                        if (entry.getName() != null && !entry.getName().equals("")) {
                            Class<?> target = Class.forName(entry.getName());
                            Intent intent = new Intent(HomeMyActivity.this, target);
                            startActivity(intent);
                            return;
                        }

                        if (entry.getTitle() != null && !entry.getTitle().equals("")) {
                            // The row's title is used as the URI. queryIntentActivities with
                            // MATCH_DEFAULT_ONLY checks that some activity handles ACTION_VIEW
                            // before starting it; otherwise a toast is shown.
                            Uri uri = Uri.parse(entry.getTitle());

                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            PackageManager packageManager = MyApplication.getInstance().getPackageManager();
                            List resolves = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                            if (!resolves.isEmpty()) {
                                startActivity(intent);
                            }else{
                                ToastUtil.show("您的系统没有可用浏览器。");
                            }
                            return;
                        }

                        if(entry.getDescription().equals("下载更新")){
                            // A six-character random nonce goes into the parameters that get
                            // signed.
                            String rand = AppUtils.randomAlphaNumeric(6);

                            Map argMap = new HashMap();
                            argMap.put("innerversion","10000500");
                            argMap.put("appid", "com.nordetor.dmxxyykbdd");
                            argMap.put("userid",String.valueOf(myuser.userId));
                            argMap.put("appversion",String.valueOf(100005));
                            argMap.put("api","3");
                            // Current Unix time in seconds, cast to int.
                            argMap.put("time",String.valueOf((int)(System.currentTimeMillis()/1000)));
                            argMap.put("funcid",String.valueOf(99));
                            argMap.put("nonce",rand);

                            String query = "";
                            try {
                                // If signing throws, query stays "" and the URL below is opened
                                // with no parameters.
                                query = AppUtils.buildSignedQuery(argMap,1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // The query string is appended directly to the path; no separator is
                            // added here.
                            Uri uri = Uri.parse("https://app.vendor.example/v3/Ufiles/downloadmax" + query);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            PackageManager packageManager = MyApplication.getInstance().getPackageManager();
                            List resolves = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                            if (!resolves.isEmpty()) {
                                startActivity(intent);
                            }else{
                                ToastUtil.show("您的系统没有可用浏览器。");
                            }
                            return;
                        }

                        if(entry.getDescription().equals("推荐给朋友")){

                            // The API object is created and registered with the same app id before
                            // sendReq is called.
                            IWXAPI api = WXAPIFactory.createWXAPI(HomeMyActivity.this, AppConfig.wxAppId, true);
                            api.registerApp(AppConfig.wxAppId);
                            //初始化一个WXWebpageObject对象
                            WXWebpageObject webpage = new WXWebpageObject();
                            webpage.webpageUrl = "https://mp.weixin.qq.com/s/shareArticleExample";
                            WXMediaMessage message = new WXMediaMessage(webpage);
                            message.title = "推荐下载 ";
                            message.description = "推荐下载" + getString(StringIds.APP_NAME) + "App";

                            Bitmap bmp = BitmapFactory.decodeResource(getResources(), DrawableIds.ic_logo);
                            // The thumbnail is scaled to 96 by 96. compressToPng is called with
                            // recycle true, so thumbBmp must not be used after this call, while
                            // bmp itself is left as is.
                            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 96, 96, true);
                            message.thumbData = compressToPng(thumbBmp,true);

                            String rand = AppUtils.randomAlphaNumeric(8);

                            // The user's mode is set to "Share" plus eight random characters
                            // before the share request is sent.
                            myuser.mode = "Share" + rand;

                            //构造一个Req
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            // The transaction id becomes "webpage" followed by the current
                            // millisecond count.
                            req.transaction = appendTimestamp("webpage");
                            // Scene 0 is the SDK's chat-session scene.
                            req.scene = 0;
                            req.message = message;
                            //调用api接口发送数据到微信
                            api.sendReq(req);

                        }

                        // A row that matches none of the branches does nothing when tapped.
                        return;
                    } catch (ClassNotFoundException e) {
                        // Only a missing class for a row's name is caught here, and the tap then
                        // does nothing; other exceptions are not caught.
                        e.printStackTrace();
                    }
                }
            });
            return view;
        }

        /**
         * Writes the bitmap as PNG bytes. Android ignores the quality argument for lossless PNG.
         * With recycle true the bitmap is freed after compressing, so the caller must not use it
         * again. Closing a ByteArrayOutputStream has no effect, so calling toByteArray before
         * close is fine.
         */
        public final byte[] compressToPng(Bitmap bitmap, boolean recycle) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
            if (recycle) {
                bitmap.recycle();
            }

            byte[] result = output.toByteArray();
            try {
                output.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;

        }

        /**
         * Returns pre followed by System.currentTimeMillis, or the millisecond count alone when
         * pre is null, giving a per-call id for the share request.
         */
        public final String appendTimestamp(String pre) {
            return ((pre == null) ? String.valueOf(System.currentTimeMillis()) : pre +  System.currentTimeMillis());
        }

    }

    /**
     * Renders QrItem rows with the same ViewHolder lookup as MenuAdapter. Only the title and icon
     * are filled; the subtitle and detail views are left untouched.
     */
    public class QrCodeAdapter extends BaseListAdapter {
        public QrCodeAdapter(Context paramContext, ArrayList paramArrayList) {
            super(paramContext, paramArrayList);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are inflated from the qr_item layout, and recycled views reuse the ViewHolder
         * stored in their tag.
         */
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder holder = null;
            if (view == null) {
                view = layoutInflater.inflate(LayoutIds.qr_item, null);
                TextView titleView = (TextView) view.findViewById(ResourceIds.item_title);
                TextView subtitleView = (TextView) view.findViewById(ResourceIds.item_subtitle);
                TextView idView = (TextView) view.findViewById(ResourceIds.item_detail);
                ImageView icoView = (ImageView) view.findViewById(ResourceIds.item_icon);
                holder = new ViewHolder(titleView, subtitleView, idView, icoView);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            QrItem item = (QrItem) datas.get(position);

            holder.titleView.setText(item.getTitle());

            // The cached file is decoded again on every bind. The path must match the one initData
            // writes.
            String img_file = getApplicationContext().getFilesDir() + "/" + "img_appqcode.jpg";
            holder.iconView.setImageBitmap(BitmapFactory.decodeFile(img_file));

            return view;
        }

    }

    /**
     * Caches the four views both adapters look up by the same resource ids, so each is found only
     * once per inflated row.
     */
    public class ViewHolder {
        public TextView titleView;
        public TextView subtitleView;
        public TextView detailView;
        public ImageView iconView;

        /**
         * The idView argument is stored as detailView, the field MenuAdapter fills from a row's
         * imageUrl.
         */
        public ViewHolder(TextView titleView, TextView subtitleView, TextView idView, ImageView iconView) {
            this.titleView = titleView;
            this.subtitleView = subtitleView;
            this.detailView = idView;
            this.iconView = iconView;
        }

    }

}
