/*
 * Lists layout resource ids for code that inflates views, handing out plain ints that any caller
 * can pass where a layout id is expected. The first block mixes numbered layoutNN literals with
 * the shared names seen in the other id classes, all fixed at class load; from actionImages on,
 * each value is read from R.layout. Every field is public, static and non-final, so an assignment
 * anywhere changes what each later inflation through that field uses for the rest of the process.
 */
package com.nordetor.resources;

public abstract class LayoutIds {
	/**
	 * layoutNN numbers follow declaration order, not value order: layout01 is 2131427448, layout02
	 * is 2131427384 and layout09 is 2131427544, so iterating by suffix does not walk ascending
	 * ids.
	 */
	public static int layout01 = 2131427448;

	/**
	 * mode here (2131427370) differs from mode in DrawableIds and DrawableIds2, so a layout lookup
	 * must use this class's field.
	 */
	public static int mode = 2131427370;

	public static int layout02 = 2131427384;

	public static int layout03 = 2131427453;

	public static int layout04 = 2131427457;

	public static int layout05 = 2131427393;

	/**
	 * The shared names sit among the layoutNN entries with values from the same range, e.g.
	 * fragments 2131427358 and extras 2131427359, so nothing in the number itself separates them
	 * from the numbered fields.
	 */
	public static int fragments = 2131427358;

	public static int layout06 = 2131427455;

	public static int layout07 = 2131427462;

	public static int layout08 = 2131427388;

	public static int layout09 = 2131427544;

	public static int layout10 = 2131427374;

	public static int layout11 = 2131427427;

	public static int layout12 = 2131427401;

	public static int layout13 = 2131427456;

	public static int layout14 = 2131427445;

	public static int layout15 = 2131427464;

	public static int layout16 = 2131427439;

	public static int layout17 = 2131427425;

	public static int layout18 = 2131427529;

	public static int layout19 = 2131427431;

	public static int layout20 = 2131427444;

	public static int layout21 = 2131427452;

	public static int layout22 = 2131427382;

	public static int layout23 = 2131427396;

	public static int layout24 = 2131427535;

	public static int extras = 2131427359;

	public static int layout25 = 2131427547;

	public static int layout26 = 2131427443;

	public static int layout27 = 2131427539;

	public static int layout28 = 2131427437;

	public static int layout29 = 2131427394;

	public static int layout30 = 2131427400;

	public static int layout31 = 2131427390;

	public static int viewPager = 2131427364;

	public static int layout32 = 2131427463;

	public static int layout33 = 2131427426;

	public static int layout34 = 2131427450;

	public static int layout35 = 2131427402;

	public static int layout36 = 2131427398;

	public static int layout37 = 2131427515;

	public static int pageIndicator = 2131427365;

	public static int layout38 = 2131427438;

	public static int layout39 = 2131427534;

	public static int layout40 = 2131427447;

	public static int layout41 = 2131427527;

	public static int layout42 = 2131427546;

	public static int imageOptions = 2131427369;

	public static int layout43 = 2131427391;

	public static int base = 2131427356;

	public static int nanAudioList = 2131427372;

	public static int layout44 = 2131427441;

	public static int layout45 = 2131427361;

	public static int layout46 = 2131427459;

	public static int layout47 = 2131427385;

	public static int layout48 = 2131427404;

	public static int layout49 = 2131427399;

	public static int layout50 = 2131427403;

	public static int layout51 = 2131427505;

	public static int layout52 = 2131427502;

	public static int layout53 = 2131427449;

	public static int layout54 = 2131427536;

	public static int layout55 = 2131427458;

	public static int nvAudioList = 2131427371;

	public static int layout56 = 2131427389;

	public static int layout57 = 2131427378;

	public static int layout58 = 2131427533;

	public static int currentPosition = 2131427368;

	public static int layout59 = 2131427538;

	public static int layout60 = 2131427503;

	public static int layout61 = 2131427379;

	public static int layout62 = 2131427435;

	public static int layout63 = 2131427531;

	public static int layout64 = 2131427440;

	public static int layout65 = 2131427467;

	public static int layout66 = 2131427540;

	public static int layout67 = 2131427392;

	public static int layout68 = 2131427397;

	public static int layout69 = 2131427377;

	public static int layout70 = 2131427541;

	public static int layout71 = 2131427380;

	public static int layout72 = 2131427436;

	public static int layout73 = 2131427545;

	public static int layout74 = 2131427383;

	public static int layout75 = 2131427461;

	public static int layout76 = 2131427504;

	public static int position = 2131427360;

	public static int layout77 = 2131427548;

	public static int layout78 = 2131427528;

	public static int layout79 = 2131427428;

	public static int layout80 = 2131427429;

	public static int layout81 = 2131427509;

	public static int layout82 = 2131427375;

	public static int layout83 = 2131427532;

	public static int layout84 = 2131427381;

	public static int layout85 = 2131427543;

	public static int layout86 = 2131427395;

	public static int layout87 = 2131427446;

	public static int layout88 = 2131427430;

	public static int layout89 = 2131427466;

	public static int words = 2131427366;

	public static int layout90 = 2131427451;

	public static int layout91 = 2131427537;

	public static int layout92 = 2131427442;

	public static int layout93 = 2131427386;

	public static int layout94 = 2131427549;

	public static int layout95 = 2131427387;

	public static int layout96 = 2131427454;

	public static int backLayout = 2131427363;

	public static int main = 2131427357;

	public static int binding = 2131427362;

	public static int layout97 = 2131427433;

	public static int layout98 = 2131427517;

	public static int pageKeys = 2131427367;

	public static int layout99 = 2131427530;

	public static int layout100 = 2131427542;

	public static int layout101 = 2131427376;

	public static int layout102 = 2131427460;

	public static int layout103 = 2131427434;

	public static int layout104 = 2131427373;

	public static int layout105 = 2131427432;

	public static int layout106 = 2131427465;

	/**
	 * From here each value mirrors an R.layout entry read at class initialization; unlike the
	 * literals above, these follow the generated R class.
	 */
	public static int actionImages = R.layout.action_images;
	public static int activity_wxpay_entry = R.layout.activity_wxpay_entry;
	public static int blankItem = R.layout.blank_item;
	/**
	 * book_grid_item and book_grid_item2 read separate layouts; the suffix names a different
	 * resource, not an offset from the first id.
	 */
	public static int book_grid_item = R.layout.book_grid_item;
	public static int book_grid_item2 = R.layout.book_grid_item2;
	public static int button_panel_layout = R.layout.button_panel_layout;
	public static int childItem = R.layout.child_item;
	public static int clozeBlankItem = R.layout.cloze_blank_item;
	public static int comment_panel = R.layout.comment_panel;
	public static int confirmDialogLayout = R.layout.confirm_dialog_layout;
	public static int contactItem = R.layout.contact_item;
	/**
	 * content and CONTENT_PAGE read different layouts, content and content_page, despite the
	 * similar names.
	 */
	public static int content = R.layout.content;
	public static int CONTENT_PAGE = R.layout.content_page;
	public static int detail_layout = R.layout.detail_layout;
	/**
	 * detail_layout, detailScreen, detailScreen2 and item_detail name four distinct layouts, so
	 * swapping one for another inflates a different view tree.
	 */
	public static int detailScreen = R.layout.detail_screen;
	public static int detailScreen2 = R.layout.detail_screen2;
	public static int dialog_update = R.layout.dialog_update;
	public static int exerciseItem = R.layout.exercise_item;
	public static int expandable_list_layout = R.layout.expandable_list_layout;
	/**
	 * expandable_list_layout and expandableListPanel are separate resources, not two spellings of
	 * one id.
	 */
	public static int expandableListPanel = R.layout.expandable_list_panel;
	public static int fillBlank = R.layout.fill_blank;
	public static int flowDialogLayout = R.layout.flow_dialog_layout;
	/**
	 * flowFilter, flowFilter2 and flowFilterLayout each read their own layout, so changing one
	 * resource leaves the others as they are.
	 */
	public static int flowFilter = R.layout.flow_filter;
	public static int flowFilter2 = R.layout.flow_filter2;
	public static int flowFilterLayout = R.layout.flow_filter_layout;
	public static int flowGridView = R.layout.flow_grid_view;
	public static int flowListPanel = R.layout.flow_list_panel;
	public static int flowTags = R.layout.flow_tags;
	public static int followExerciseItem = R.layout.follow_exercise_item;
	public static int fragmentHome = R.layout.fragment_home;
	/**
	 * Each grid field reads its own layout; gridPanel2 and gridPanel3 are separate resources
	 * rather than variants derived from gridPanel.
	 */
	public static int grid_pager = R.layout.grid_pager;
	public static int gridAdapter = R.layout.grid_adapter;
	public static int gridDialogLayout = R.layout.grid_dialog_layout;
	public static int gridItem = R.layout.grid_item;
	public static int gridItemLayout = R.layout.grid_item_layout;
	public static int gridItemPage = R.layout.grid_item_page;
	public static int gridList = R.layout.grid_list;
	public static int gridPanel = R.layout.grid_panel;
	public static int gridPanel2 = R.layout.grid_panel2;
	public static int gridPanel3 = R.layout.grid_panel3;
	public static int gridPanelLayout = R.layout.grid_panel_layout;
	public static int groupItem = R.layout.group_item;
	public static int historyItem = R.layout.history_item;
	public static int home_exe = R.layout.home_exe;
	public static int imageGridPanel = R.layout.image_grid_panel;
	public static int item_detail = R.layout.item_detail;
	public static int item_exercise_option = R.layout.item_exercise_option;
	public static int item_fill_blank = R.layout.item_fill_blank;
	public static int item_game_unit = R.layout.item_game_unit;
	public static int ITEM_GRID_IMG = R.layout.item_grid_img;
	public static int item_number = R.layout.item_number;
	public static int item_option = R.layout.item_option;
	public static int item_question_no = R.layout.item_question_no;
	public static int item_record = R.layout.item_record;
	public static int item_row = R.layout.item_row;
	public static int item_say_fast = R.layout.item_say_fast;
	public static int item_test_history = R.layout.item_test_history;
	public static int item_test_text_image_pic = R.layout.item_test_text_image_pic;
	public static int item_unit = R.layout.item_unit;
	public static int item_user_order = R.layout.item_user_order;
	public static int item_word_list = R.layout.item_word_list;
	public static int itemCard = R.layout.item_card;
	public static int itemDragBlank = R.layout.item_drag_blank;
	public static int itemLayout = R.layout.item_layout;
	public static int kewen_child_item = R.layout.kewen_child_item;
	public static int kewen_group_item = R.layout.kewen_group_item;
	public static int kewen_word_item = R.layout.kewen_word_item;
	public static int letter_list = R.layout.letter_list;
	public static int letterDetail = R.layout.letter_detail;
	public static int letterRead = R.layout.letter_read;
	/**
	 * LIST_ITEM_LAYOUT reads list_item_layout while listItem reads list_item; the capitalised name
	 * marks no constant, since the field is as mutable as its neighbours.
	 */
	public static int LIST_ITEM_LAYOUT = R.layout.list_item_layout;
	public static int list_layout = R.layout.list_layout;
	/**
	 * LIST_PAGE3, listPage and list_page_layout are three distinct layouts, as are listItem,
	 * listItemDetail and listItemPage below.
	 */
	public static int LIST_PAGE3 = R.layout.list_page3;
	public static int list_page_layout = R.layout.list_page_layout;
	public static int list_panel = R.layout.list_panel;
	public static int list_view_layout = R.layout.list_view_layout;
	public static int listen_settings = R.layout.listen_settings;
	public static int listItem = R.layout.list_item;
	public static int listItemDetail = R.layout.list_item_detail;
	public static int listItemPage = R.layout.list_item_page;
	public static int listPage = R.layout.list_page;
	public static int menu_item = R.layout.menu_item;
	public static int messageDialogLayout = R.layout.message_dialog_layout;
	public static int navigation_bar = R.layout.navigation_bar;
	public static int optionItem = R.layout.option_item;
	public static int pageItem = R.layout.page_item;
	public static int pager_layout = R.layout.pager_layout;
	public static int pager_panel = R.layout.pager_panel;
	public static int photoGrid = R.layout.photo_grid;
	public static int qr_item = R.layout.qr_item;
	public static int qrLoginDialog = R.layout.qr_login_dialog;
	public static int questionNumberItem = R.layout.question_number_item;
	public static int radioForm = R.layout.radio_form;
	public static int scroll_content_layout = R.layout.scroll_content_layout;
	public static int scroll_list = R.layout.scroll_list;
	public static int scroll_list_layout = R.layout.scroll_list_layout;
	public static int scrollFormLayout = R.layout.scroll_form_layout;
	public static int scrollLayout = R.layout.scroll_layout;
	public static int sentence_list = R.layout.sentence_list;
	public static int sentence_order = R.layout.sentence_order;
	/**
	 * sentence_role_item reads R.layout.sentence_role_item, but sentenceRoleItem reads
	 * R.layout.sentence_detail_role_item, so the two near-identical names yield different layouts.
	 */
	public static int sentence_role_item = R.layout.sentence_role_item;
	public static int sentenceItem = R.layout.sentence_item;
	public static int sentenceRoleItem = R.layout.sentence_detail_role_item;
	public static int tagDialog = R.layout.tag_dialog;
	public static int tagList = R.layout.tag_list;
	public static int test_history = R.layout.test_history;
	/**
	 * text_item reads R.layout.text_item, while textItem reads R.layout.text_page, so the
	 * camelCase field does not share its resource's name.
	 */
	public static int text_item = R.layout.text_item;
	public static int textItem = R.layout.text_page;
	public static int timetable = R.layout.timetable;
	public static int toolbarBody = R.layout.toolbar_body;
	public static int toolbarList = R.layout.toolbar_list;
	public static int unit_grid_item = R.layout.unit_grid_item;
	/**
	 * unit_grid_item, unit_grid_item4 and unit_grid_item6 are separate layouts, and the word_ex2,
	 * word_ex5 and word_ex6 entries below are likewise each their own resource.
	 */
	public static int unit_grid_item4 = R.layout.unit_grid_item4;
	public static int unit_grid_item6 = R.layout.unit_grid_item6;
	public static int unit_grid_page = R.layout.unit_grid_page;
	public static int unit_list_father = R.layout.unit_list_father;
	public static int unitItem = R.layout.unit_item;
	public static int unitListItem = R.layout.unit_list_item;
	public static int video_detail = R.layout.video_detail;
	public static int video_item = R.layout.video_item;
	public static int video_list = R.layout.video_list;
	public static int videoPlayer = R.layout.video_player;
	public static int welcomeAdItem = R.layout.welcome_ad_item;
	public static int word_ex2_grid_item = R.layout.word_ex2_grid_item;
	public static int word_ex5_list_item = R.layout.word_ex5_list_item;
	public static int word_ex6_grid_item = R.layout.word_ex6_grid_item;
	public static int word_spell = R.layout.word_spell;
	public static int word_unit_list_item = R.layout.word_unit_list_item;
	public static int word_unit_list_item2 = R.layout.word_unit_list_item2;
	public static int wordExerciseItem = R.layout.word_exercise_item;
	public static int wordItemLayout = R.layout.word_item_layout;
	/**
	 * wordListItem and wordListItem1 read word_list_item and word_list_item1, so the unsuffixed
	 * field is not an alias of the 1 variant; the 3, 4 and 6 fields are further separate layouts.
	 */
	public static int wordListItem = R.layout.word_list_item;
	public static int wordListItem1 = R.layout.word_list_item1;
	public static int wordListItem3 = R.layout.word_list_item3;
	public static int wordListItem4 = R.layout.word_list_item4;
	public static int wordListItem6 = R.layout.word_list_item6;
	public static int wordLrListItem = R.layout.word_lr_list_item;
	/**
	 * wordOptionItem and wordOptionItem2 read two different option layouts.
	 */
	public static int wordOptionItem = R.layout.word_option_item;
	public static int wordOptionItem2 = R.layout.word_option_item2;
	public static int wordSentenceItem = R.layout.word_sentence_item;
	public static int wordUnitItem = R.layout.word_unit_item;
}
