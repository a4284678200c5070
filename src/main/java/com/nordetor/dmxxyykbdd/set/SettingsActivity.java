/*
 * Shows three on/off rows whose state lives in AppPreferences as the strings "1" and "0", not in
 * the views. onCreate paints each switch icon from the stored value. setListener gives each row a
 * click handler that reads the stored value, writes its opposite and repaints the icon. Only the
 * exact string "1" counts as set, and any other stored value counts as unset. The third row is
 * drawn inverted, so its switch shows off while "1" is stored.
 */
package com.nordetor.dmxxyykbdd.set;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.resources.BaseActivity;
import com.nordetor.resources.DrawableIds;
import com.nordetor.download.util.AppPreferences;

import app.ui.binding.ImageGridPanelBinding;

import immersion.StatusBarUtil;

/**
 * SettingsActivity 类是应用的设置界面，提供三个开关选项。
 */
public class SettingsActivity extends BaseActivity {
    public LinearLayout backButton;
    public TextView titleView;
    public LinearLayout firstRow;
    public LinearLayout secondRow;
    public LinearLayout thirdRow;
    public ImageView firstSwitchIcon;
    public ImageView secondSwitchIcon;
    public ImageView thirdSwitchIcon;
    /**
     * Holds the inflated panel. injectView assigns it and initImmersionBar reads its header, so
     * injectView has to run first.
     */
    public ImageGridPanelBinding binding;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        StatusBarUtil.setTitleBar(this, binding.header.titleBar);
    }

    @Override
    public void injectView() {
        super.injectView();
        binding = ImageGridPanelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());

        // The header's first layout acts as the back control. The three rows are the top, footer
        // and bottom layouts, paired with the left, center and right icons in that order.
        backButton = binding.header.firstLayout;

        titleView = binding.header.secondTextView;

        firstSwitchIcon = binding.leftIcon;
        secondSwitchIcon = binding.centerIcon;
        firstRow = binding.topLayout;
        secondRow = binding.footerLayout;
        thirdSwitchIcon = binding.rightIcon;
        thirdRow = binding.bottomLayout;
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the base class reports the activity as invalid, neither the title nor any switch icon
        // is set.
        if (!isActivityValid()) {
            return;
        }

        // 设置标题
        titleView.setText("设置");

        // 加载保存的设置
        if (AppPreferences.getAppShowQus(this).equals("1")) {
            firstSwitchIcon.setImageResource(DrawableIds.ic_switch_on);
        } else{
            firstSwitchIcon.setImageResource(DrawableIds.ic_switch_off);
        }

        if (AppPreferences.getAppShengyin(this).equals("1")) {
            secondSwitchIcon.setImageResource(DrawableIds.ic_switch_on);
        } else{
            secondSwitchIcon.setImageResource(DrawableIds.ic_switch_off);
        }

        // 第三项的图标与存储值相反
        if (AppPreferences.getAppTextXunhuan(this).equals("1")) {
            thirdSwitchIcon.setImageResource(DrawableIds.ic_switch_off);
        } else{
            thirdSwitchIcon.setImageResource(DrawableIds.ic_switch_on);
        }
    }

    @Override
    public void setListener() {
        super.setListener();

        // 设置返回按钮事件
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsActivity.this.finish();
            }
        });

        // 第一组设置，切换按钮的状态和图标
        firstRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle decides from the stored value rather than from the icon, so the icon
                // is repainted to match the preference on each tap. A stored "1" becomes "0", and
                // any other value becomes "1".
                if (AppPreferences.getAppShowQus(SettingsActivity.this).equals("1")) {
                    AppPreferences.setAppShowQus(SettingsActivity.this, "0");
                    firstSwitchIcon.setImageResource(DrawableIds.ic_switch_off);
                } else{
                    AppPreferences.setAppShowQus(SettingsActivity.this, "1");
                    firstSwitchIcon.setImageResource(DrawableIds.ic_switch_on);
                }
            }
        });

        // 第二组设置
        secondRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as the first row, applied to the value behind getAppShengyin and the
                // second icon.
                if (AppPreferences.getAppShengyin(SettingsActivity.this).equals("1")) {
                    AppPreferences.setAppShengyin(SettingsActivity.this, "0");
                    secondSwitchIcon.setImageResource(DrawableIds.ic_switch_off);
                } else{
                    AppPreferences.setAppShengyin(SettingsActivity.this, "1");
                    secondSwitchIcon.setImageResource(DrawableIds.ic_switch_on);
                }
            }
        });

        // 第三组设置
        thirdRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle with the icon inverted. A stored "1" becomes "0" and the switch then
                // shows on; any other value becomes "1" and the switch shows off.
                if (AppPreferences.getAppTextXunhuan(SettingsActivity.this).equals("1")) {
                    AppPreferences.setAppTextXunhuan(SettingsActivity.this, "0");
                    thirdSwitchIcon.setImageResource(DrawableIds.ic_switch_on);
                } else{
                    AppPreferences.setAppTextXunhuan(SettingsActivity.this, "1");
                    thirdSwitchIcon.setImageResource(DrawableIds.ic_switch_off);
                }
            }
        });
    }
}
