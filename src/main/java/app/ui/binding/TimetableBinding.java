/*
 * Holds typed references to the views of the timetable layout so callers reach each view as a
 * field. inflate() inflates the layout, optionally adds it to a parent, and passes the root to
 * bind(). bind() looks up each required child by resource id, stops at the first one that is
 * absent, and reports its resource name in a NullPointerException. When every lookup succeeds,
 * bind() passes the views to the constructor. The constructor stores them, copies the same
 * references into a second set of alias fields, and looks up a further group of views through
 * require(), which fails the same way. Every field is final and set once, so a binding never
 * changes after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.nordetor.dmxxyykbdd.view.ListViewForScrollView;
import com.nordetor.resources.ResourceIds;
import com.nordetor.dmxxyykbdd.view.MyGridView;
import com.zhy.view.flowlayout.FlowLayout;

/**
 * Instances come from bind(), directly or through inflate(). bind() checks each view it passes for
 * null before it calls the constructor, so the named fields of a bound instance are never null.
 */
public final class TimetableBinding {
  /**
   * The top view of the inflated layout. bind() casts it to LinearLayout, and require() searches
   * below it for the views the constructor finds itself.
   */
  public final LinearLayout rootView;

  public final Button btnDailyDigest;

  public final Button btnDailyLocation;

  public final Button btnSearch;

  public final Button btnWeekTimetable;

  /**
   * Also reachable as answerListLayout, which holds this same RelativeLayout object.
   */
  public final RelativeLayout head;

  public final TextView homeNews;

  public final FlowLayout homeClass;

  public final FlowLayout homeCard;

  public final FlowLayout homeMonthClass;

  public final MyGridView homeKnowledgeGrid;

  public final MyGridView homeLibraryGrid;

  public final MyGridView homeHotGrid;

  public final FlowLayout homeTags;

  public final ImageView ivLocation;

  public final ImageView ivStudent;

  public final LinearLayout llTitleGoto;

  public final LinearLayout llMonthClass;

  public final LinearLayout llKnowledge;

  public final LinearLayout llLibrary;

  public final ListViewForScrollView lvMonthTimetable;

  public final ListViewForScrollView lvHomeWork;

  public final ListViewForScrollView lvWeekTimetable;

  public final ListViewForScrollView lvDayTimetable;

  public final LinearLayout llMain;

  public final LinearLayout llBottom;

  public final LinearLayout llClass;

  public final LinearLayout llHomeWork;

  public final TextView tvAccountName;

  /**
   * Declared as a Button, so the view under this id must be a Button or bind() throws
   * ClassCastException. It is aliased as buttonFive.
   */
  public final Button tvSwitchAccount;

  public final LinearLayout llLocation;

  public final LinearLayout llMenu1;

  public final LinearLayout llMenu2;

  public final LinearLayout llMenu3;

  public final LinearLayout llMenu4;

  public final LinearLayout llMenu5;

  public final TextView tvMenu1;

  public final TextView tvMenu2;

  public final TextView tvMenu3;

  public final TextView tvMenu4;

  public final TextView tvMenu5;

  public final TextView tvMenu6;

  public final ImageView ivAccountCard;

  public final ImageView ivCardList;

  public final LinearLayout llPanel1;

  public final LinearLayout llPanel2;

  public final LinearLayout llPanel3;

  public final LinearLayout llPanel4;

  public final LinearLayout llPanel5;

  public final LinearLayout llPanel6;

  public final TextView tvPanel1;

  public final TextView tvPanel2;

  public final TextView tvPanel3;

  public final TextView tvPanel4;

  public final TextView tvPanel5;

  public final TextView tvPanel6;

  public final Button bgTopBarRight;

  /**
   * Also a Button, aliased as buttonSeven.
   */
  public final Button llUnlearn;

  public final Button btnExport;

  public final Button showCard;

  public final Button bgRight;

  public final TextView tvHeader;

  /**
   * A ScrollView, not a list, and aliased as scrollOne.
   */
  public final ScrollView lvDayTimetableHome;

  public final ScrollView scrollViewFollow;

  public final ScrollView scrollViewRoute;

  public final TextView tvInfo1;

  public final TextView tvInfo2;

  public final TextView tvInfo3;

  public final TextView tvInfo4;

  /**
   * This is the appcompat Toolbar class, so the layout must use that class under this id. A
   * platform Toolbar there would fail the cast in bind().
   */
  public final Toolbar toolbar;

  public final TextView tvDetail1;

  public final TextView tvDetail2;

  public final TextView tvDetail3;

  public final TextView tvDetail4;

  public final TextView tvDetail5;

  public final TextView tvDetail6;

  public final Button tvJumpExplain;

  public final TextView tvFooter;

  // The test screen reads the views under these names.
  public final Button buttonOne;
  public final Button buttonTwo;
  public final Button buttonThree;
  public final Button buttonFour;
  public final Button buttonFive;
  public final Button buttonSix;
  public final Button buttonSeven;
  public final Button buttonEight;
  public final Button buttonNine;
  public final Button buttonTen;
  public final Button buttonEleven;
  public final TextView textOne;
  public final TextView textTwo;
  public final TextView textThree;
  public final TextView textFour;
  public final TextView textFive;
  public final TextView textSix;
  public final TextView textSeven;
  public final TextView textEight;
  public final TextView textNine;
  public final TextView textTen;
  public final TextView textEleven;
  public final TextView textTwelve;
  public final TextView textThirteen;
  public final TextView textFourteen;
  public final TextView textFifteen;
  public final TextView textSixteen;
  public final TextView textSeventeen;
  public final TextView textEighteen;
  public final TextView textNineteen;
  public final TextView textTwenty;
  public final TextView textTwentyOne;
  public final TextView textTwentyTwo;
  public final TextView textTwentyThree;
  public final TextView textTwentyFour;
  public final TextView textTwentyFive;
  public final TextView textTwentySix;
  public final FlowLayout flowOne;
  public final FlowLayout flowTwo;
  public final FlowLayout flowThree;
  public final FlowLayout flowFour;
  /**
   * gridOne to gridThree alias the three MyGridView fields. gridFour is a separate TextView that
   * require() finds.
   */
  public final MyGridView gridOne;
  public final MyGridView gridTwo;
  public final MyGridView gridThree;
  public final ImageView imageOne;
  public final ImageView imageTwo;
  public final ImageView imageThree;
  public final ImageView imageFour;
  public final ListViewForScrollView listOne;
  public final ListViewForScrollView listTwo;
  public final ListViewForScrollView listThree;
  public final ListViewForScrollView listFour;
  public final LinearLayout layoutOne;
  public final LinearLayout layoutTwo;
  public final LinearLayout layoutThree;
  public final LinearLayout layoutFour;
  public final LinearLayout layoutFive;
  public final LinearLayout layoutSix;
  public final LinearLayout layoutSeven;
  public final LinearLayout layoutEight;
  public final LinearLayout layoutNine;
  public final LinearLayout layoutTen;
  public final LinearLayout layoutEleven;
  public final LinearLayout layoutTwelve;
  public final LinearLayout layoutThirteen;
  public final LinearLayout layoutFourteen;
  /**
   * layoutSixteen through layoutTwenty hold llPanel1 through llPanel5. llPanel6 is held by
   * actionLayout instead.
   */
  public final LinearLayout layoutSixteen;
  public final LinearLayout layoutSeventeen;
  public final LinearLayout layoutEighteen;
  public final LinearLayout layoutNineteen;
  public final LinearLayout layoutTwenty;
  public final LinearLayout actionLayout;
  public final ScrollView scrollOne;
  public final ScrollView scrollTwo;
  /**
   * Holds the same ScrollView as scrollViewRoute.
   */
  public final ScrollView bodyScroll;
  /**
   * Holds the same RelativeLayout as head. It is not the rootLayout field, which is found
   * separately by id.
   */
  public final RelativeLayout answerListLayout;

  // Views of the test screen that the lookups in bind() do not cover; the constructor finds them.
  public final TextView gridFour;
  public final TextView analysisText;
  public final TextView explanationView;
  public final TextView hintText;
  public final TextView historyText;
  public final TextView pointsText;
  public final ListView chapterList;
  public final Button examButton;
  public final Button finishButton;
  public final Button hintButton;
  public final Button prevButton;
  public final Button resetMatchButton;
  public final Button resetSortButton;
  public final Button resetTagsButton;
  public final Button retestButton;
  public final Button submitButton;
  public final Button submitMatchButton;
  public final Button submitSortButton;
  /**
   * Found by id among the descendants of rootView. It is a RelativeLayout while rootView is a
   * LinearLayout, so the two fields never hold the same object.
   */
  public final RelativeLayout rootLayout;
  public final LinearLayout audioPanel;
  public final LinearLayout backLayout;
  public final LinearLayout firstAudioLayout;
  public final LinearLayout layoutLeft;
  public final LinearLayout matchLayout;
  public final LinearLayout resultLayout;
  public final LinearLayout secondAudioLayout;
  /**
   * Found separately by id. It is not tied to any of the named fields from bind().
   */
  public final LinearLayout sortLayout;
  public final LinearLayout tipPanel;
  public final ImageView firstAudioIcon;
  public final ImageView loadImageIcon;
  public final ImageView previewIcon;
  public final ImageView questionImage;
  public final ImageView secondAudioIcon;
  /**
   * Declared as a plain View, so any view class under this id is accepted and its cast cannot
   * fail.
   */
  public final View previewView;

  /**
   * Works in three steps: it copies the parameters into the named fields, copies those references
   * into the alias fields, and then runs the require() lookups. If a lookup finds nothing,
   * require() throws before the constructor returns, so no instance exists unless every one of
   * these views was found.
   */
  public TimetableBinding(LinearLayout rootView, Button btnDailyDigest,
      Button btnDailyLocation, Button btnSearch, Button btnWeekTimetable,
      RelativeLayout head, TextView homeNews, FlowLayout homeClass,
      FlowLayout homeCard, FlowLayout homeMonthClass,
      MyGridView homeKnowledgeGrid, MyGridView homeLibraryGrid,
      MyGridView homeHotGrid, FlowLayout homeTags, ImageView ivLocation,
      ImageView ivStudent, LinearLayout llTitleGoto,
      LinearLayout llMonthClass, LinearLayout llKnowledge,
      LinearLayout llLibrary, ListViewForScrollView lvMonthTimetable,
      ListViewForScrollView lvHomeWork, ListViewForScrollView lvWeekTimetable,
      ListViewForScrollView lvDayTimetable, LinearLayout llMain,
      LinearLayout llBottom, LinearLayout llClass, LinearLayout llHomeWork,
      TextView tvAccountName, Button tvSwitchAccount,
      LinearLayout llLocation, LinearLayout llMenu1,
      LinearLayout llMenu2, LinearLayout llMenu3, LinearLayout llMenu4,
      LinearLayout llMenu5, TextView tvMenu1,
      TextView tvMenu2, TextView tvMenu3, TextView tvMenu4,
      TextView tvMenu5, TextView tvMenu6, ImageView ivAccountCard, ImageView ivCardList,
      LinearLayout llPanel1, LinearLayout llPanel2, LinearLayout llPanel3,
      LinearLayout llPanel4, LinearLayout llPanel5,
      LinearLayout llPanel6, TextView tvPanel1,
      TextView tvPanel2, TextView tvPanel3, TextView tvPanel4,
      TextView tvPanel5, TextView tvPanel6,
      Button bgTopBarRight, Button llUnlearn, Button btnExport,
      Button showCard, Button bgRight, TextView tvHeader,
      ScrollView lvDayTimetableHome, ScrollView scrollViewFollow,
      ScrollView scrollViewRoute, TextView tvInfo1, TextView tvInfo2,
      TextView tvInfo3, TextView tvInfo4, Toolbar toolbar,
      TextView tvDetail1, TextView tvDetail2, TextView tvDetail3, TextView tvDetail4,
      TextView tvDetail5, TextView tvDetail6, Button tvJumpExplain,
      TextView tvFooter) {
    // The parameter order must match the call in bind(). Many neighbouring parameters share a
    // type, so swapping two of them still compiles but binds the wrong view to each name.
    this.rootView = rootView;
    this.btnDailyDigest = btnDailyDigest;
    this.btnDailyLocation = btnDailyLocation;
    this.btnSearch = btnSearch;
    this.btnWeekTimetable = btnWeekTimetable;
    this.head = head;
    this.homeNews = homeNews;
    this.homeClass = homeClass;
    this.homeCard = homeCard;
    this.homeMonthClass = homeMonthClass;
    this.homeKnowledgeGrid = homeKnowledgeGrid;
    this.homeLibraryGrid = homeLibraryGrid;
    this.homeHotGrid = homeHotGrid;
    this.homeTags = homeTags;
    this.ivLocation = ivLocation;
    this.ivStudent = ivStudent;
    this.llTitleGoto = llTitleGoto;
    this.llMonthClass = llMonthClass;
    this.llKnowledge = llKnowledge;
    this.llLibrary = llLibrary;
    this.lvMonthTimetable = lvMonthTimetable;
    this.lvHomeWork = lvHomeWork;
    this.lvWeekTimetable = lvWeekTimetable;
    this.lvDayTimetable = lvDayTimetable;
    this.llMain = llMain;
    this.llBottom = llBottom;
    this.llClass = llClass;
    this.llHomeWork = llHomeWork;
    this.tvAccountName = tvAccountName;
    // The Button that bind() found under tvSwitchAccount, stored here and later aliased as
    // buttonFive.
    this.tvSwitchAccount = tvSwitchAccount;
    this.llLocation = llLocation;
    this.llMenu1 = llMenu1;
    this.llMenu2 = llMenu2;
    this.llMenu3 = llMenu3;
    this.llMenu4 = llMenu4;
    this.llMenu5 = llMenu5;
    this.tvMenu1 = tvMenu1;
    this.tvMenu2 = tvMenu2;
    this.tvMenu3 = tvMenu3;
    this.tvMenu4 = tvMenu4;
    this.tvMenu5 = tvMenu5;
    this.tvMenu6 = tvMenu6;
    this.ivAccountCard = ivAccountCard;
    this.ivCardList = ivCardList;
    this.llPanel1 = llPanel1;
    this.llPanel2 = llPanel2;
    this.llPanel3 = llPanel3;
    this.llPanel4 = llPanel4;
    this.llPanel5 = llPanel5;
    this.llPanel6 = llPanel6;
    this.tvPanel1 = tvPanel1;
    this.tvPanel2 = tvPanel2;
    this.tvPanel3 = tvPanel3;
    this.tvPanel4 = tvPanel4;
    this.tvPanel5 = tvPanel5;
    this.tvPanel6 = tvPanel6;
    this.bgTopBarRight = bgTopBarRight;
    this.llUnlearn = llUnlearn;
    this.btnExport = btnExport;
    this.showCard = showCard;
    this.bgRight = bgRight;
    this.tvHeader = tvHeader;
    // The ScrollView named lvDayTimetableHome, stored here and aliased below as scrollOne.
    this.lvDayTimetableHome = lvDayTimetableHome;
    this.scrollViewFollow = scrollViewFollow;
    this.scrollViewRoute = scrollViewRoute;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.tvInfo3 = tvInfo3;
    this.tvInfo4 = tvInfo4;
    this.toolbar = toolbar;
    this.tvDetail1 = tvDetail1;
    this.tvDetail2 = tvDetail2;
    this.tvDetail3 = tvDetail3;
    this.tvDetail4 = tvDetail4;
    this.tvDetail5 = tvDetail5;
    this.tvDetail6 = tvDetail6;
    this.tvJumpExplain = tvJumpExplain;
    this.tvFooter = tvFooter;
    // Each alias takes the same object as its source field; no view is created or copied. For
    // example, buttonOne and btnDailyDigest refer to one Button, so a click listener set through
    // either name is set on that one view. These assignments read the fields, so they must stay
    // after the parameter assignments above.
    this.buttonOne = this.btnDailyDigest;
    this.buttonTwo = this.btnDailyLocation;
    this.buttonThree = this.btnSearch;
    this.buttonFour = this.btnWeekTimetable;
    // The buttons are not all taken from btn-prefixed fields. buttonFive is tvSwitchAccount, and
    // buttonSeven is llUnlearn, both declared as Button.
    this.buttonFive = this.tvSwitchAccount;
    this.buttonSix = this.bgTopBarRight;
    this.buttonSeven = this.llUnlearn;
    this.buttonEight = this.btnExport;
    this.buttonNine = this.showCard;
    this.buttonTen = this.bgRight;
    this.buttonEleven = this.tvJumpExplain;
    // The twenty-six text aliases follow this order: homeNews, tvAccountName, tvMenu1 to tvMenu6,
    // tvPanel1 to tvPanel6, tvHeader, tvInfo1 to tvInfo4, tvDetail1 to tvDetail6, tvFooter. For
    // example, textNine lands on tvPanel1 because eight slots come before it (one, one, and six).
    this.textOne = this.homeNews;
    this.textTwo = this.tvAccountName;
    this.textThree = this.tvMenu1;
    this.textFour = this.tvMenu2;
    this.textFive = this.tvMenu3;
    this.textSix = this.tvMenu4;
    this.textSeven = this.tvMenu5;
    this.textEight = this.tvMenu6;
    this.textNine = this.tvPanel1;
    this.textTen = this.tvPanel2;
    this.textEleven = this.tvPanel3;
    this.textTwelve = this.tvPanel4;
    this.textThirteen = this.tvPanel5;
    this.textFourteen = this.tvPanel6;
    this.textFifteen = this.tvHeader;
    this.textSixteen = this.tvInfo1;
    this.textSeventeen = this.tvInfo2;
    this.textEighteen = this.tvInfo3;
    this.textNineteen = this.tvInfo4;
    this.textTwenty = this.tvDetail1;
    this.textTwentyOne = this.tvDetail2;
    this.textTwentyTwo = this.tvDetail3;
    this.textTwentyThree = this.tvDetail4;
    this.textTwentyFour = this.tvDetail5;
    this.textTwentyFive = this.tvDetail6;
    this.textTwentySix = this.tvFooter;
    // flowOne to flowFour take homeClass, homeCard, homeMonthClass and homeTags, in that order.
    this.flowOne = this.homeClass;
    this.flowTwo = this.homeCard;
    this.flowThree = this.homeMonthClass;
    this.flowFour = this.homeTags;
    this.gridOne = this.homeKnowledgeGrid;
    this.gridTwo = this.homeLibraryGrid;
    this.gridThree = this.homeHotGrid;
    // imageOne to imageFour take ivLocation, ivStudent, ivAccountCard and ivCardList.
    this.imageOne = this.ivLocation;
    this.imageTwo = this.ivStudent;
    this.imageThree = this.ivAccountCard;
    this.imageFour = this.ivCardList;
    // listOne to listFour keep the declaration order month, homework, week, day.
    this.listOne = this.lvMonthTimetable;
    this.listTwo = this.lvHomeWork;
    this.listThree = this.lvWeekTimetable;
    this.listFour = this.lvDayTimetable;
    // layoutOne to layoutFourteen take llTitleGoto through llMenu5 in field order. For example,
    // layoutTen is the ninth source after layoutOne and holds llMenu1.
    this.layoutOne = this.llTitleGoto;
    this.layoutTwo = this.llMonthClass;
    this.layoutThree = this.llKnowledge;
    this.layoutFour = this.llLibrary;
    this.layoutFive = this.llMain;
    this.layoutSix = this.llBottom;
    this.layoutSeven = this.llClass;
    this.layoutEight = this.llHomeWork;
    this.layoutNine = this.llLocation;
    this.layoutTen = this.llMenu1;
    this.layoutEleven = this.llMenu2;
    this.layoutTwelve = this.llMenu3;
    this.layoutThirteen = this.llMenu4;
    this.layoutFourteen = this.llMenu5;
    // Numbering continues at layoutSixteen with llPanel1. The numbers from here map to panels one
    // to five.
    this.layoutSixteen = this.llPanel1;
    this.layoutSeventeen = this.llPanel2;
    this.layoutEighteen = this.llPanel3;
    this.layoutNineteen = this.llPanel4;
    this.layoutTwenty = this.llPanel5;
    // The sixth panel goes to actionLayout rather than a numbered layout field.
    this.actionLayout = this.llPanel6;
    // The three ScrollView aliases map lvDayTimetableHome, scrollViewFollow and scrollViewRoute to
    // scrollOne, scrollTwo and bodyScroll.
    this.scrollOne = this.lvDayTimetableHome;
    this.scrollTwo = this.scrollViewFollow;
    this.bodyScroll = this.scrollViewRoute;
    // Holds the same object as head, a RelativeLayout. It is distinct from rootLayout, which is
    // found by id below.
    this.answerListLayout = this.head;
    // These lookups run in this order, so the first view in this sequence that is missing is the
    // one named in the exception. Each result is cast to the field's type, so a view of a
    // different class under one of these ids throws ClassCastException instead. Even when bind()
    // found all its views, construction can still fail here.
    this.gridFour = (TextView) require(rootView, ResourceIds.gridFour);
    this.analysisText = (TextView) require(rootView, ResourceIds.analysisText);
    this.explanationView = (TextView) require(rootView, ResourceIds.explanationView);
    this.hintText = (TextView) require(rootView, ResourceIds.hintText);
    this.historyText = (TextView) require(rootView, ResourceIds.historyText);
    this.pointsText = (TextView) require(rootView, ResourceIds.pointsText);
    // This is a platform ListView, unlike the four ListViewForScrollView fields that bind()
    // supplies.
    this.chapterList = (ListView) require(rootView, ResourceIds.chapterList);
    this.examButton = (Button) require(rootView, ResourceIds.examButton);
    this.finishButton = (Button) require(rootView, ResourceIds.finishButton);
    this.hintButton = (Button) require(rootView, ResourceIds.hintButton);
    this.prevButton = (Button) require(rootView, ResourceIds.prevButton);
    this.resetMatchButton = (Button) require(rootView, ResourceIds.resetMatchButton);
    this.resetSortButton = (Button) require(rootView, ResourceIds.resetSortButton);
    this.resetTagsButton = (Button) require(rootView, ResourceIds.resetTagsButton);
    this.retestButton = (Button) require(rootView, ResourceIds.retestButton);
    this.submitButton = (Button) require(rootView, ResourceIds.submitButton);
    this.submitMatchButton = (Button) require(rootView, ResourceIds.submitMatchButton);
    this.submitSortButton = (Button) require(rootView, ResourceIds.submitSortButton);
    this.rootLayout = (RelativeLayout) require(rootView, ResourceIds.rootLayout);
    this.audioPanel = (LinearLayout) require(rootView, ResourceIds.audioPanel);
    this.backLayout = (LinearLayout) require(rootView, ResourceIds.backLayout);
    this.firstAudioLayout = (LinearLayout) require(rootView, ResourceIds.firstAudioLayout);
    this.layoutLeft = (LinearLayout) require(rootView, ResourceIds.layoutLeft);
    this.matchLayout = (LinearLayout) require(rootView, ResourceIds.matchLayout);
    this.resultLayout = (LinearLayout) require(rootView, ResourceIds.resultLayout);
    this.secondAudioLayout = (LinearLayout) require(rootView, ResourceIds.secondAudioLayout);
    this.sortLayout = (LinearLayout) require(rootView, ResourceIds.sortLayout);
    this.tipPanel = (LinearLayout) require(rootView, ResourceIds.tipPanel);
    this.firstAudioIcon = (ImageView) require(rootView, ResourceIds.firstAudioIcon);
    this.loadImageIcon = (ImageView) require(rootView, ResourceIds.loadImageIcon);
    this.previewIcon = (ImageView) require(rootView, ResourceIds.previewIcon);
    this.questionImage = (ImageView) require(rootView, ResourceIds.questionImage);
    this.secondAudioIcon = (ImageView) require(rootView, ResourceIds.secondAudioIcon);
    // The cast to View always succeeds. Only a missing view can fail this lookup.
    this.previewView = (View) require(rootView, ResourceIds.previewView);
  }

  /**
   * Returns the view with the given id from below rootView, or throws NullPointerException naming
   * the id. Its message has the same form as the one bind() throws, so a missing view reads alike
   * whichever path looked it up.
   */
  private static View require(View rootView, int id) {
    // findChildViewById searches the children of rootView and their descendants, not rootView
    // itself. It returns null when rootView is not a ViewGroup, and in that case every lookup here
    // fails.
    View view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // getResourceName gives the full name in the form package:id/entry. For example, a missing
      // hint text yields "Missing required view with ID: <package>:id/hintText".
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // Never null here, because the null case threw above.
    return view;
  }

  /**
   * Returns the same LinearLayout that bind() received and cast. This is the view to place on
   * screen or to attach to a parent.
   */
  public LinearLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. With a null parent, LayoutInflater does not apply
   * the root element's layout_ attributes, so the root gets no layout parameters until it is added
   * somewhere.
   */
  public static TimetableBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. When attachToParent is true, the code
   * calls parent.addView, which needs a real parent.
   */
  public static TimetableBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asks to attach. Passing
    // parent still lets the inflater build layout parameters for the root from parent's type.
    // Attaching is done separately below.
    View root = inflater.inflate(com.nordetor.resources.LayoutIds.timetable, parent, false);
    if (attachToParent) {
      // addView without an index puts the root after any children parent already has. This happens
      // before bind() runs.
      parent.addView(root);
    }
    // The binding is built from the inflated root whether or not it was attached. Any missing view
    // throws from here.
    return bind(root);
  }

  /**
   * Checks each required child under rootView in a fixed order, then builds the binding. rootView
   * must be the LinearLayout root of the timetable layout. A root of another type passes the
   * lookups but fails the cast at construction.
   */
  public static TimetableBinding bind(View rootView) {
    // Looks up every child view; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup leaves the labelled block with id still holding the id that was not
    // found. Reaching the return inside means every lookup succeeded. The code after the block
    // therefore runs only on a break, and it reports that id.
    missingId: {
      id = com.nordetor.resources.ResourceIds.btnDailyDigest;
      // findChildViewById is generic, so the cast to Button happens at this assignment. A view of
      // a different class under this id throws ClassCastException here instead of taking the
      // missing-view path.
      Button btnDailyDigest = ViewBindings.findChildViewById(rootView, id);
      if (btnDailyDigest == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.btnDailyLocation;
      Button btnDailyLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnDailyLocation == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.btnSearch;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.btnWeekTimetable;
      Button btnWeekTimetable = ViewBindings.findChildViewById(rootView, id);
      if (btnWeekTimetable == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.head;
      // Looked up as a RelativeLayout. This object later becomes both head and answerListLayout.
      RelativeLayout head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.homeNews;
      TextView homeNews = ViewBindings.findChildViewById(rootView, id);
      if (homeNews == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.homeClass;
      FlowLayout homeClass = ViewBindings.findChildViewById(rootView, id);
      if (homeClass == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.homeCard;
      FlowLayout homeCard = ViewBindings.findChildViewById(rootView, id);
      if (homeCard == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.homeMonthClass;
      FlowLayout homeMonthClass = ViewBindings.findChildViewById(rootView, id);
      if (homeMonthClass == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.homeKnowledgeGrid;
      // The three MyGridView lookups run in knowledge, library, hot order, matching the gridOne to
      // gridThree aliases.
      MyGridView homeKnowledgeGrid = ViewBindings.findChildViewById(rootView, id);
      if (homeKnowledgeGrid == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.homeLibraryGrid;
      MyGridView homeLibraryGrid = ViewBindings.findChildViewById(rootView, id);
      if (homeLibraryGrid == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.homeHotGrid;
      MyGridView homeHotGrid = ViewBindings.findChildViewById(rootView, id);
      if (homeHotGrid == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.homeTags;
      FlowLayout homeTags = ViewBindings.findChildViewById(rootView, id);
      if (homeTags == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.ivLocation;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.ivStudent;
      ImageView ivStudent = ViewBindings.findChildViewById(rootView, id);
      if (ivStudent == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.llTitleGoto;
      LinearLayout llTitleGoto = ViewBindings.findChildViewById(rootView, id);
      if (llTitleGoto == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.llMonthClass;
      LinearLayout llMonthClass = ViewBindings.findChildViewById(rootView, id);
      if (llMonthClass == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.llKnowledge;
      LinearLayout llKnowledge = ViewBindings.findChildViewById(rootView, id);
      if (llKnowledge == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.llLibrary;
      LinearLayout llLibrary = ViewBindings.findChildViewById(rootView, id);
      if (llLibrary == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.lvMonthTimetable;
      // The four ListViewForScrollView lookups must find views of that exact class or a subclass,
      // or the assignment cast fails.
      ListViewForScrollView lvMonthTimetable = ViewBindings.findChildViewById(rootView, id);
      if (lvMonthTimetable == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.lvHomeWork;
      ListViewForScrollView lvHomeWork = ViewBindings.findChildViewById(rootView, id);
      if (lvHomeWork == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.lvWeekTimetable;
      ListViewForScrollView lvWeekTimetable = ViewBindings.findChildViewById(rootView, id);
      if (lvWeekTimetable == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.lvDayTimetable;
      ListViewForScrollView lvDayTimetable = ViewBindings.findChildViewById(rootView, id);
      if (lvDayTimetable == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.llMain;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.llClass;
      LinearLayout llClass = ViewBindings.findChildViewById(rootView, id);
      if (llClass == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.llHomeWork;
      LinearLayout llHomeWork = ViewBindings.findChildViewById(rootView, id);
      if (llHomeWork == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.tvAccountName;
      TextView tvAccountName = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.tvSwitchAccount;
      // Looked up as a Button despite the tv prefix. A TextView under this id would fail the cast.
      Button tvSwitchAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchAccount == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.llLocation;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.llMenu1;
      LinearLayout llMenu1 = ViewBindings.findChildViewById(rootView, id);
      if (llMenu1 == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.llMenu2;
      LinearLayout llMenu2 = ViewBindings.findChildViewById(rootView, id);
      if (llMenu2 == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.llMenu3;
      LinearLayout llMenu3 = ViewBindings.findChildViewById(rootView, id);
      if (llMenu3 == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.llMenu4;
      LinearLayout llMenu4 = ViewBindings.findChildViewById(rootView, id);
      if (llMenu4 == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.llMenu5;
      LinearLayout llMenu5 = ViewBindings.findChildViewById(rootView, id);
      if (llMenu5 == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.tvMenu1;
      TextView tvMenu1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu1 == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.tvMenu2;
      TextView tvMenu2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu2 == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.tvMenu3;
      TextView tvMenu3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu3 == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.tvMenu4;
      TextView tvMenu4 = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu4 == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.tvMenu5;
      TextView tvMenu5 = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu5 == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.tvMenu6;
      // tvMenu6 has no matching llMenu6 lookup. There are six menu texts and five menu layouts.
      TextView tvMenu6 = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu6 == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.ivAccountCard;
      ImageView ivAccountCard = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountCard == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.ivCardList;
      ImageView ivCardList = ViewBindings.findChildViewById(rootView, id);
      if (ivCardList == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.llPanel1;
      LinearLayout llPanel1 = ViewBindings.findChildViewById(rootView, id);
      if (llPanel1 == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.llPanel2;
      LinearLayout llPanel2 = ViewBindings.findChildViewById(rootView, id);
      if (llPanel2 == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.llPanel3;
      LinearLayout llPanel3 = ViewBindings.findChildViewById(rootView, id);
      if (llPanel3 == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.llPanel4;
      LinearLayout llPanel4 = ViewBindings.findChildViewById(rootView, id);
      if (llPanel4 == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.llPanel5;
      LinearLayout llPanel5 = ViewBindings.findChildViewById(rootView, id);
      if (llPanel5 == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.llPanel6;
      LinearLayout llPanel6 = ViewBindings.findChildViewById(rootView, id);
      if (llPanel6 == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.tvPanel1;
      TextView tvPanel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPanel1 == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.tvPanel2;
      TextView tvPanel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPanel2 == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.tvPanel3;
      TextView tvPanel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPanel3 == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.tvPanel4;
      TextView tvPanel4 = ViewBindings.findChildViewById(rootView, id);
      if (tvPanel4 == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.tvPanel5;
      TextView tvPanel5 = ViewBindings.findChildViewById(rootView, id);
      if (tvPanel5 == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.tvPanel6;
      TextView tvPanel6 = ViewBindings.findChildViewById(rootView, id);
      if (tvPanel6 == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.bgTopBarRight;
      Button bgTopBarRight = ViewBindings.findChildViewById(rootView, id);
      if (bgTopBarRight == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.llUnlearn;
      // Also looked up as a Button, and aliased later as buttonSeven.
      Button llUnlearn = ViewBindings.findChildViewById(rootView, id);
      if (llUnlearn == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.btnExport;
      Button btnExport = ViewBindings.findChildViewById(rootView, id);
      if (btnExport == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.showCard;
      Button showCard = ViewBindings.findChildViewById(rootView, id);
      if (showCard == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.bgRight;
      Button bgRight = ViewBindings.findChildViewById(rootView, id);
      if (bgRight == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.lvDayTimetableHome;
      // Looked up as a ScrollView. A list view under this id would fail the cast.
      ScrollView lvDayTimetableHome = ViewBindings.findChildViewById(rootView, id);
      if (lvDayTimetableHome == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.scrollViewFollow;
      ScrollView scrollViewFollow = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewFollow == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.scrollViewRoute;
      ScrollView scrollViewRoute = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewRoute == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.tvInfo1;
      TextView tvInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo1 == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.tvInfo2;
      TextView tvInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo2 == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.tvInfo3;
      TextView tvInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo3 == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.tvInfo4;
      TextView tvInfo4 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo4 == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.toolbar;
      // The cast here is to the appcompat Toolbar, so a platform Toolbar under this id throws
      // ClassCastException.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.tvDetail1;
      TextView tvDetail1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail1 == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.tvDetail2;
      TextView tvDetail2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail2 == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.tvDetail3;
      TextView tvDetail3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail3 == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.tvDetail4;
      TextView tvDetail4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail4 == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.tvDetail5;
      TextView tvDetail5 = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail5 == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.tvDetail6;
      TextView tvDetail6 = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail6 == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.tvJumpExplain;
      Button tvJumpExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvJumpExplain == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.tvFooter;
      // The last lookup. If it succeeds, every view the constructor needs from bind() is present
      // and non-null.
      TextView tvFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvFooter == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after all the lookups pass, so a missing view is
      // reported before a wrong root type. The constructor then runs its own require() lookups and
      // can still throw NullPointerException for views this method does not check.
      return new TimetableBinding((LinearLayout) rootView, btnDailyDigest, btnDailyLocation,
          btnSearch, btnWeekTimetable, head, homeNews, homeClass, homeCard, homeMonthClass,
          homeKnowledgeGrid, homeLibraryGrid, homeHotGrid, homeTags, ivLocation, ivStudent,
          llTitleGoto, llMonthClass, llKnowledge, llLibrary, lvMonthTimetable, lvHomeWork,
          lvWeekTimetable, lvDayTimetable, llMain, llBottom, llClass, llHomeWork,
          tvAccountName, tvSwitchAccount, llLocation, llMenu1, llMenu2, llMenu3, llMenu4,
          llMenu5, tvMenu1, tvMenu2, tvMenu3, tvMenu4, tvMenu5, tvMenu6, ivAccountCard,
          ivCardList, llPanel1, llPanel2, llPanel3, llPanel4, llPanel5, llPanel6, tvPanel1,
          tvPanel2, tvPanel3, tvPanel4, tvPanel5, tvPanel6, bgTopBarRight, llUnlearn,
          btnExport, showCard, bgRight, tvHeader, lvDayTimetableHome, scrollViewFollow,
          scrollViewRoute, tvInfo1, tvInfo2, tvInfo3, tvInfo4, toolbar, tvDetail1, tvDetail2,
          tvDetail3, tvDetail4, tvDetail5, tvDetail6, tvJumpExplain, tvFooter);
    }
    // Reached only through a break. For example, if btnDailyDigest and btnDailyLocation are found
    // but btnSearch is not, the third lookup breaks with id set to btnSearch's id, and the message
    // names btnSearch.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws the same exception type and message prefix as require(), so callers can treat a
    // missing view the same way whichever path detected it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
