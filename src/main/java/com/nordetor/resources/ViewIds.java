/*
 * Copies each R.id entry into a non-final static int when the class is initialized, so code can
 * refer to view ids through this class.
 */
package com.nordetor.resources;

/**
 * View ids of the list and panel layouts, under their layout (snake_case) names.
 */
public abstract class ViewIds {
	/**
	 * Each field name matches its R.id name exactly, so renaming an id in a layout means renaming
	 * its field here, or the class no longer compiles.
	 */
	public static int answerText = R.id.answerText;
	public static int blankImage = R.id.blankImage;
	public static int blankText = R.id.blankText;
	public static int bottom_layout = R.id.bottom_layout;
	public static int expandable_list = R.id.expandable_list;
	public static int extra_button = R.id.extra_button;
	public static int fifth_button = R.id.fifth_button;
	/**
	 * The ordinal buttons run first to fifth, with extra_button as one more slot.
	 */
	public static int first_button = R.id.first_button;
	public static int footer_container = R.id.footer_container;
	public static int footer_text = R.id.footer_text;
	public static int fourth_button = R.id.fourth_button;
	/**
	 * Eight numbered image slots, image_view_1 to image_view_8; a layout with more needs new
	 * fields here.
	 */
	public static int image_view_1 = R.id.image_view_1;
	public static int image_view_2 = R.id.image_view_2;
	public static int image_view_3 = R.id.image_view_3;
	public static int image_view_4 = R.id.image_view_4;
	public static int image_view_5 = R.id.image_view_5;
	public static int image_view_6 = R.id.image_view_6;
	public static int image_view_7 = R.id.image_view_7;
	public static int image_view_8 = R.id.image_view_8;
	public static int included_header = R.id.included_header;
	public static int inner_layout = R.id.inner_layout;
	public static int item_action = R.id.item_action;
	public static int item_content = R.id.item_content;
	public static int item_icon = R.id.item_icon;
	public static int item_subtitle = R.id.item_subtitle;
	public static int item_title = R.id.item_title;
	public static int left_layout = R.id.left_layout;
	public static int list_footer_layout = R.id.list_footer_layout;
	public static int list_view = R.id.list_view;
	public static int main_layout = R.id.main_layout;
	/**
	 * The two payment-method radio buttons.
	 */
	public static int radioAlipay = R.id.radioAlipay;
	public static int radioWechat = R.id.radioWechat;
	public static int second_button = R.id.second_button;
	public static int subtitle_text = R.id.subtitle_text;
	/**
	 * The test_item_* ids belong to one test row: icon, subject, question and answer.
	 */
	public static int test_item_image_icon = R.id.test_item_image_icon;
	public static int test_item_text_answer = R.id.test_item_text_answer;
	public static int test_item_text_question = R.id.test_item_text_question;
	public static int test_item_text_subject = R.id.test_item_text_subject;
	public static int third_button = R.id.third_button;
	public static int title_text = R.id.title_text;
	public static int trailing_layout = R.id.trailing_layout;
}
