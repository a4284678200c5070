/*
 * Runs a listen-and-spell exercise: it plays a word's audio, shows one answer slot per character
 * of the English word, and offers a sorted pool of letter tiles made of the word's distinct
 * letters plus random distractors. Tapping a tile fills the leftmost empty slot. When every slot
 * is filled, each slot is compared with the word and coloured, and the word's right or error count
 * goes up. loadData rebuilds both flow layouts for one word; initData, the next button and
 * result-list row taps all call it. The click handlers share englishWord, currentWord and
 * letterStates, and WordAdapter lists the per-word hint, error and right counts in a result panel.
 */
package com.nordetor.dmxxyykbdd.listen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nordetor.resources.AppConfig;
import com.nordetor.resources.BaseActivity;
import com.nordetor.resources.ColorIds;
import com.nordetor.resources.DrawableIds;
import com.nordetor.resources.DrawableIds2;
import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;
import com.nordetor.dmxxyykbdd.adpter.BaseListAdapter;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.download.util.AppUtils;
import com.nordetor.download.util.DensityUtil2;
import com.nordetor.dmxxyykbdd.word.ExerciseActivity;
import com.nordetor.dmxxyykbdd.word.Word;
import com.zhy.view.flowlayout.FlowLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.ui.binding.ContentBinding;

import immersion.StatusBarUtil;

import json.JsonUtils;

import app.dialog.ToastUtil;

/**
 * 听音拼写单词
 */
public class LWordLRActivity extends BaseActivity {
	
	/**
	 * Static, so one player is shared by every instance of this screen; playAudio creates it on
	 * first use and resets and reuses it afterwards.
	 */
	public static MediaPlayer mediaPlayer = null;  //音频播放
	/**
	 * Set by loadData to a cached file path or a proxy URL; if the word has neither audio name, it
	 * keeps the value from the previous word (null before any word).
	 */
	public String audioSource; 
	/**
	 * Holds the user id as text; the result handlers show resultLayout only when it is non-empty.
	 */
	public String soundPath;
	
	/**
	 * Index into words of the word on screen; the next button advances it and a result-row tap
	 * sets it.
	 */
	public int currentIndex = 0;
	/**
	 * Tracks whether the result panel is open, so resultToggle knows whether to open or close it.
	 */
	public boolean resultShown = false;
	/**
	 * Raw list of Word objects parsed from AppConfig.wordListJson; elements are cast on each read.
	 */
	public List words; 
	public Word currentWord;
	
	public Button exerciseButton;
	public Button resetButton;
	public Button hintButton;
	public ListView wordListView;
	public FlowLayout answerLayout;
	public FlowLayout optionLayout;
	public LinearLayout backLayout;
	public RelativeLayout resultLayout;
	public Button nextButton;
	public TextView progressText;
	public TextView tipText;
	public TextView errorText;
	public TextView correctText;
	public TextView answerText;	
	public TextView titleText;
	public TextView resultToggle;
	public String englishWord;	
	public WordAdapter listAdapter; 
	public ImageView audioImage;
	public ScrollView resultScrollView;
	/**
	 * Holds one Boolean per character of englishWord, aligned by index with answerLayout's
	 * children; true means filled, or a space that needs no input.
	 */
	public List letterStates;  // 保存每个答案输入框的输入状态

	public TextView modeText;
	public ContentBinding binding;
    @Override
    public void injectView() {
        super.injectView();
        // Every view field below aliases a view of this binding, so this must run before any
        // handler or loadData touches them.
        binding = ContentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
       
        exerciseButton = binding.secondButton; 
        resetButton = binding.thirdButton;
        hintButton = binding.fourthButton;
        backLayout = binding.toolbarInclude.container;
        resultLayout= binding.resultLayout;
        nextButton = binding.firstButton;
        progressText = binding.secondTextView;
        tipText=binding.thirdTextView;
        errorText=binding.fourthTextView;
        correctText=binding.fifthTextView;
        
        resultScrollView= binding.scrollView;
        titleText = binding.toolbarInclude.subtitleText;
        resultToggle = binding.toolbarInclude.titleText; //复用此控件
        wordListView = binding.listView;
        modeText= binding.sixthTextView;
        answerText=binding.firstTextView; 
        audioImage = binding.imageView; 
        answerLayout=binding.secondFlowLayout;
        optionLayout=binding.firstFlowLayout;
        
    }
    @Override
    public void initData() {
    	 //初始化 词列表
        String data = AppConfig.wordListJson;
        soundPath = String.valueOf(myuser.userId);
        // With null or empty JSON only a toast is shown; words stays unset and no word is loaded.
        if (data!= null && !data.equals("")) {
            //从json数据中解析出所有单词的列表
            words=JsonUtils.parseList(data, Word.class);
        // The parsed list must hold at least one word, because index 0 is read immediately.
        loadData(0);
        } else {
        	ToastUtil.show("数据错误！");
        }
    }
    @Override
    public void initImmersionBar() {
    	super.initImmersionBar(); 
    	StatusBarUtil.setStatusBar(LWordLRActivity.this,binding.toolbarInclude.toolbar);
    }
    @Override
    public void initView() {
    	titleText.setText("单词拼写");
    	resultToggle.setText("拼写结果");
    }
    /**
     * Resets the screen for words[index]: counters, audio source, translation, answer slots and
     * letter tiles, then plays the audio. index must be within 0..words.size()-1.
     */
    public final void loadData(final int index) {
    	//清空上次的答案
    	answerLayout.removeAllViews();
    	optionLayout.removeAllViews();

        currentWord = (Word)words.get(index);
        progressText.setText((index + 1) + "/" + words.size());
        tipText.setText("提示" +currentWord.getTishinum()+"次");
        errorText.setText("错误" +currentWord.getErrnum()+"次");
        correctText.setText("正确" +currentWord.getRightnum()+"次");
		englishWord = currentWord.getEn();
          
        //读取单词的音频和翻译
        String audio_0 = currentWord.getAudio_0();
        String audio_1 = currentWord.getAudio_1();
        // audio_0 is preferred and audio_1 is the fallback. A cached file named cachePath + userId
        // + "_" + name is used when it exists; for example, userId 7 and name "a.mp3" give
        // cachePath + "7_a.mp3". Otherwise the proxy URL for the word's audio URL plus
        // "&filename=" + name is used.
        if (!"".equals(audio_0)) {
        	 String filename = MyApplication.cachePath + myuser.userId + "_" + audio_0;
        	 File f = new File(filename);
        	 if (!f.exists())
        		 audioSource = MyApplication.getProxy().getProxyUrl(currentWord.audio0url + "&filename=" + audio_0);
        	 else
        		 audioSource = filename;
        	 
         }else if(!"".equals(audio_1)) {
        	 String filename = MyApplication.cachePath + myuser.userId + "_" + audio_1;
        	 File f = new File(filename);			
 			if (!f.exists())
 				audioSource = MyApplication.getProxy().getProxyUrl(currentWord.audio1url + "&filename=" + audio_1);
 			else
 				audioSource =filename;
         }
         // When the translation is null, modeText keeps the previous word's text.
         if (currentWord.getZh()!=null) {
        	 modeText.setText(currentWord.getZh());
         }

  
         TextView v = null;
         //创建答案输入框
       letterStates = new ArrayList();
       //创建备用的正确输入
       List answerStates = new ArrayList();
       // Adds exactly one child per character, spaces included, which keeps child index, tag and
       // letterStates index equal to the character position.
       for(int i=0;i<englishWord.length();i++)  //height,width,textcolor,textsize,margin
       {
    	 //答案中有空格，直接跳过，进入下一个字符，无需空格设置点击事件
    	 if(englishWord.substring(i,i+1).contains(" ")) {
    		 // A space slot is marked true at once and gets no click listener, so tile taps skip
    		 // it and the completion check counts it as filled.
    		 letterStates.add(i, true);//默认状态，由于有空格，直接设置为正确并跳过
    		 v = new TextView(LWordLRActivity.this);
    		 v.setHeight(DensityUtil2.dpToPx(LWordLRActivity.this,50));
    		 v.setLayoutParams(new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    		 v.setPadding(0, 0, 0, 5);
    		 v.setMinWidth(DensityUtil2.dpToPx(LWordLRActivity.this,30));
    		 v.setTag(i);
    		 v.setText("    ");//撑出空格
    		 answerLayout.addView(v);
    		 continue;
    	 }
    	 letterStates.add(i, false);//默认状态
    	 
    	 v = new TextView(LWordLRActivity.this);
    	 v.setTextColor(getResources().getColor(ColorIds.defaultTextColor));
		 v.setHeight(DensityUtil2.dpToPx(LWordLRActivity.this,50));
		 v.setTextSize(DensityUtil2.dpToPx(LWordLRActivity.this,14));
		 v.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
		 LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		 params.setMargins(5, 0, 5, 0);
		 v.setLayoutParams(params);
		 v.setBackgroundResource(DrawableIds.letterBackground);
		 v.setPadding(0, 0, 0, 5);
		 v.setMinHeight(DensityUtil2.dpToPx(LWordLRActivity.this,50));
		 // The tag is read back by the slot's click handler to know which letterStates entry to
		 // clear.
		 v.setTag(i);//设置输入框的坐标
		 v.setText("  ");
		 
		 //设置输入框的点击事件，点击后删除上一次输入的字符(如果有)
		 v.setOnClickListener(new OnClickListener(){
           public void onClick(View view){
        	   TextView letterView = (TextView) view;
        	   if(letterView.getText().length()>0) {
        	    	//清除上次输入的
        	    	letterView.setText("  ");//撑出空格		  		   	
        	    	letterView.setTextColor(getResources().getColor(ColorIds.defaultTextColor));
        	    	//获取所点击的字符输入框的坐标，重新设置该输入框状态为未输入
        	    	int index=(int) letterView.getTag();
        	    	letterStates.set(index, false);
        	   	}
           }
		 });
		 answerLayout.addView(v);	 
		 //向输入可选集合填充字符，排除重复字符与空格，避免干扰用户选择
		 if(!answerStates.contains(englishWord.substring(i,i+1))&&!englishWord.substring(i,i+1).equals(" ")) {
			 answerStates.add(englishWord.substring(i,i+1));
		 }
       }
       //填充可选输入字符集合
       List letterList = new ArrayList(); //临时集
       // Codes 97 to 122 are 'a' to 'z'; they are stored as Characters, so the checks below
       // compare them via String.valueOf.
       for(int i=97;i<97+26;i++) {
          letterList.add((char)i);
       }
	   // Shuffling means the distractors chosen below differ on each load.
	   Collections.shuffle(letterList);    
       //将正确输入取出，根据正确字符数目随机填充干扰字符并排序以优化用户选择
       List selectList = new ArrayList(answerStates);
       // Padding rule: up to 10 needed letters are padded to 10 tiles, 11 to 15 are padded to 15,
       // and more than 15 get no distractors. For example, "apple" has 4 needed letters, so 6
       // random other letters are added.
       if(answerStates.size()<=10) {
    	 // The loop stops adding once the cap is reached; letters already in the list are skipped,
    	 // so no tile is duplicated.
    	 for(int i=0;i<letterList.size();i++) {		  
    	   if(!selectList.contains(String.valueOf(letterList.get(i)))) {
    		  if(selectList.size()<10) {
    			 selectList.add(String.valueOf(letterList.get(i)));
    		  }else {
    			 break;
    		  }
    	   }
    	 }
       }else if(answerStates.size()<=15) {
    	 for(int i=0;i<letterList.size();i++) {	    		 
    	    if(!selectList.contains(String.valueOf(letterList.get(i)))) {
    		   if(selectList.size()<15) {
    			  selectList.add(String.valueOf(letterList.get(i)));
    		   }else {
    			  break;
    		   }
    	    }
         }
       }		    
       //转换成字符数组给TextView
       String[] availableArr = (String[]) selectList.toArray(new String[selectList.size()]);
       // Sorting alphabetically mixes the needed letters in among the distractors. With String
       // ordering, any uppercase letters from the word sort before the lowercase ones.
       Arrays.sort(availableArr);
      
     	for(int i=0;i<availableArr.length;i++) {
     	    TextView letterView = new TextView(LWordLRActivity.this);
     	    letterView.setTag(i);//设置备选字符的一个id号
     		letterView.setTextColor(Color.parseColor("#ffffff"));
     		letterView.setHeight(DensityUtil2.dpToPx(LWordLRActivity.this,40));
     		letterView.setTextSize(DensityUtil2.dpToPx(LWordLRActivity.this,8));
     		letterView.setText(""+availableArr[i]);
     		
     		LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
     		params.setMargins(DensityUtil2.dpToPx(LWordLRActivity.this,5), DensityUtil2.dpToPx(LWordLRActivity.this,5), DensityUtil2.dpToPx(LWordLRActivity.this,5), DensityUtil2.dpToPx(LWordLRActivity.this,5));
     		letterView.setLayoutParams(params);
     		letterView.setBackgroundResource(DrawableIds2.answerBackground);
     		letterView.setGravity(Gravity.CENTER);
     		letterView.setMinWidth(DensityUtil2.dpToPx(LWordLRActivity.this,44));
     		letterView.setMinHeight(DensityUtil2.dpToPx(LWordLRActivity.this,40));
     		
     		//设置字符点击事件
     		letterView.setOnClickListener((new OnClickListener(){
      		public void onClick(View v){
	       		//选择的时候更新输入框状态并判断是否全部输入完毕
	       		boolean flag =true;
	       		boolean filled =false;
	       		for(int i=0;i<letterStates.size();i++) {
	       			if(!(boolean)letterStates.get(i)) {
	       				//锁定输入坐标
 	     	     	 	((TextView)answerLayout.getChildAt(i)).setText(letterView.getText());
  	     	     	 	letterStates.set(i,true);
  	     	     	 	filled =true;
	     	     	 	break;
	       			}
	       		}
	       		//没有空的输入框时不做处理
	       		if(!filled) return;
	       		//完成所有输入后核对
	       		for(int i=0;i<letterStates.size();i++) {
	       			if(!(boolean)letterStates.get(i)) {
	       			  flag=false;	       				
	       			  break;
	       			}
	       		}
	       		if(flag) {
	     		    boolean isCorrect=true;
	       		    for(int i=0;i<englishWord.length();i++) {
	       		    	//空格直接继续核对下一个字符，因为输入时自动填充了空格，不用考虑
	    		    	if(englishWord.substring(i,i+1).contains(" ")) continue;
	    		    	//对照所有输入是否与正确内容吻合，色彩提醒
	    		    	TextView t = ((TextView)answerLayout.getChildAt(i));
	    		    	if(!t.getText().equals(englishWord.substring(i, i+1))) {
    		    			t.setTextColor(getResources().getColor(ColorIds.wrongColor));
    		    			isCorrect=false;
    		    		}else {
    		    			t.setTextColor(getResources().getColor(ColorIds.rightColor));	    				    	    			
	    	    		}
	       		    }	  
	    	    	// A correct answer replays the word audio, then the right-answer sound.
	    	    	if(isCorrect) {
	    	    		playAudio();
	    	    		playRightAudio();//播放正确喝彩							
	    	    		// Counts are kept on the Word object itself, so the result list shows them
	    	    		// after notifyDataSetChanged.
	    	    		currentWord.setRightnum(currentWord.getRightnum() + 1); 
	    	    		correctText.setText("正确" + currentWord.getRightnum() + "次");
	    	    	}else {
	    	    		currentWord.setErrnum(currentWord.getErrnum() + 1); 
	    	    		errorText.setText("错误" + currentWord.getErrnum() + "次");//更新错误次数
		    			//播放错误提示音
    		    		playErrorAudio();
	    	    	}

	       		} 				
		    }
      	  }));//点击事件
     		   	optionLayout.addView(letterView);     			
     	}	      
        // Each word starts its audio automatically once loaded.
        playAudio();
     
    }

    //播放单词音频

    public final void playAudio() {
        //播放音频
        if (mediaPlayer == null) {
        	// The first call builds the player. prepareAsync returns at once; onPrepared starts
        	// playback and shows the playing icon, and onCompletion restores the idle icon. An
        	// IOException is only printed, so nothing plays and the icon stays unchanged.
        	mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(audioSource);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            mediaPlayer.start();
                            audioImage.setImageResource(DrawableIds.audioPlaying);
                        }
                    });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                        	// Completion can arrive after the screen has closed, so the icon is
                        	// touched only while the activity is alive.
                        	if(!AppUtils.isActivityAlive(LWordLRActivity.this)) return;
                        	audioImage.setImageResource(DrawableIds.audioIdle);
                        }
                    });
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
        	try {
                // reset returns the used player to its idle state, which MediaPlayer requires
                // before setDataSource can be called again.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(audioSource);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            mediaPlayer.start();
                            audioImage.setImageResource(DrawableIds.audioPlaying);
                        }
                    });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                        	if(!AppUtils.isActivityAlive(LWordLRActivity.this)) return;
                        	audioImage.setImageResource(DrawableIds.audioIdle);
                        }
                    });
            } catch (IOException e) {
                e.printStackTrace();
            }   	     	
        }
    }
    
    
    
    
    
    
    @Override
    public void setListener() {
       audioImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //播放音频
                	playAudio(); 
                    
                }
            });
        
        nextButton.setOnClickListener(new OnClickListener() {        	
			@Override
			public void onClick(View view) {
						// The button advances until the last word; on the last word it opens the
						// result panel instead of wrapping around.
						if (currentIndex < words.size() - 1) {
			            currentIndex++;
			            loadData(currentIndex);
			        } else {
			        	resultToggle.setText("关闭结果");
			        	resultScrollView.setVisibility(View.VISIBLE);
			            //如果音频路径不为空，就显示resultLayout
			            if (!(soundPath.equals(""))) {
			               resultLayout.setVisibility(View.VISIBLE);
			            }
			            resultShown = true;
			            // The adapter is built once, over the same words list, so later opens only
			            // need notifyDataSetChanged to show the updated counts.
			            if (listAdapter != null) {
			                listAdapter.notifyDataSetChanged();
			            } else {
			                //第一次显示，需要创建适配器
			                listAdapter = new WordAdapter(getBaseContext(), words);
			                wordListView.setAdapter(listAdapter);
			            }
			        }
							
			}
		});

       // The toolbar title view doubles as an open and close toggle for the result panel.
       resultToggle.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				if (!resultShown) {                    
                    resultToggle.setText("关闭结果");
                    resultScrollView.setVisibility(View.VISIBLE);
                    //如果音频路径不为空，就显示resultLayout
                    if (!(soundPath.equals(""))) {
                       resultLayout.setVisibility(View.VISIBLE);
                    }
                    resultShown = true;
                    if (listAdapter != null) {
                        listAdapter.notifyDataSetChanged();
                    } else {
                        //第一次显示，需要创建适配器
                        listAdapter = new WordAdapter(getBaseContext(), words);
                        wordListView.setAdapter(listAdapter);
                    }

                } else {
                	resultToggle.setText("拼写结果");
                	// INVISIBLE keeps the scroll view's layout space, while GONE on resultLayout
                	// removes it from the layout.
                	resultScrollView.setVisibility(View.INVISIBLE);
                    resultLayout.setVisibility(View.GONE);
                    resultShown = false;
                }							
			}
		});
        
        backLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   finish();
                }
            });
        exerciseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //进入单词训练页面
                    Intent intent = new Intent(LWordLRActivity.this, ExerciseActivity.class);
                    startActivity(intent);
                }
            });
        // Reset empties every non-space slot and restores the default colour; space slots keep
        // their true state so they stay counted as filled.
        resetButton.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View view) {
				//解除答案输入框的状态
	    		for(int i=0;i<englishWord.length();i++) {              
	    			if(englishWord.substring(i,i+1).contains(" ")) continue;//跳过空格
	    			//清空所有输入
	    			letterStates.set(i, false);
	    			// This relies on answerLayout holding one child per character, as built in
	    			// loadData.
	    			TextView t = ((TextView)answerLayout.getChildAt(i));
	    			t.setText("  ");//撑出空格		   		   	
	    			t.setTextColor(getResources().getColor(ColorIds.defaultTextColor));	    				    	    			
	    	    }
			}
		});
        // The hint shows the whole word for 3000 ms and increments the word's hint count on every
        // tap.
        hintButton.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View view) {
				answerText.setVisibility(View.VISIBLE);
				answerText.setText(englishWord);                    
				currentWord.setTishinum(currentWord.getTishinum()+1); 
				tipText.setText("提示" +currentWord.getTishinum()+"次");
				 // Each tap posts its own hide. For example, taps at 0 s and 2 s hide the word at
				 // 3 s, after only 1 s for the second tap.
				 new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							if(!AppUtils.isActivityAlive(LWordLRActivity.this)) return;
							answerText.setVisibility(View.GONE);
						}
					}, 3000);
			}
		});
        
    }
  
    

    /**
     * Binds each Word to a result row showing its English text and its hint, error and right
     * counts; tapping a row returns to the exercise at that word.
     */
    public class WordAdapter extends BaseListAdapter {
        public WordAdapter(Context context, List list) {
            super(context, list);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id, since rows map one to one onto the words list.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            View v = null;
            WordViewHolder wvh = null;
            // New rows are inflated and their four text views cached in a holder on the tag;
            // recycled rows reuse the holder and skip the findViewById calls.
            if (convertView == null) {
                v = layoutInflater.inflate(LayoutIds.wordItemLayout, null);
                TextView wordText =  v.findViewById(ResourceIds.wordTextId);
                TextView tipCountText =  v.findViewById(ResourceIds.tipCountTextId);
                TextView errorCountText =  v.findViewById(ResourceIds.errorCountTextId);
                TextView rightCountText =  v.findViewById(ResourceIds.rightCountTextId);
                wvh = new WordViewHolder(wordText, tipCountText, errorCountText, rightCountText);
                v.setTag(wvh);
            } else {
                v = convertView;
                wvh = (WordViewHolder) v.getTag();
            }
            final Word w = (Word)datas.get(position);
            wvh.wordText.setText(w.getEn());
            // Counts are appended to an empty string so that setText receives text rather than an
            // int resource id.
            wvh.tipCountText.setText(w.getTishinum() + "");
            wvh.errorCountText.setText(w.getErrnum() + "");
            wvh.rightCountText.setText(w.getRightnum() + "");

            // The listener is reattached on every bind so it captures this row's position, even
            // when the view is recycled.
            v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    	// A row tap closes the panel the same way the toggle does, then syncs
                    	// currentIndex before loading that word so the next button continues from
                    	// it.
                    	resultShown=false;
                    	resultToggle.setText("拼写结果");//返回正常模式
                    	resultScrollView.setVisibility(View.INVISIBLE);
                        resultLayout.setVisibility(View.GONE);
                    	currentIndex = position;
                    	loadData(position);
                    }
                });
            return v;
        }
    }

    /**
     * Caches a result row's four text views so getView can rebind recycled rows without looking
     * them up again.
     */
    public class WordViewHolder {
        public TextView wordText;
        public TextView tipCountText;
        public TextView errorCountText;
        public TextView rightCountText;

        public WordViewHolder(TextView wordText, TextView tipCountText, TextView errorCountText, TextView rightCountText){
            this.wordText = wordText;
            this.tipCountText = tipCountText;
            this.errorCountText = errorCountText;
            this.rightCountText = rightCountText;
        }
    }

}
