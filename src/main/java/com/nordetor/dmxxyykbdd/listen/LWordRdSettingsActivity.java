/*
 * Lets the user pick three paper-dictation settings, each a single choice from fixed values: an
 * interval in milliseconds (1000 to 8000), a mode numbered 1 to 5 and a page numbered 1 or 2.
 * AppPreferences is the source of truth. onCreate reads each stored value once to light the
 * matching icon. Each option's click handler reads the value again and returns if it already
 * equals the tapped option; otherwise it writes the new value and redraws that group's icons.
 * Views come from HomeLayoutBinding in injectView, which must run before initImmersionBar,
 * onCreate's view work and setListener use them. A page change also closes this screen and opens
 * LWordListActivity.
 */
package com.nordetor.dmxxyykbdd.listen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.resources.BaseActivity;
import com.nordetor.resources.DrawableIds;
import com.nordetor.download.util.AppPreferences;

import app.ui.binding.HomeLayoutBinding;

import immersion.StatusBarUtil;

/**
 * Settings screen for paper dictation. It shows three groups of single-choice options (interval,
 * mode, page). Each choice is stored through AppPreferences and marked by swapping a checked or
 * unchecked icon.
 */
public class LWordRdSettingsActivity extends BaseActivity {

    /**
     * Assigned only in injectView and null until then, so initImmersionBar reading binding.title
     * depends on injectView running first.
     */
    public HomeLayoutBinding binding;

    /**
     * These three fields mirror the stored values. The starting 2000, 2 and 1 are replaced in
     * onCreate by what AppPreferences returns, and the handlers compare against a fresh read of
     * the store, not against these fields.
     */
    public int selectedInterval = 2000;
    public int selectedMode = 2;
    public int selectedPage = 1;
    /**
     * The numbered suffix gives the option order: intervalLayout1 to 5 map to 1000, 2000, 4000,
     * 6000 and 8000 ms, modeLayout1 to 5 to modes 1 to 5, and pageLayout1 and 2 to pages 1 and 2.
     */
    public LinearLayout backLayout, intervalLayout1, intervalLayout2, intervalLayout3, intervalLayout4, intervalLayout5, modeLayout1, modeLayout2, modeLayout3, modeLayout4, modeLayout5, pageLayout1, pageLayout2;
    /**
     * After any click that changes a group's value, exactly one icon in that group shows
     * checkedIcon, because the handler sets every icon in the group.
     */
    public ImageView intervalIcon1, intervalIcon2, intervalIcon3, intervalIcon4, intervalIcon5;
    public ImageView modeIcon1, modeIcon2, modeIcon3, modeIcon4, modeIcon5;
    public ImageView pageIcon1, pageIcon2;
    public TextView titleText;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Pads the status bar against the title bar view, so binding must already be inflated
        // here.
        StatusBarUtil.setTitleBar(this, binding.title.titleBar);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void injectView() {
        super.injectView();
        // Inflating through the binding builds the view tree and gives typed references, so the
        // assignments below need no findViewById.
        binding = HomeLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot()); // 设置根视图

        // 从binding中获取所有控件引用
        titleText = binding.title.secondTextView;
        intervalIcon1 = binding.intervalIcon1;
        modeIcon1 = binding.modeIcon1;
        intervalIcon2 = binding.intervalIcon2;
        intervalIcon3 = binding.intervalIcon3;
        intervalIcon4 = binding.intervalIcon4;
        intervalIcon5 = binding.intervalIcon5;
        modeIcon2 = binding.modeIcon2;
        modeIcon3 = binding.modeIcon3;
        modeIcon4 = binding.modeIcon4;
        modeIcon5 = binding.modeIcon5;
        intervalLayout1 = binding.intervalLayout1;
        intervalLayout2 = binding.intervalLayout2;
        intervalLayout3 = binding.intervalLayout3;
        intervalLayout4 = binding.intervalLayout4;
        intervalLayout5 = binding.intervalLayout5;
        modeLayout1 = binding.modeLayout1;
        modeLayout2 = binding.modeLayout2;
        modeLayout3 = binding.modeLayout3;
        modeLayout4 = binding.modeLayout4;
        modeLayout5 = binding.modeLayout5;
        // The back button comes from the shared title include, not from the main layout.
        backLayout = binding.title.firstLayout;
        pageLayout1 = binding.pageLayout1;
        pageLayout2 = binding.pageLayout2;
        pageIcon1 = binding.pageIcon1;
        pageIcon2 = binding.pageIcon2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 检查Activity是否有效
        if (!isActivityValid()) {
            return;
        }
        // titleText and the icon fields are assigned only in injectView, so injectView must have
        // run before this line.
        titleText.setText("纸质听写设置");

        // The stored interval is in milliseconds. Only 1000, 2000, 4000, 6000 and 8000 light an
        // icon here. Any other stored value leaves all five icons as the layout drew them.
        selectedInterval = AppPreferences.getLwordRdJg(this);
        if (selectedInterval == 1000) {
            intervalIcon1.setImageResource(DrawableIds.checkedIcon);
        } else if (selectedInterval == 2000) {
            intervalIcon2.setImageResource(DrawableIds.checkedIcon);
        } else if (selectedInterval == 4000) {
            intervalIcon3.setImageResource(DrawableIds.checkedIcon);
        } else if (selectedInterval == 6000) {
            intervalIcon4.setImageResource(DrawableIds.checkedIcon);
        } else if (selectedInterval == 8000) {
            intervalIcon5.setImageResource(DrawableIds.checkedIcon);
        }

        // Mode values 1 to 5 map one-to-one onto modeIcon1 to 5. A value outside that range lights
        // no icon.
        selectedMode = AppPreferences.getLwordRdCs(this);
        if (selectedMode == 1) {
            modeIcon1.setImageResource(DrawableIds.checkedIcon);
        } else if (selectedMode == 2) {
            modeIcon2.setImageResource(DrawableIds.checkedIcon);
        } else if (selectedMode == 3) {
            modeIcon3.setImageResource(DrawableIds.checkedIcon);
        } else if (selectedMode == 4) {
            modeIcon4.setImageResource(DrawableIds.checkedIcon);
        } else if (selectedMode == 5) {
            modeIcon5.setImageResource(DrawableIds.checkedIcon);
        }

        // Only pages 1 and 2 have icons. Any other stored value leaves both icons as the layout
        // drew them.
        selectedPage = AppPreferences.getLwordRdOd(this);
        if (selectedPage == 1) {
            pageIcon1.setImageResource(DrawableIds.checkedIcon);
        } else if (selectedPage == 2) {
            pageIcon2.setImageResource(DrawableIds.checkedIcon);
        }
    }


    @Override
    public void setListener() {
        super.setListener();
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing saves nothing more, because each choice is already written to
                // AppPreferences when it is tapped.
                LWordRdSettingsActivity.this.finish();
            }
        });
        intervalLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the store rather than the field, so the no-op check below compares against
                // what is stored now.
                selectedInterval = AppPreferences.getLwordRdJg(LWordRdSettingsActivity.this);

                // Tapping the option that is already stored does nothing: there is no write and no
                // icon change.
                if (selectedInterval == 1000) {
                    return;
                }

                // Example: with 2000 stored, a tap here stores 1000, and the lines below move the
                // check from icon 2 to icon 1. A stored value such as 3000, which lit no icon, is
                // also corrected, since all five icons are set.
                AppPreferences.setLwordRdJg(LWordRdSettingsActivity.this, 1000);

                intervalIcon1.setImageResource(DrawableIds.checkedIcon);
                intervalIcon2.setImageResource(DrawableIds.uncheckedIcon);
                intervalIcon3.setImageResource(DrawableIds.uncheckedIcon);
                intervalIcon4.setImageResource(DrawableIds.uncheckedIcon);
                intervalIcon5.setImageResource(DrawableIds.uncheckedIcon);
            }
        });
        intervalLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedInterval = AppPreferences.getLwordRdJg(LWordRdSettingsActivity.this);

                if (selectedInterval == 2000) {
                    return;
                }

                AppPreferences.setLwordRdJg(LWordRdSettingsActivity.this, 2000);

                // The icons are set in a different order than in the first handler, but all five
                // are still set, so the end state matches.
                intervalIcon2.setImageResource(DrawableIds.checkedIcon);
                intervalIcon3.setImageResource(DrawableIds.uncheckedIcon);
                intervalIcon4.setImageResource(DrawableIds.uncheckedIcon);
                intervalIcon5.setImageResource(DrawableIds.uncheckedIcon);
                intervalIcon1.setImageResource(DrawableIds.uncheckedIcon);
            }
        });
        intervalLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedInterval = AppPreferences.getLwordRdJg(LWordRdSettingsActivity.this);

                if (selectedInterval == 4000) {
                    return;
                }

                AppPreferences.setLwordRdJg(LWordRdSettingsActivity.this, 4000);

                intervalIcon2.setImageResource(DrawableIds.uncheckedIcon);
                intervalIcon3.setImageResource(DrawableIds.checkedIcon);
                intervalIcon4.setImageResource(DrawableIds.uncheckedIcon);
                intervalIcon5.setImageResource(DrawableIds.uncheckedIcon);
                intervalIcon1.setImageResource(DrawableIds.uncheckedIcon);
            }
        });
        intervalLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedInterval = AppPreferences.getLwordRdJg(LWordRdSettingsActivity.this);

                if (selectedInterval == 6000) {
                    return;
                }

                // 6000 ms pairs with intervalIcon4, matching the lookup in onCreate.
                AppPreferences.setLwordRdJg(LWordRdSettingsActivity.this, 6000);

                intervalIcon2.setImageResource(DrawableIds.uncheckedIcon);
                intervalIcon3.setImageResource(DrawableIds.uncheckedIcon);
                intervalIcon4.setImageResource(DrawableIds.checkedIcon);
                intervalIcon5.setImageResource(DrawableIds.uncheckedIcon);
                intervalIcon1.setImageResource(DrawableIds.uncheckedIcon);

            }
        });
        intervalLayout5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedInterval = AppPreferences.getLwordRdJg(LWordRdSettingsActivity.this);

                if (selectedInterval == 8000) {
                    return;
                }

                // 8000 ms pairs with intervalIcon5, the last interval row.
                AppPreferences.setLwordRdJg(LWordRdSettingsActivity.this, 8000);

                intervalIcon2.setImageResource(DrawableIds.uncheckedIcon);
                intervalIcon3.setImageResource(DrawableIds.uncheckedIcon);
                intervalIcon4.setImageResource(DrawableIds.uncheckedIcon);
                intervalIcon5.setImageResource(DrawableIds.checkedIcon);
                intervalIcon1.setImageResource(DrawableIds.uncheckedIcon);
            }
        });
        modeLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This follows the interval pattern, applied to the mode number: re-read, skip if
                // unchanged, write, redraw all five.
                selectedMode = AppPreferences.getLwordRdCs(LWordRdSettingsActivity.this);

                if (selectedMode == 1) {
                    return;
                }

                // Example: with mode 2 stored, a tap here stores 1, checks icon 1 and clears icons
                // 2 to 5.
                AppPreferences.setLwordRdCs(LWordRdSettingsActivity.this, 1);

                modeIcon1.setImageResource(DrawableIds.checkedIcon);
                modeIcon2.setImageResource(DrawableIds.uncheckedIcon);
                modeIcon3.setImageResource(DrawableIds.uncheckedIcon);
                modeIcon4.setImageResource(DrawableIds.uncheckedIcon);
                modeIcon5.setImageResource(DrawableIds.uncheckedIcon);

            }
        });
        modeLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedMode = AppPreferences.getLwordRdCs(LWordRdSettingsActivity.this);

                if (selectedMode == 2) {
                    return;
                }

                AppPreferences.setLwordRdCs(LWordRdSettingsActivity.this, 2);

                modeIcon1.setImageResource(DrawableIds.uncheckedIcon);
                modeIcon2.setImageResource(DrawableIds.checkedIcon);
                modeIcon3.setImageResource(DrawableIds.uncheckedIcon);
                modeIcon4.setImageResource(DrawableIds.uncheckedIcon);
                modeIcon5.setImageResource(DrawableIds.uncheckedIcon);


            }
        });
        modeLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedMode = AppPreferences.getLwordRdCs(LWordRdSettingsActivity.this);

                if (selectedMode == 3) {
                    return;
                }

                AppPreferences.setLwordRdCs(LWordRdSettingsActivity.this, 3);

                modeIcon1.setImageResource(DrawableIds.uncheckedIcon);
                modeIcon2.setImageResource(DrawableIds.uncheckedIcon);
                modeIcon3.setImageResource(DrawableIds.checkedIcon);
                modeIcon4.setImageResource(DrawableIds.uncheckedIcon);
                modeIcon5.setImageResource(DrawableIds.uncheckedIcon);

            }
        });
        modeLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedMode = AppPreferences.getLwordRdCs(LWordRdSettingsActivity.this);

                if (selectedMode == 4) {
                    return;
                }

                AppPreferences.setLwordRdCs(LWordRdSettingsActivity.this, 4);

                modeIcon1.setImageResource(DrawableIds.uncheckedIcon);
                modeIcon2.setImageResource(DrawableIds.uncheckedIcon);
                modeIcon3.setImageResource(DrawableIds.uncheckedIcon);
                modeIcon4.setImageResource(DrawableIds.checkedIcon);
                modeIcon5.setImageResource(DrawableIds.uncheckedIcon);

            }
        });
        modeLayout5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedMode = AppPreferences.getLwordRdCs(LWordRdSettingsActivity.this);

                if (selectedMode == 5) {
                    return;
                }

                // Mode 5 is the highest mode. Only modeIcon5 ends checked.
                AppPreferences.setLwordRdCs(LWordRdSettingsActivity.this, 5);

                modeIcon1.setImageResource(DrawableIds.uncheckedIcon);
                modeIcon2.setImageResource(DrawableIds.uncheckedIcon);
                modeIcon3.setImageResource(DrawableIds.uncheckedIcon);
                modeIcon4.setImageResource(DrawableIds.uncheckedIcon);
                modeIcon5.setImageResource(DrawableIds.checkedIcon);

            }
        });
        pageLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPage = AppPreferences.getLwordRdOd(LWordRdSettingsActivity.this);

                // If page 1 is already stored, the screen stays open and the list is not opened.
                if (selectedPage == 1) {
                    return;
                }

                AppPreferences.setLwordRdOd(LWordRdSettingsActivity.this, 1);
                pageIcon1.setImageResource(DrawableIds.checkedIcon);
                pageIcon2.setImageResource(DrawableIds.uncheckedIcon);
                // Unlike the other groups, a page change leaves this screen. finish() only asks
                // for the close, so the startActivity call below still runs from this activity.
                LWordRdSettingsActivity.this.finish();
                // The intent names LWordListActivity and carries no extras, so the chosen page
                // reaches the next screen only through AppPreferences.
                Intent intent = new Intent(getApplicationContext(), LWordListActivity.class);
                startActivity(intent);
            }
        });
        pageLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPage = AppPreferences.getLwordRdOd(LWordRdSettingsActivity.this);

                if (selectedPage == 2) {
                    return;
                }

                // This follows the page 1 flow with value 2: write, swap the two icons, close this
                // screen and open the list.
                AppPreferences.setLwordRdOd(LWordRdSettingsActivity.this, 2);

                pageIcon1.setImageResource(DrawableIds.uncheckedIcon);
                pageIcon2.setImageResource(DrawableIds.checkedIcon);
                LWordRdSettingsActivity.this.finish();
                Intent intent = new Intent(getApplicationContext(), LWordListActivity.class);
                startActivity(intent);

            }
        });
    }
}
