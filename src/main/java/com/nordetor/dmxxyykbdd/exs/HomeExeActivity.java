/*
 * Shows the exercise units of the user's current book as a grid and starts an exercise session for
 * the unit that is tapped. initData posts a units request whose reply reaches unitsHandler, which
 * turns each JSON row into an ExerciseInfo, stores the list and sets an ExerciseAdapter on the
 * grid. Tapping an unlocked cell records the unit in AppConfig.currentInfo and bookId, then posts
 * a question request. questionsHandler reshapes each reply row by question type into a
 * QuestionItem, stores the list in AppConfig.exerciseQuestions and opens ActivityExercise. Tapping
 * a locked cell opens PayDemoActivity instead.
 */
package com.nordetor.dmxxyykbdd.exs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.resources.BaseActivity;
import com.nordetor.resources.AppConfig;
import com.nordetor.resources.DrawableIds;
import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;
import com.nordetor.dmxxyykbdd.alipay.PayDemoActivity;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.dmxxyykbdd.adpter.BaseListAdapter;
import com.nordetor.fetch.http.AsyncHttpPost;
import com.nordetor.download.util.AppPreferences;

import java.io.File;
import java.util.ArrayList;

import app.ui.binding.HomeExeBinding;

import app.quiz.ExerciseInfo;
import app.quiz.QuestionItem;

import org.json.JSONArray;
import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import immersion.StatusBarUtil;

import app.dialog.ToastUtil;

public class HomeExeActivity extends BaseActivity {

	public HomeExeBinding binding;
	public GridView gridView;
	public LinearLayout backLayout;
	public TextView titleView;
	/**
	 * Holds the selected unit's title text, which unitsHandler fills from column 1 of a unit row,
	 * not the book id held in myuser; it is sent as the question request key.
	 */
	public String bookId;

	/**
	 * Raw list of ExerciseInfo; it stays null until the first unit reply with code 135 arrives.
	 */
	public ArrayList exerciseList;
	
	/**
	 * Built once in onCreate and shared by every grid cell's image load.
	 */
	public ImageOptions imageOptions;
	
	public HomeExeActivity() {
		super();
	}
	
	@Override
	public void initImmersionBar() {
		super.initImmersionBar();
		// Reads binding, which is assigned only in injectView, so this must run after the layout
		// has been inflated.
		StatusBarUtil.setStatusBarTranslucent(this, binding.toolbar.headerView);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the base class reports the activity as not valid, imageOptions is never built and
		// stays null.
		if (!isActivityValid()) {
			return;
		}
		// Covers are decoded at 120 dp square and centred, and the placeholder drawable is shown
		// both while loading and on failure.
		imageOptions = new ImageOptions.Builder()
		.setSize(DensityUtil.dip2px(120), DensityUtil.dip2px(120))
		.setImageScaleType(ImageView.ScaleType.CENTER)
		.setLoadingDrawableId(DrawableIds.placeholder)
		.setFailureDrawableId(DrawableIds.placeholder)
		.build();
	}

	@Override
	public void injectView() {
		super.injectView();
		binding = HomeExeBinding.inflate(getLayoutInflater());
		setContentView(binding.getRootView());
		
		gridView = binding.gridView;
		backLayout = binding.toolbar.firstLayout;
		titleView = binding.toolbar.secondTextView;
	}

	@Override
	public void initData() {
		// The units request goes out only for a user id above zero; otherwise the grid stays
		// empty. The reply is delivered to unitsHandler.
		if(myuser.userId > 0) {
			AsyncHttpPost.getInstance(unitsHandler).testunits(String.valueOf(myuser.bookId));
		}
	}

	@Override
	public void initView() {
		titleView.setText("同步练习");
	}

	@Override
	public void setListener() {
		backLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	/**
	 * Binds ExerciseInfo items to grid cells and decides on each tap whether the unit opens or
	 * sends the user to payment.
	 */
	public class ExerciseAdapter extends BaseListAdapter {
		
		public ExerciseAdapter(Context context, ArrayList datas) {
			super(context, datas);
		}

		@Override
		public long getItemId(int position) {
			// The item id is simply the position, so ids are stable only while the list is
			// unchanged.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ExerciseViewHolder viewHolder = null;

			// A fresh cell is inflated once and its views are cached in a holder tag; recycled
			// cells reuse that tag to skip repeated findViewById calls.
			if (convertView == null) {
				convertView = layoutInflater.inflate(LayoutIds.exerciseItem, parent, false);

				TextView hintTextView = (TextView) convertView.findViewById(ResourceIds.hintView);
				TextView nameTextView = (TextView) convertView.findViewById(ResourceIds.nameView);
				ImageView coverImage = (ImageView) convertView.findViewById(ResourceIds.coverView);
				LinearLayout lock = (LinearLayout) convertView.findViewById(ResourceIds.lockLayout);;

				viewHolder = new ExerciseViewHolder(hintTextView, nameTextView, coverImage, lock);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ExerciseViewHolder) convertView.getTag();
			}

			final ExerciseInfo info = (ExerciseInfo) datas.get(position);

			// For example, user 7 and tag "u1.jpg" give cachePath + "7_u1.jpg"; if that file is
			// missing, the cover is loaded through the proxy built from remark plus "&filename="
			// plus tag.
			String coverpath = MyApplication.cachePath + myuser.userId + "_" + info.tag;
			//本地没有缓存的封面图片时，通过代理地址获取
			if(!new File(coverpath).exists()) {
				coverpath = MyApplication.getProxyCache().getProxyUrl(info.remark+"&filename="+info.tag);
			}

			x.image().bind(viewHolder.coverView, coverpath, HomeExeActivity.getImageOptions(HomeExeActivity.this), null);
			
			viewHolder.hintView.setVisibility(View.GONE);
			viewHolder.nameView.setText(info.getName());
			
			// The first cell (position 0) is always unlocked, and every cell is unlocked when the
			// book status is "1" or the user is VIP. For example, status "0", not VIP, position 2
			// shows the lock.
			if(AppPreferences.getBookStatus(HomeExeActivity.this).equals("1") || position <= 0 || myuser.isVip) {
				viewHolder.lockLayout.setVisibility(View.GONE);
			} else {
				viewHolder.lockLayout.setVisibility(View.VISIBLE);
			}
			
			convertView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// This is the exact negation of the lock test and is re-read at tap time, so a
					// cell opens payment exactly when its lock would show now.
					if(!AppPreferences.getBookStatus(HomeExeActivity.this).equals("1") && position > 0 && !myuser.isVip) {
						Intent intent = new Intent(HomeExeActivity.this, PayDemoActivity.class);
						HomeExeActivity.this.startActivity(intent);
					} else {
						//设置当前书籍信息
						AppConfig.currentInfo = info;
						// bookId must be set before the request because questionsHandler copies it
						// into each question's note.
						HomeExeActivity.setBookId(HomeExeActivity.this, info.getTitle());
						//根据书籍id获取练习题目
						AsyncHttpPost.getInstance(questionsHandler).get_testlist(HomeExeActivity.getBookId(HomeExeActivity.this));
					}
				}
			});
			
			return convertView;
		}
	}

	/**
	 * Caches one cell's views; hintView is always hidden by getView.
	 */
	public static class ExerciseViewHolder {
		public TextView hintView;
		public TextView nameView;
		public ImageView coverView;
		public LinearLayout lockLayout;

		public ExerciseViewHolder(TextView aHintView, TextView aNameView, ImageView aCoverView, LinearLayout lock){
			this.hintView = aHintView;
			this.nameView = aNameView;
			this.coverView = aCoverView;
			this.lockLayout = lock;
		}
	}
	
	/**
	 * 处理发送返回的数据信息
	 */
	public Handler unitsHandler = new Handler(Looper.getMainLooper()) {
		// Runs on the main looper, so it can set the grid adapter and show toasts directly.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg != null) {
				JSONArray jsonDatas = null;
				
				switch (msg.what) {
				// Code 135 carries the unit rows; any other code shows an error toast.
				case 135:
					jsonDatas = (JSONArray) msg.obj;
					if(jsonDatas != null) {
						// Each reply replaces the whole list, so repeated replies do not duplicate
						// units.
						setExerciseList(HomeExeActivity.this, new ArrayList());
						for (int i = 0; i < jsonDatas.length(); i++) {	
							ExerciseInfo temp = new ExerciseInfo();
							JSONArray jsdata = jsonDatas.optJSONArray(i);
							jsdata.optInt(0,-1);
							// Column 1 becomes both title and subtitle as text, column 2 the name,
							// column 7 the tag and column 8 the remark; missing tag or remark
							// default to "0.0%".
							int index = jsdata.optInt(1,0);
							String name = jsdata.optString(2,"");
							String filename = jsdata.optString(3,"");
							String filepath = jsdata.optString(4,"");
							jsdata.optInt(5,0);
							jsdata.optString(6,"0.0%");
							String tag = jsdata.optString(7,"0.0%");
							String remark = jsdata.optString(8,"0.0%");
							
							temp.setTitle(String.valueOf(index));
							// The index is the row position in the reply, while the title keeps
							// the server's column 1 value.
							temp.setIndex(i);
							temp.setName(name);
							temp.setLineNumber(myuser.userId);
							temp.setPosition(myuser.userId);
							temp.setSubtitle(String.valueOf(index));
							temp.tag = tag;
							temp.remark = remark;
							getExerciseList(HomeExeActivity.this).add(temp);
						}
						// An empty array shows the two-dot toast, and a null array shows the
						// three-dot toast.
						if(getExerciseList(HomeExeActivity.this).size() > 0) {
							ExerciseAdapter commonAdapter = new ExerciseAdapter(HomeExeActivity.this,getExerciseList(HomeExeActivity.this));
							getGridView(HomeExeActivity.this).setAdapter(commonAdapter);	
						} else {
							ToastUtil.show("数据整理中..");
						}
					} else {
						ToastUtil.show("数据整理中...");
					}
					break;
				default:
					ToastUtil.show("获取练习单元信息出错！");
					break;
				}
			}
		}
	};
	
	/**
	 * 处理发送返回的数据信息
	 */
	public Handler questionsHandler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg != null) {
				JSONArray jsonDatas = null;
				
				switch (msg.what) {
				// Code 136 carries the question rows; a null array does nothing, and any other
				// code shows a toast.
				case 136:
					jsonDatas = (JSONArray) msg.obj;
					if(jsonDatas != null) {
						ArrayList<QuestionItem> questionItemList = new ArrayList<QuestionItem>();
						for (int i = 0; i < jsonDatas.length(); i++) {	
							JSONArray jsdata = jsonDatas.optJSONArray(i);
							
							int id=jsdata.optInt(0,0);
							int questype=jsdata.optInt(1,0);
							String quesname=jsdata.optString(2,"");
							String options=jsdata.optString(3,"");
							String url=jsdata.optString(4,"");
							String anwser=jsdata.optString(5,"");
							String resource=jsdata.optString(6,"");
							String hint=jsdata.optString(7,"");
							String source=jsdata.optString(8,"");
							String syntax=jsdata.optString(9,"");
							String memo=jsdata.optString(10,"");

							// Type 16 becomes 8 before the type checks below, so it gets the cloze
							// reshaping and the prompt for type 8.
							if(questype == 16) questype = 8;		//题型16按完型填空处理
							
							// Examples: type 4 with "Q" and syntax "S" gives "Q^S"; type 5 turns
							// "A##B" into "A", CRLF, "B"; type 9 turns "___" into "____".
							if(questype == 4) {						//如果是听力选择题将语法解释一起加入题目内容中
								quesname=quesname+"^"+syntax;
							} else if(questype == 5) {				//如果是匹配题则将数据（##）转为回车符号
								options=options.replace("##", "\r\n");
							} else if(questype == 9) {				//如果是填空题则将填空符号加长
								quesname=quesname.replace("___", "____");
							} else if(questype == 10 ) {			//如果是翻译题则将原题中的符号^替换为空格
								quesname=quesname.replace("^", " ");
							} else if(questype == 11 || questype == 13) {	//如果是提示填空题或完成句子题则将原题中的空加长
								quesname=quesname.replace("___", "________");
								// For example, "cat/dog" keeps only "cat".
								if(anwser.contains("/") ) {			//答案有多个时只取第一个
									anwser = anwser.split("/")[0];
								}
							}			
							
							QuestionItem item = new QuestionItem();
							item.setId(String.valueOf(id));
							item.setUserId(String.valueOf(myuser.userId));
							item.setNote(getBookId(HomeExeActivity.this));
							item.setResource(resource);
							// The type number is stored as text. The real answer goes into the
							// correct index below.
							item.setType(String.valueOf(questype));
							switch(questype) {
							case 1:
								item.setPrompt("选择题");
								break;
							case 2:
								item.setPrompt("图片选择题");
								break;
							case 3:
								item.setPrompt("排序题");
								break;
							case 4:
								item.setPrompt("听力选择题");
								break;
							case 5:
								item.setPrompt("匹配题");
								break;
							case 6:
								item.setPrompt("图片匹配题");
								break;
							case 7:
								item.setPrompt("单空格填空");
								break;
							case 8:
								item.setPrompt("完型填空");
								break;
							case 9:
								item.setPrompt("填空题");
								break;
							case 10:
								item.setPrompt("翻译题");
								break;
							case 11:
								item.setPrompt("提示填空题");
								break;
							case 12:
								item.setPrompt("改写句子题");
								break;
							case 13:
								item.setPrompt("完成句子题");
								break;
							default:
								item.setPrompt("其他题");
								break;
							}
							item.setSource(source);		//题目来源
							item.setMemo(memo);
							item.setEntry(quesname);	//题目名称
							item.setOptions(options);
							item.url = url;
							// The same answer string fills the correct index, the answer and the
							// question fields.
							item.setCorrectIndex(anwser);
							item.setAnswer(anwser);
							item.setQuestion(anwser);
							item.setFileName(resource);
							item.hint = hint;
							item.setExplanation(syntax);	//题目解析
							item.setAnswered(false);
							questionItemList.add(item);
						}
						// An empty list starts nothing. The extra book name comes from
						// AppConfig.currentInfo, which the cell tap set just before sending the
						// request.
						if(questionItemList.size() > 0) {
							AppConfig.exerciseQuestions = questionItemList;
							Intent intent = new Intent(HomeExeActivity.this, ActivityExercise.class);
							intent.putExtra("DoExerType", 0);
							intent.putExtra("ExerBookName", AppConfig.currentInfo.getName());
							HomeExeActivity.this.startActivity(intent);
						}
					}
					break;
				default:
					ToastUtil.show("数据整理中！");
					break;
				}
			}
		}
	};
	
	/**
	 * These static accessors read and write the activity's fields for the handlers and the
	 * adapter.
	 */
	public static ImageOptions getImageOptions(HomeExeActivity activity) {
		return activity.imageOptions;
	}
	
	public static GridView getGridView(HomeExeActivity activity) {
		return activity.gridView;
	}
	
	public static void setBookId(HomeExeActivity activity, String id) {
		activity.bookId = id;
	}
	
	public static ArrayList getExerciseList(HomeExeActivity activity){
		return activity.exerciseList;
	}
	
	public static String getBookId(HomeExeActivity activity) {
		return activity.bookId;
	}
	
	public static void setExerciseList(HomeExeActivity activity, ArrayList list){
		activity.exerciseList = list;
	}
}
