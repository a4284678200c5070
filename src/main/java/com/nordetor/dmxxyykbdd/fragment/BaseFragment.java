/*
 * Base class for the app's fragments that ties shared behaviour to the fragment lifecycle. A
 * MediaPlayer is created in onAttach and released in onDetach, and the four play methods reuse it
 * between those points to play short raw-resource sounds. onViewCreated runs status-bar setup and
 * then the initData, initView and setListener hooks that subclasses override, in that order. One
 * Dialog field is shared by the dismiss and show methods, so at most one dialog is tracked at a
 * time.
 */
package com.nordetor.dmxxyykbdd.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import com.nordetor.resources.BaseActivity;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.download.util.AppPreferences;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.dialog.DialogHelper;

import immersion.ImmersionFragment;

import immersion.StatusBarUtil;

import appglobals.UserInfo;

/**
 * 功能:所有fragment的父类 方便统一管理和调用
 */
public abstract class BaseFragment extends ImmersionFragment{

    /**
     * Single dialog slot shared by every show method and dismissDialog; a show call replaces it
     * only when nothing is currently showing.
     */
    protected Dialog dialog;

    public int ex_index;

    /**
     * Created in onAttach and set to null in onDetach, so the play methods work only while the
     * fragment is attached.
     */
    private MediaPlayer mp;
    /**
     * 全局的用户信息
     */
    public final UserInfo myuser = MyApplication.userInfo;

    /**
     * Returns true as soon as one character lies in U+4E00–U+9FA5, so "abc中" gives true and "abc"
     * gives false; the pattern is compiled again on every call.
     */
    public static boolean isChinese(String str) {
        Pattern pt= Pattern.compile("[\u4E00-\u9FA5]");
        Matcher matcher = pt.matcher(str);
        return matcher.find();
    }

    /**
     * Does nothing when no dialog was ever created or the current one is already hidden.
     */
    public void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * 是否可以实现沉浸式
     */
    @Override
    public boolean immersionBarEnabled() {
        // With no activity attached the bar counts as enabled; a BaseActivity host decides for
        // itself, and any other host disables it.
        if (getActivity() != null) {
            if (getActivity() instanceof BaseActivity) {
                return  ((BaseActivity) getActivity()).isImmersionBarEnabled();
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mp = new MediaPlayer();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        StatusBarUtil.withFragment(this).destroy();
    }
    @Override
    public void onDetach() {
        // Frees the player created in onAttach; mp stays null until the next attach.
        if (mp != null) {
            mp.release();
            mp = null;
        }
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subclasses can rely on initData running before initView, and on setListener running
        // after both.
        setImmersionBar();
        initData();
        initView();
        setListener();
    }
    public void playErrorAudio() {
        // Sound plays for any stored value other than "1": the player is reset, given the raw
        // resource's file descriptor with its offset and length, prepared synchronously, then
        // started.
        String shengyin = AppPreferences.getAppShengyin(MyApplication.getAppContext());
        if (!shengyin.equals("1")) {
            AssetFileDescriptor afd = getResources().openRawResourceFd(com.nordetor.resources.GameActivityBinding.errorAudio);
            try {
                // Reset is needed because one player is reused for all four sounds and
                // setDataSource requires the idle state.
                mp.reset();
                mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                mp.prepare();
                afd.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mp.start();
        }
    }

    public void playOneAudio() {
        // Same sequence as playErrorAudio, with the one-sound resource.
        String shengyin = AppPreferences.getAppShengyin(MyApplication.getAppContext());
        if (!shengyin.equals("1")) {
            AssetFileDescriptor afd1 = getResources().openRawResourceFd(com.nordetor.resources.GameActivityBinding.oneAudio);
            try {
                mp.reset();
                mp.setDataSource(afd1.getFileDescriptor(), afd1.getStartOffset(), afd1.getLength());
                mp.prepare();
                afd1.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mp.start();
        }
    }

    public void playRightAudio() {
        String shengyin = AppPreferences.getAppShengyin(MyApplication.getAppContext());
        if (!shengyin.equals("1")) {
            AssetFileDescriptor afd = getResources().openRawResourceFd(com.nordetor.resources.GameActivityBinding.rightAudio);
            try {
                mp.reset();
                mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                mp.prepare();
                afd.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mp.start();
        }
    }

    public void playTwoAudio() {
        String shengyin = AppPreferences.getAppShengyin(MyApplication.getAppContext());
        if (!shengyin.equals("1")) {
            AssetFileDescriptor afd1 = getResources().openRawResourceFd(com.nordetor.resources.GameActivityBinding.twoAudio);
            try {
                mp.reset();
                mp.setDataSource(afd1.getFileDescriptor(), afd1.getStartOffset(), afd1.getLength());
                mp.prepare();
                afd1.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mp.start();
        }
    }

    /**
     * Empty hooks called from onViewCreated; subclasses override only those they need.
     */
    public void initView() {
    }

    public void initData() {
    }

    public void setListener() {
    }

    public void setImmersionBar() {
        if (getActivity() != null) {
            StatusBarUtil.withActivity(this.getActivity()).statusBarDarkFont(true).init();
        }
    }


    /**
     * 沉浸式初始化，默认不做处理
     */
    @Override
    public void initImmersionBar() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    // 定义显示Dialog信息
    public Dialog showAlertDialog(String title, String message, String[] items, DialogHelper.ButtonClickListener listener, boolean onback, boolean onclick, Object tag) {
        // If a dialog is already showing it is returned unchanged and the new title, message and
        // buttons are ignored; with no activity the previous dialog, possibly null, is returned.
        if (dialog == null || !dialog.isShowing()) {
            if (getActivity() != null) {
                dialog = DialogHelper.createAlertDialog(getActivity(), title, message, items, listener, onback, onclick, tag);
            }
        }
        return dialog;
    }

    // 定义显示Dialog信息
    public Dialog showWaitDialog(String message, boolean isback, Object tag) {
        if (dialog == null || !dialog.isShowing()) {
            if (getActivity() != null) {
                dialog = DialogHelper.createWaitDialog(getActivity(), message,null, isback, tag);
            }
        }
        return dialog;
    }

    /**
     * Unlike showWaitDialog this takes the context from the caller, so it does not check
     * getActivity.
     */
    public Dialog showWaitDialog2(Context active, String message, boolean isback, Object tag) {
        if (dialog == null || !dialog.isShowing()) {
            dialog = DialogHelper.createWaitDialog(active, message, null, isback, tag);
        }
        return dialog;
    }

}
