/*
 * Shows a game menu screen whose header title reads 游戏. A tap on the scroll content opens
 * GameUnitListActivity, and a tap on the header's first layout closes the screen. injectView
 * inflates the binding and assigns every view field, so the other hooks depend on it having run
 * first.
 */
package com.nordetor.resources;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.dmxxyykbdd.game.GameUnitListActivity;

import app.ui.binding.ScrollContentBinding;
import immersion.ImmersionBarHelper;

public class HomeGameActivity extends BaseActivity {

    public LinearLayout backLayout;
    public LinearLayout gameButton;
    public TextView titleText;

    public ScrollContentBinding binding;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Reads the header's top bar through binding, which is null until injectView has inflated
        // it.
        ImmersionBarHelper.applyStatusBarPadding(this, binding.headerBinding.topBarView);
    }

    @Override
    public void initView() {
        titleText.setText("游戏");
    }

    @Override
    public void injectView() {
        super.injectView();

        binding = ScrollContentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        titleText = binding.headerBinding.secondTextView;
        backLayout = binding.headerBinding.firstLayout;
        // The whole scroll content layout acts as the game button, so a tap anywhere in it starts
        // the game unit list.
        gameButton = binding.contentLayout;
    }

    @Override
    public void setListener() {
        gameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeGameActivity.this, GameUnitListActivity.class);
                startActivity(intent);
            }
        });

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
