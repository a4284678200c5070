package com.nordetor.dmxxyykbdd;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.dmxxyykbdd.book.Book;
import com.nordetor.dmxxyykbdd.test.TestMainActivity;
import com.nordetor.dmxxyykbdd.test.UnitTestActivity;
import json.JsonUtils;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class UnitTestTest extends AppTestBase {
    private static final int USER = 10001;

    @Before
    public void loggedIn() {
        MyApplication.userInfo.clear();
        MyApplication.userInfo.userId = USER;
        MyApplication.userInfo.bookId = 101;
        Book b = new Book();
        b.setId("101");
        b.setName("PEP小学英语");
        b.setGrade("三年级上册");
        b.booktype = 2;
        b.has_exer = "1";
        prefs().edit().putInt("UserID", USER).putString("book_id", "101").putString("book", JsonUtils.toJson(b))
                .putInt("xieyi", 1).putString("book_status", "1").commit();
    }

    @Test
    public void explore() {
        UnitTestActivity units = Robolectric.buildActivity(UnitTestActivity.class).setup().get();
        waitFor(() -> texts(units).contains("Unit 1-2 单元测试"));
        android.widget.GridView g = (android.widget.GridView) units.findViewById(com.nordetor.resources.ResourceIds.gridView);
        g.getChildAt(2).performClick();
        Intent next = nextStarted(units);
        TestMainActivity tm = Robolectric.buildActivity(TestMainActivity.class, next).setup().get();
        waitFor(() -> tm.listItems != null);
        idleFor(500);
        for (int i = 0; i < tm.listItems.size(); i++) {
            System.out.println("Q" + i + " TEXTS " + texts(tm));
            StringBuilder sb = new StringBuilder();
            PracticeTestDump.dump(tm.findViewById(com.nordetor.resources.ResourceIds.rootLayout), 0, sb);
            System.out.println(sb);
            tm.currentExercise.setVip(true);
            tm.nextButton.performClick();
            idleFor(300);
        }
        System.out.println("CALLS " + server.calls());
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
    }
}

class PracticeTestDump {
    static void dump(View v, int d, StringBuilder sb) {
        if (v.getVisibility() == View.GONE) return;
        String id = "";
        try { if (v.getId() != View.NO_ID) id = v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) {}
        sb.append("  ".repeat(d)).append(v.getClass().getSimpleName()).append(" ").append(id).append(" vis=").append(v.getVisibility())
          .append(" ").append(v.getWidth()).append("x").append(v.getHeight());
        if (v instanceof android.widget.TextView) sb.append(" '").append(((android.widget.TextView) v).getText()).append("'");
        sb.append(v.isClickable() ? " C" : "").append("\n");
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), d + 1, sb);
    }
}
