/*
 * Collects image ids for views that set icons and backgrounds. The fields before aboutIcon are
 * fixed integer literals; from aboutIcon on, each value is read from R.mipmap at class
 * initialization, so despite the class name these are mipmap ids, while R.drawable ids sit in
 * DrawableIds2. Several fields are aliases that start with the same R.mipmap id under different
 * spellings, but each is its own non-final field, so reassigning one leaves the others at the old
 * id.
 */
package com.nordetor.resources;

public abstract class DrawableIds {
	/**
	 * mode and the other shared names (fragments, extras, viewPager, base, position and so on)
	 * hold values distinct from their namesakes elsewhere; mode is 2131492891 here but 2131165345
	 * in DrawableIds2, so a caller must take the field from the class that matches the resource
	 * type it needs.
	 */
	public static int mode = 2131492891;

	/**
	 * The drawableNN suffix does not follow the value order: drawable01 is 2131492913 while
	 * drawable15 is 2131492870, so code must not walk these by suffix expecting ascending ids.
	 */
	public static int drawable01 = 2131492913;

	public static int drawable02 = 2131492924;

	public static int fragments = 2131492867;

	public static int drawable03 = 2131492918;

	public static int drawable04 = 2131492898;

	public static int drawable05 = 2131492933;

	public static int drawable06 = 2131492937;

	public static int drawable07 = 2131492906;

	public static int drawable08 = 2131492927;

	public static int extras = 2131492868;

	public static int drawable09 = 2131492925;

	public static int drawable10 = 2131492932;

	public static int drawable11 = 2131492921;

	public static int viewPager = 2131492873;

	public static int drawable12 = 2131492934;

	public static int drawable13 = 2131492930;

	public static int pageIndicator = 2131492874;

	public static int imageOptions = 2131492889;

	public static int drawable14 = 2131492922;

	public static int base = 2131492865;

	public static int nanAudioList = 2131492896;

	public static int drawable15 = 2131492870;

	public static int drawable16 = 2131492914;

	public static int drawable17 = 2131492936;

	public static int drawable18 = 2131492931;

	public static int drawable19 = 2131492935;

	public static int nvAudioList = 2131492893;

	public static int drawable20 = 2131492919;

	public static int drawable21 = 2131492902;

	public static int currentPosition = 2131492880;

	public static int drawable22 = 2131492903;

	public static int drawable23 = 2131492923;

	public static int drawable24 = 2131492928;

	public static int drawable25 = 2131492901;

	public static int drawable26 = 2131492904;

	public static int drawable27 = 2131492909;

	public static int position = 2131492869;

	public static int drawable28 = 2131492899;

	public static int drawable29 = 2131492905;

	public static int drawable30 = 2131492926;

	public static int words = 2131492878;

	public static int drawable31 = 2131492915;

	public static int drawable32 = 2131492916;

	public static int backLayout = 2131492872;

	public static int main = 2131492866;

	public static int binding = 2131492871;

	public static int pageKeys = 2131492879;

	public static int drawable33 = 2131492900;

	public static int drawable34 = 2131492897;

	/**
	 * Start of the R.mipmap-backed entries; these track the generated resource table, unlike the
	 * literals above.
	 */
	public static int aboutIcon = R.mipmap.about_icon;
	public static int adPlaceholder = R.mipmap.ad_placeholder;
	public static int aliLogo = R.mipmap.ali_logo;
	public static int answer_right = R.mipmap.answer_right;
	public static int answer_wrong = R.mipmap.answer_wrong;
	public static int answerBoxBackground = R.mipmap.answer_box_background;
	/**
	 * audio0, audio1 and AUDIO2 each come as an idle and playing pair read from separate mipmaps,
	 * so the three sets are independent images.
	 */
	public static int audio0Idle = R.mipmap.audio0_idle;
	public static int audio0Playing = R.mipmap.audio0_playing;
	public static int audio1Idle = R.mipmap.audio1_idle;
	public static int audio1Playing = R.mipmap.audio1_playing;
	public static int AUDIO2_IDLE = R.mipmap.audio2_idle;
	public static int AUDIO2_PLAYING = R.mipmap.audio2_playing;
	/**
	 * audio_idle, AUDIO_IDLE and audioIdle all start as R.mipmap.audio_idle, audio_playing,
	 * AUDIO_PLAYING and audioPlaying share R.mipmap.audio_playing, and audio_stopped pairs with
	 * audioStopped; a later write to one of these fields is not seen through the others.
	 */
	public static int audio_idle = R.mipmap.audio_idle;
	public static int AUDIO_IDLE = R.mipmap.audio_idle;
	public static int audio_playing = R.mipmap.audio_playing;
	public static int AUDIO_PLAYING = R.mipmap.audio_playing;
	public static int audio_stopped = R.mipmap.audio_stopped;
	public static int audioIdle = R.mipmap.audio_idle;
	public static int audioPlaying = R.mipmap.audio_playing;
	public static int audioStopped = R.mipmap.audio_stopped;
	/**
	 * bg_answer_none, bg_answer_right and bg_answer_wrong read three distinct mipmaps, one per
	 * name, so a view can switch among them by field.
	 */
	public static int bg_answer_none = R.mipmap.bg_answer_none;
	public static int bg_answer_right = R.mipmap.bg_answer_right;
	public static int bg_answer_wrong = R.mipmap.bg_answer_wrong;
	public static int blankBackground = R.mipmap.blank_background;
	public static int blankSlotBackground = R.mipmap.blank_slot_background;
	public static int checkedIcon = R.mipmap.checked_icon;
	public static int copyIcon = R.mipmap.copy_icon;
	public static int correctBackground = R.mipmap.correct_background;
	public static int default_cover = R.mipmap.default_cover;
	public static int defaultBackground = R.mipmap.default_background;
	public static int defaultImage = R.mipmap.default_image;
	public static int ic_activate = R.mipmap.ic_activate;
	public static int ic_agreement = R.mipmap.ic_agreement;
	public static int ic_bg_0 = R.mipmap.ic_bg_0;
	public static int ic_bg_10 = R.mipmap.ic_bg_10;
	public static int ic_bg_2 = R.mipmap.ic_bg_2;
	public static int ic_bg_3 = R.mipmap.ic_bg_3;
	public static int ic_bg_4 = R.mipmap.ic_bg_4;
	public static int ic_bg_5 = R.mipmap.ic_bg_5;
	public static int ic_bg_6 = R.mipmap.ic_bg_6;
	public static int ic_bg_7 = R.mipmap.ic_bg_7;
	public static int ic_bg_8 = R.mipmap.ic_bg_8;
	public static int ic_bg_9 = R.mipmap.ic_bg_9;
	public static int ic_clear = R.mipmap.ic_clear;
	public static int ic_contact = R.mipmap.ic_contact;
	public static int ic_logo = R.mipmap.ic_logo;
	public static int ic_order = R.mipmap.ic_order;
	public static int ic_pause = R.mipmap.ic_pause;
	public static int ic_placeholder = R.mipmap.ic_placeholder;
	public static int ic_play = R.mipmap.ic_play;
	public static int ic_privacy = R.mipmap.ic_privacy;
	public static int ic_recommend = R.mipmap.ic_recommend;
	public static int ic_record = R.mipmap.ic_record;
	public static int ic_recording = R.mipmap.ic_recording;
	public static int ic_relogin = R.mipmap.ic_relogin;
	public static int ic_right = R.mipmap.ic_right;
	public static int ic_selected = R.mipmap.ic_selected;
	public static int ic_settings = R.mipmap.ic_settings;
	public static int ic_stop = R.mipmap.ic_stop;
	public static int ic_switch_off = R.mipmap.ic_switch_off;
	public static int ic_switch_on = R.mipmap.ic_switch_on;
	public static int ic_unselected = R.mipmap.ic_unselected;
	public static int ic_update = R.mipmap.ic_update;
	public static int ic_word_selected = R.mipmap.ic_word_selected;
	public static int ic_word_unselected = R.mipmap.ic_word_unselected;
	public static int ic_wrong = R.mipmap.ic_wrong;
	/**
	 * The upper-case ICON_ names are plain mutable ints like every other field here; the capitals
	 * do not make them constants.
	 */
	public static int ICON_ACTIVE = R.mipmap.icon_active;
	public static int ICON_INACTIVE = R.mipmap.icon_inactive;
	public static int ICON_MIC = R.mipmap.icon_mic;
	public static int ICON_PAUSE = R.mipmap.icon_pause;
	public static int ICON_PLAY = R.mipmap.icon_play;
	public static int ICON_RECORD_IDLE = R.mipmap.icon_record_idle;
	/**
	 * icon_right, ic_right, RIGHT_ICON and answer_right read four different mipmaps, and the
	 * wrong-answer names do the same, so they are not interchangeable.
	 */
	public static int icon_right = R.mipmap.icon_right;
	public static int icon_wrong = R.mipmap.icon_wrong;
	public static int iconDo = R.mipmap.icon_do;
	public static int iconEmpty = R.mipmap.icon_empty;
	public static int iconFinish = R.mipmap.icon_finish;
	public static int iconSelected = R.mipmap.icon_selected;
	public static int iconUnselected = R.mipmap.icon_unselected;
	public static int idleIcon = R.mipmap.idle_icon;
	public static int imageFailure = R.mipmap.image_failure;
	public static int imagePlaceholder = R.mipmap.image_placeholder;
	public static int launchCover = R.mipmap.launch_cover;
	public static int letterBackground = R.mipmap.letter_background;
	public static int lockedIcon = R.mipmap.locked_icon;
	public static int micIcon = R.mipmap.mic_icon;
	public static int number_active = R.mipmap.number_active;
	public static int number_default = R.mipmap.number_default;
	public static int number_inactive = R.mipmap.number_inactive;
	public static int optionBackground = R.mipmap.option_background;
	public static int pauseIcon = R.mipmap.pause_icon;
	/**
	 * placeholder and PLACEHOLDER both start as R.mipmap.placeholder, while placeholderDrawable,
	 * placeholderImage, imagePlaceholder and ic_placeholder each point at a different mipmap.
	 */
	public static int placeholder = R.mipmap.placeholder;
	public static int PLACEHOLDER = R.mipmap.placeholder;
	public static int placeholderDrawable = R.mipmap.placeholder_drawable;
	public static int placeholderImage = R.mipmap.placeholder_image;
	public static int play = R.mipmap.play;
	public static int playbackIdle = R.mipmap.playback_idle;
	public static int playbackPlaying = R.mipmap.playback_playing;
	public static int playIcon = R.mipmap.play_icon;
	public static int playing = R.mipmap.playing;
	/**
	 * PLAYING_ICON and playingIcon share R.mipmap.playing_icon, as STOP_ICON and stopIcon share
	 * R.mipmap.stop_icon, yet each remains a separate field.
	 */
	public static int PLAYING_ICON = R.mipmap.playing_icon;
	public static int playingIcon = R.mipmap.playing_icon;
	public static int privacyCover = R.mipmap.privacy_cover;
	public static int record = R.mipmap.record;
	public static int record_normal = R.mipmap.record_normal;
	public static int recordIdle = R.mipmap.record_idle;
	public static int RECORDING_ICON = R.mipmap.recording_icon;
	public static int replay = R.mipmap.replay;
	public static int RIGHT_ICON = R.mipmap.right_icon;
	public static int sentenceAudioIdle = R.mipmap.sentence_audio_idle;
	public static int sentenceAudioPlaying = R.mipmap.sentence_audio_playing;
	public static int serviceIcon = R.mipmap.service_icon;
	public static int slotBackground = R.mipmap.slot_background;
	public static int sound_playing = R.mipmap.sound_playing;
	public static int sound_stopped = R.mipmap.sound_stopped;
	public static int speakerIdle = R.mipmap.speaker_idle;
	public static int speakerPlaying = R.mipmap.speaker_playing;
	/**
	 * STAR_LIT, starFull and starOn come from three distinct mipmaps rather than one shared image.
	 */
	public static int STAR_LIT = R.mipmap.star_lit;
	public static int starFull = R.mipmap.star_full;
	public static int starOn = R.mipmap.star_on;
	public static int STOP_ICON = R.mipmap.stop_icon;
	public static int stopIcon = R.mipmap.stop_icon;
	public static int uncheckedIcon = R.mipmap.unchecked_icon;
	public static int unlockedIcon = R.mipmap.unlocked_icon;
	public static int voiceIdle = R.mipmap.voice_idle;
	public static int voicePlaying = R.mipmap.voice_playing;
	public static int WRONG_ICON = R.mipmap.wrong_icon;
	public static int wrongBackground = R.mipmap.wrong_background;
	public static int wxLogo = R.mipmap.wx_logo;
}
