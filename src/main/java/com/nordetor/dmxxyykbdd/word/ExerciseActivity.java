/*
 * Builds one page per supported exercise in the word list held in AppConfig.wordListJson and shows
 * the pages in a CustomViewPager. initData parses the JSON into Word objects and calls
 * initFragemntData. That method walks every word's exercises, adds a tag and a matching fragment
 * for each exercise of types 1 to 6, and installs an ExercisePagerAdapter. The adapter's getItem
 * reads the tag at the page position to recover the word and exercise indexes, then loads them
 * into the prebuilt fragment. viewPager is assigned in injectView and must be set before
 * setAdapter runs.
 */
package com.nordetor.dmxxyykbdd.word;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.nordetor.resources.AppConfig;
import com.nordetor.resources.BaseActivity;
import com.nordetor.dmxxyykbdd.view.CustomViewPager;

import app.dialog.ToastUtil;
import app.ui.binding.PagerBinding;
import json.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 单词练习页面
 */
public class ExerciseActivity extends BaseActivity {

    /**
     * Page count given to the adapter; initFragemntData raises it by one for each exercise that
     * gets a tag and a fragment.
     */
    public int exerciseCount = 0;
    public List words;
    public CustomViewPager viewPager;
    public ExercisePagerAdapter pagerAdapter;
    public PagerBinding binding;
    public ArrayList fragments;
    public List tags = new ArrayList();//wordIndex_typeN_exerciseIndex

    @Override
    public void injectView() {
        super.injectView();
        binding = PagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewPager = binding.viewPager;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        String json = AppConfig.wordListJson;
        // With no word list there is nothing to page, so the method stops before words, fragments
        // and the adapter exist.
        if (null == json || json.equals("")) {
            ToastUtil.show("数据错误！");
            return;
        }

        words = JsonUtils.parseList(json, Word.class);
        fragments = new ArrayList<>();
        // tags must start empty so its positions line up with the new fragments list, since
        // getItem reads both at the same page position.
        tags.clear();
        // Starting at word 0 puts every word's exercises into the pager.
        initFragemntData(0, words);
    }

    @Override
    public void setListener() {

    }

    /**
     * 从 wordPosition 开始为每道练习题创建对应类型的 Fragment
     * @param wordPosition
     */
    public void initFragemntData(int wordPosition, List words) {
        // Pages follow word order, and within each word they follow exercise order.
        for (int i = wordPosition; i < words.size(); i++) {
            // A word with a null or empty exercise list adds no pages.
            if (null == ((Word) words.get(i)).getExercises() || ((Word) words.get(i)).getExercises().size() <= 0) {
                continue;
            }
            // The count starts with every exercise; an exercise whose type matches no branch below
            // is taken back out of it and gets neither a tag nor a fragment.
            exerciseCount += ((Word) words.get(i)).getExercises().size();

            for (int j = 0; j < ((Word) words.get(i)).getExercises().size(); j++) {
                String type = ((Word.ExercisesBean) ((Word) words.get(i)).getExercises().get(j)).getType();
                // Only types 1 to 6 get a tag, so tags and fragments stay aligned.
                if (!type.matches("[1-6]")) {
                    exerciseCount--;
                    continue;
                }
                // For example, exercise 3 of word 2 with type 5 gives "2_type5_3"; getItem splits
                // this on "_" and reads parts 0 and 2.
                tags.add(i + "_type" + type + "_" + j);
                if (type.equals("1")) {
                    WordExerciseType1Fragment fragment = new WordExerciseType1Fragment();
                    fragments.add(fragment);
                } else if (type.equals("2")) {
                    WordExerciseType2Fragment fragment = new WordExerciseType2Fragment();
                    fragments.add(fragment);
                } else if (type.equals("3")) {
                    WordExerciseType3Fragment fragment = new WordExerciseType3Fragment();
                    fragments.add(fragment);
                } else if (type.equals("4")) {
                    WordExerciseType4Fragment fragment = new WordExerciseType4Fragment();
                    fragments.add(fragment);
                } else if (type.equals("5")) {
                    WordExerciseType5Fragment fragment = new WordExerciseType5Fragment();
                    fragments.add(fragment);
                } else if (type.equals("6")) {
                    WordExerciseType6Fragment fragment = new WordExerciseType6Fragment();
                    fragments.add(fragment);
                }
            }
        }

        // The adapter shares this fragments list and reads tags from the activity, so both must be
        // complete before it is built.
        pagerAdapter = new ExercisePagerAdapter(words, getSupportFragmentManager(), fragments, exerciseCount);
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Returns the fragments prebuilt by initFragemntData rather than creating new ones; count
     * fixes how many pages the pager asks for.
     */
    public class ExercisePagerAdapter extends FragmentPagerAdapter {
        public FragmentManager fragmentManager;
        public List fragments;
        public int count;
        public List words;

        public ExercisePagerAdapter(List words, FragmentManager fm, List fragments, int count) {
            super(fm);
            this.fragmentManager = fm;
            this.count = count;
            this.fragments = fragments;
            this.words = words;
        }

        @Override
        public Fragment getItem(int i) {
            // The type is found by a substring match on the tag; because types are the single
            // digits 1 to 6, each "typeN" text matches only its own type.
            if (((String) tags.get(i)).contains("type1")) {
                WordExerciseType1Fragment fragment = (WordExerciseType1Fragment) fragments.get(i);
                // Part 0 of the tag is the word index and part 2 the exercise index within that
                // word; the fragment also receives the full word list, its page position i and the
                // page total.
                fragment.load(words, Integer.parseInt(((String) tags.get(i)).split("_")[0]), Integer.parseInt(((String) tags.get(i)).split("_")[2]), i, count);
                return fragment;
            } else if (((String) tags.get(i)).contains("type2")) {
                WordExerciseType2Fragment fragment = (WordExerciseType2Fragment) fragments.get(i);
                fragment.load(words, Integer.parseInt(((String) tags.get(i)).split("_")[0]), Integer.parseInt(((String) tags.get(i)).split("_")[2]), i, count);
                return fragment;
            } else if (((String) tags.get(i)).contains("type3")) {
                WordExerciseType3Fragment fragment = (WordExerciseType3Fragment) fragments.get(i);
                fragment.load(words, Integer.parseInt(((String) tags.get(i)).split("_")[0]), Integer.parseInt(((String) tags.get(i)).split("_")[2]), i, count);
                return fragment;
            } else if (((String) tags.get(i)).contains("type4")) {
                WordExerciseType4Fragment fragment = (WordExerciseType4Fragment) fragments.get(i);
                fragment.load(words, Integer.parseInt(((String) tags.get(i)).split("_")[0]), Integer.parseInt(((String) tags.get(i)).split("_")[2]), i, count);
                return fragment;
            } else if (((String) tags.get(i)).contains("type5")) {
                WordExerciseType5Fragment fragment = (WordExerciseType5Fragment) fragments.get(i);
                fragment.load(words, Integer.parseInt(((String) tags.get(i)).split("_")[0]), Integer.parseInt(((String) tags.get(i)).split("_")[2]), i, count);
                return fragment;
            } else if (((String) tags.get(i)).contains("type6")) {
                WordExerciseType6Fragment fragment = (WordExerciseType6Fragment) fragments.get(i);
                fragment.load(words, Integer.parseInt(((String) tags.get(i)).split("_")[0]), Integer.parseInt(((String) tags.get(i)).split("_")[2]), i, count);
                return fragment;
            }
            // Reached only for a tag with no known type, which initFragemntData never adds.
            return null;
        }

        @Override
        public int getCount() {
            // Uses the count passed in at construction, not fragments.size(); the two agree when
            // tags and fragments were built in one pass from an empty start.
            return count;
        }
    }
}
