/*
 * Shows a toolbar screen whose single body row empties the app's internal files directory after
 * the user confirms. injectView inflates the layout and picks out the back control, title and
 * clear row; onCreate sets the title and setListener wires the clicks. Confirming opens a wait
 * dialog, then a background thread runs clearDirectory over the files directory and closes the
 * wait dialog when the walk ends.
 */
package com.nordetor.dmxxyykbdd.set;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.resources.BaseActivity;

import java.io.File;

import app.dialog.ConfirmDialog;
import app.ui.binding.ToolbarBodyBinding;

import immersion.StatusBarUtil;

public class ClearActivity extends BaseActivity {
    public LinearLayout backButton;
    public TextView titleView;
    public LinearLayout clearButton;  // 清空缓存按钮

    /**
     * Holds the inflated layout. It stays null until injectView runs, and initImmersionBar reads
     * its title bar, so injectView has to run first.
     */
    public ToolbarBodyBinding binding;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        StatusBarUtil.setTitleBar(this, binding.toolbarInclude.titleBar);
    }

    @Override
    public void injectView() {
        super.injectView();
        binding = ToolbarBodyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The toolbar's first layout acts as the back control and its second text view as the
        // title, while the whole body layout serves as the clear button.
        backButton = binding.toolbarInclude.firstLayout;
        titleView = binding.toolbarInclude.secondTextView;
        clearButton = binding.bodyLayout;

    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the base class reports the activity as not valid, the title is left unset.
        if (!isActivityValid()) {
            return;
        }

        // 设置标题文字
        titleView.setText("清除缓存");
    }

    @Override
    public void setListener() {
        super.setListener();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClearActivity.this.finish();
            }
        });

        // 点击事件处理
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 显示确认对话框
                ConfirmDialog.create(ClearActivity.this,
                        "缓存的存在将为您节省流量，确定要清空吗？", null, null, "确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                // The wait dialog is shown on the main thread before the worker
                                // starts, so the worker can close it once deletion ends. The check
                                // below skips dismissal when the dialog is null or no longer
                                // showing.
                                final Dialog dialog = ClearActivity.this.showWaitDialog("", true, null);
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 获取应用的文件目录
                                        File dataDir = new File(ClearActivity.this.getApplicationContext().getFilesDir().toString());
                                        // 删除目录下的所有文件，文件夹本身保留
                                        clearDirectory(dataDir);
                                        if (dialog != null && dialog.isShowing()) {
                                            dialog.dismiss();
                                        }

                                    }
                                }).start();
                            }
                        }, "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }, false, false).show();
                
            }
        });
    }

    /**
     * Deletes every plain file below directory by descending into each subdirectory, while all
     * directories, nested ones included, are kept. For example, a files directory holding
     * sub/x.txt and y.txt ends up holding only an empty sub folder. The result of each delete is
     * ignored.
     */
    public void clearDirectory(File directory) {
        for (File file : directory.listFiles()){
            String path = directory.getName();
            // Prints the name of the directory being walked, not the file's name, once per entry.
            System.out.println(path);
            if(file.isDirectory()){
                clearDirectory(file);
            }else{
                file.delete();
            }
        }
    }
}
