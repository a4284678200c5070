/*
 * Shows a word list as a swipeable pager: each word from the start position gets a detail, a read
 * and a spell page, followed by one page for each of its exercises whose type is "1" to "6".
 * initData parses the list from AppConfig.wordListJson, then initFragemntData trims each word's
 * exercises to one per type, builds the fragments along with a parallel list of string keys, and
 * sets the adapter. getItem decodes a page's key into word and exercise indices and loads the
 * matching fragment. When a page reports changed words through a listener callback, the list is
 * written back to AppConfig.wordListJson and handed to the adapter.
 */
package com.nordetor.dmxxyykbdd.word;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.binding.PagerBinding;
import app.dialog.ToastUtil;
import json.JsonUtils;

import com.nordetor.resources.AppConfig;
import com.nordetor.resources.BaseActivity;
import com.nordetor.dmxxyykbdd.view.CustomViewPager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class WordActivity2 extends BaseActivity implements WordDetailFragment.OnDetailBundleDataChangeListener, WordReadFragment.OnReadBundleDataChangeListener, WordSpellFragment.OnSpellBundleDataChangeListener {

    private Bundle bundle;
    /**
     * Holds one pre-built fragment per page; index n here must describe the same page as key n in
     * positionlist.
     */
    private ArrayList<Fragment> mFragments;
    private CustomViewPager viewPager;
    private List<Word> wordArrayList;
    private MyFragmentAdapter myFragmentAdapter;
    /**
     * Page count handed to the adapter as getCount. It grows by 3 per word plus 1 per exercise of
     * type "1" to "6", so it ends equal to the sizes of mFragments and positionlist.
     */
    private int fragment_length = 0;
    /**
     * Keys take the forms "<word>_detail", "<word>_read", "<word>_spell" and
     * "<word>_type<type>_<exercise>", where word is the index in the full list; starting at
     * position 2 makes the first key "2_detail".
     */
    private final List<String> positionlist = new ArrayList<>();
    private PagerBinding binding;

    public static CustomViewPager getViewPager(WordActivity2 activity) {
        return activity.viewPager;
    }

    /**
     * Returns a new list in the original order, holding the first exercise of each type; types
     * 1,3,1,2 give 1,3,2. A null type is treated as one more type.
     */
    public static List<Word.ExercisesBean> removeDuplicateTypes(List<Word.ExercisesBean> list) {
        Set<String> set = new LinkedHashSet<>();
        List<Word.ExercisesBean> dataList = new ArrayList<>();

        for (Word.ExercisesBean item : list) {
            if (set.add(item.getType())) { // Keeps only the first exercise of each type
                dataList.add(item);
            }
        }
        return dataList;
    }

    public static List getPositionList(WordActivity2 activity) {
        return activity.positionlist;
    }

    /**
     * Stores the list and serializes it so a later initData sees the change. Keys and fragments
     * are not rebuilt, so the list must keep the same words and exercises at the same indices.
     * refreshWords only changes the list used by later getItem calls.
     */
    @Override
    public void OnDetailDataChanged(List<Word> mlist) {
        wordArrayList = mlist;
        AppConfig.wordListJson = JsonUtils.toJson(wordArrayList);
        myFragmentAdapter.refreshWords(wordArrayList);
    }

    /**
     * Same steps as OnDetailDataChanged.
     */
    @Override
    public void OnReadDataChanged(List<Word> mlist) {
        wordArrayList = mlist;
        AppConfig.wordListJson = JsonUtils.toJson(wordArrayList);
        myFragmentAdapter.refreshWords(wordArrayList);
    }

    /**
     * Same steps as OnDetailDataChanged.
     */
    @Override
    public void OnSpellDataChanged(List<Word> mlist) {
        wordArrayList = mlist;
        AppConfig.wordListJson = JsonUtils.toJson(wordArrayList);
        myFragmentAdapter.refreshWords(wordArrayList);
    }


    @Override
    public void initData() {
        // The activity must be started with extras, since the result is used without a null check;
        // a missing "_position" means the pager starts at the first word.
        bundle = getIntent().getExtras();
        int position = bundle.getInt("_position", 0);
        String wordsJson = AppConfig.wordListJson;
        // On null or empty JSON only a toast is shown and no adapter is set, so the pager stays
        // empty.
        if (!(wordsJson == null || wordsJson.equals(""))) {
            wordArrayList = JsonUtils.parseList(wordsJson, Word.class);
            mFragments = new ArrayList<>();
            initFragemntData(position, wordArrayList);
        } else {
            ToastUtil.show("数据错误！");
        }
    }

    /**
     * Needs viewPager already set by injectView. Worked case: start 0, and word 0 has exercise
     * types 1,2,1,7; they shrink to 1,2,7, giving keys 0_detail, 0_read, 0_spell, 0_type1_0 and
     * 0_type2_1, with 7 skipped and a page count of 5.
     */
    public void initFragemntData(int _postion, List<Word> mlist) {
        // Only words from the start position on are trimmed, in place; the exercise index j used
        // below refers to this trimmed list, which is the one stored back on the word.
        for (int i = _postion; i < mlist.size(); i++) {
            if (mlist.get(i).getExercises() != null && !mlist.get(i).getExercises().isEmpty()) {
                mlist.get(i).setExercises(removeDuplicateTypes(mlist.get(i).getExercises()));
            }
        }

        for (int i = _postion; i < mlist.size(); i++) {
            positionlist.add(i + "_detail");
            positionlist.add(i + "_read");
            positionlist.add(i + "_spell");

            WordDetailFragment fragment = new WordDetailFragment();
            mFragments.add(fragment);
            WordReadFragment readFragment = new WordReadFragment();
            mFragments.add(readFragment);
            WordSpellFragment spellFragment = new WordSpellFragment();
            mFragments.add(spellFragment);
            if (mlist.get(i).getExercises() != null && mlist.get(i).getExercises().size() > 0) {
                // Counts one page per exercise of type "1" to "6", each with its own fragment. Any
                // other type gets no key, no count and no fragment, so mFragments stays in step
                // with positionlist.
                fragment_length = fragment_length + 3;
                for (int j = 0; j < mlist.get(i).getExercises().size(); j++) {
                    String type = mlist.get(i).getExercises().get(j).getType();
                    // matches requires the whole string to be one digit, so "01" or "1 " is
                    // skipped as well.
                    if (!type.matches("[1-6]")) {
                        continue;
                    }
                    fragment_length++;
                    positionlist.add(i + "_type" + type + "_" + j);
                    if (type.equals("1")) {
                        WordExerciseType1Fragment fragment_ex = new WordExerciseType1Fragment();
                        mFragments.add(fragment_ex);
                    } else if (type.equals("2")) {
                        WordExerciseType2Fragment fragment_ex = new WordExerciseType2Fragment();
                        mFragments.add(fragment_ex);
                    } else if (type.equals("3")) {
                        WordExerciseType3Fragment fragment_ex = new WordExerciseType3Fragment();
                        mFragments.add(fragment_ex);
                    } else if (type.equals("4")) {
                        WordExerciseType4Fragment fragment_ex = new WordExerciseType4Fragment();
                        mFragments.add(fragment_ex);
                    } else if (type.equals("5")) {
                        WordExerciseType5Fragment fragment_ex = new WordExerciseType5Fragment();
                        mFragments.add(fragment_ex);
                    } else if (type.equals("6")) {
                        WordExerciseType6Fragment fragment_ex = new WordExerciseType6Fragment();
                        mFragments.add(fragment_ex);
                    }

                }
            } else {
                fragment_length = fragment_length + 3;
            }
        }
        // The adapter shares mFragments and reads the activity's positionlist, so neither may
        // change after this point.
        myFragmentAdapter = new MyFragmentAdapter(mlist, getSupportFragmentManager(), mFragments, fragment_length);
        viewPager.setAdapter(myFragmentAdapter);
    }

    @Override
    public void injectView() {
        super.injectView();
        binding = PagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // initFragemntData later sets the adapter on this pager, so this assignment must happen
        // first.
        viewPager = binding.viewPager;
    }

    @Override
    public void initView() {
    }

    @Override
    public void setListener() {
    }

    /**
     * Returns the pre-built fragment at each position instead of creating a new one, after calling
     * its load with indices decoded from the page key.
     */
    public class MyFragmentAdapter extends FragmentPagerAdapter {
        private int length;
        List<Word> words;
        private List<Fragment> mFragments;
        FragmentManager fm;

        public MyFragmentAdapter(List<Word> words, FragmentManager fm, List<Fragment> mFragments, int length) {
            super(fm);
            this.fm = fm;
            this.length = length;
            this.mFragments = mFragments;
            this.words = words;
        }

        /**
         * Must not exceed positionlist's size, or getItem fails on the index.
         */
        @Override
        public int getCount() {
            return length;
        }

        /**
         * Key "4_type3_1" splits into ["4", "type3", "1"], giving word 4 and exercise 1. No
         * exercise key contains "detail", "read" or "spell", so the order of the checks does not
         * change which branch runs. Spell and exercise pages also get their own position and the
         * total page count.
         */
        @Override
        public Fragment getItem(int position) {
            if (positionlist.get(position).contains("detail")) {
                WordDetailFragment fragment = (WordDetailFragment) mFragments.get(position);
                fragment.load(words, Integer.parseInt(positionlist.get(position).split("_")[0]), position, getViewPager(WordActivity2.this));
                return fragment;
            } else if (positionlist.get(position).contains("read")) {
                WordReadFragment fragment = (WordReadFragment) mFragments.get(position);
                fragment.load(words, Integer.parseInt(positionlist.get(position).split("_")[0]));
                return fragment;
            } else if (positionlist.get(position).contains("spell")) {
                WordSpellFragment fragment = (WordSpellFragment) mFragments.get(position);
                fragment.load(words, Integer.parseInt(positionlist.get(position).split("_")[0]), position, length);
                return fragment;
            } else if (positionlist.get(position).contains("type1")) {
                WordExerciseType1Fragment fragment = (WordExerciseType1Fragment) mFragments.get(position);
                fragment.load(words, Integer.parseInt(positionlist.get(position).split("_")[0]), Integer.parseInt(positionlist.get(position).split("_")[2]), position, length);
                return fragment;
            } else if (positionlist.get(position).contains("type2")) {
                WordExerciseType2Fragment fragment = (WordExerciseType2Fragment) mFragments.get(position);
                fragment.load(words, Integer.parseInt(positionlist.get(position).split("_")[0]), Integer.parseInt(positionlist.get(position).split("_")[2]), position, length);
                return fragment;
            } else if (positionlist.get(position).contains("type3")) {
                WordExerciseType3Fragment fragment = (WordExerciseType3Fragment) mFragments.get(position);
                fragment.load(words, Integer.parseInt(positionlist.get(position).split("_")[0]), Integer.parseInt(positionlist.get(position).split("_")[2]), position, length);
                return fragment;
            } else if (positionlist.get(position).contains("type4")) {
                WordExerciseType4Fragment fragment = (WordExerciseType4Fragment) mFragments.get(position);
                fragment.load(words, Integer.parseInt(positionlist.get(position).split("_")[0]), Integer.parseInt(positionlist.get(position).split("_")[2]), position, length);
                return fragment;
            } else if (positionlist.get(position).contains("type5")) {
                WordExerciseType5Fragment fragment = (WordExerciseType5Fragment) mFragments.get(position);
                fragment.load(words, Integer.parseInt(positionlist.get(position).split("_")[0]), Integer.parseInt(positionlist.get(position).split("_")[2]), position, length);
                return fragment;
            } else if (positionlist.get(position).contains("type6")) {
                WordExerciseType6Fragment fragment = (WordExerciseType6Fragment) mFragments.get(position);
                fragment.load(words, Integer.parseInt(positionlist.get(position).split("_")[0]), Integer.parseInt(positionlist.get(position).split("_")[2]), position, length);
                return fragment;
            }

            // Reached only when a key matches no known page kind.
            return null;
        }

        /**
         * Replaces only the reference used by later getItem calls; pages already loaded are not
         * reloaded.
         */
        public void refreshWords(List<Word> list2) {
            words = list2;
        }

    }
}
