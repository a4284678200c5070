/*
 * Keeps app-wide settings and the data one screen hands to the next as mutable static fields, so
 * every reader sees the last value any code assigned, with no locking and no tie to any screen's
 * lifecycle. The one method turns an HTML string into styled text, picking the Html.fromHtml
 * overload by the running platform level.
 */
package com.nordetor.resources;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import app.quiz.ExerciseInfo;
import app.quiz.HistoryRecord;
import app.quiz.QuestionItem;

import java.util.ArrayList;

public abstract class AppConfig {
	/**
	 * Strings given "" read as empty rather than null before their first assignment, unlike
	 * region, channel and language, which start null.
	 */
	public static String appVersion = "";
	public static String deviceId = "";
	public static String userId = "";
	/**
	 * Raw ArrayLists with no element type and no initializer, so messages and pendingItems are
	 * null until some code assigns them, and readers must check before use.
	 */
	public static ArrayList messages;
	public static ArrayList pendingItems;
	public static HistoryRecord historyRecord;
	public static ExerciseInfo exerciseInfo;
	public static int orientation;
	public static int selectedIndex;
	public static String title = "";
	public static int retryCount = 1;
	public static boolean debugEnabled = true;
	public static boolean networkEnabled = true;
	public static String serverUrl = "";
	public static String region;
	public static String channel;
	public static String language;

	public static String wxAppId = "YOUR_WX_APP_ID";

	// Hand-offs between screens.
	public static String bookId;
	public static String unitId;
	public static String unitName;
	/**
	 * currentUnitId holds a unit id as text and starts at "0", so unlike unitId it is never null
	 * before a screen sets it.
	 */
	public static String currentUnitId = "0";
	public static String wordListJson = "";
	public static String exerciseString;
	public static ExerciseInfo currentInfo;
	public static ArrayList<QuestionItem> exerciseQuestions;
	public static ArrayList<QuestionItem> reviewQuestions;
	public static HistoryRecord selectedRecord;
	public static int startPage;
	public static String pagesJson;
	public static int freeLimit;
	public static int pageSpan;
	public static boolean showSwipeHint = true;
	public static boolean showSwipeTip = true;
	
	/**
	 * Chooses the overload at run time: with SDK_INT 24 or higher it passes FROM_HTML_MODE_LEGACY
	 * to the two-argument form, and on a level-23 device it takes the one-argument form,
	 * deprecated from level 24, so one call site serves both.
	 */
	public static Spanned fromHtml(String html) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)  // API 24+
                : Html.fromHtml(html);                             // Pre API 24
    }
}
