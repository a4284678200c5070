package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;

import ixbefen.StringRes;

/**
 * Variant with only a title, a message and custom content, built from confirmDialogLayout. Unlike
 * MessageDialog, it applies the title.
 */
public class ConfirmDialog extends Dialog implements android.view.View.OnClickListener {
	
	/**
	 * Reassigned by every buildDialog call. onClick hands the clicked ConfirmDialog itself
	 * to the listeners.
	 */
	public static ConfirmDialog instance;
	
	public DialogInterface.OnClickListener positiveListener;
	public DialogInterface.OnClickListener negativeListener;
	public DialogInterface.OnClickListener neutralListener;
	
	public TextView titleText;
	public LinearLayout titleLayout;
	public TextView messageText;
	/**
	 * Static, so each new ConfirmDialog rebinds it to its own content area. It is shared with any
	 * other ConfirmDialog still on screen. It is a separate field from
	 * MessageDialog.contentLayout.
	 */
	public static LinearLayout contentLayout;
	public LinearLayout buttonLayout;
	public Button positiveButton;
	public Button negativeButton;
	public Button neutralButton;
	public View negativeDivider;
	public View neutralDivider;
	public LinearLayout rootLayout;

	@SuppressWarnings("unused")
	public Context context;
	
	/** Constructor for main custom dialog
	 * @param context Context of the activity call this process
	 */
	public ConfirmDialog(Context context) {
		super(context, StringRes.dialogTheme);
		this.context = context;
		setContentView(LayoutIds.confirmDialogLayout);

		bindViews();
		setListeners();
		setCancelable(true);
        setCanceledOnTouchOutside(true);
	}
	
	/** Create main custom dialog
	 * @param context Context of the activity call this process
	 * @param title for title of the dialog
	 * @param message for message of the dialog
	 * @param content any view which will replace the content of contentLayout
	 * @param positive for positive button text of the dialog
	 * @param positiveListener for positive button event
	 * @param neutral for neutral button text of the dialog
	 * @param neutralListener for neutral button event
	 * @return ConfirmDialog
	 */	
	public static ConfirmDialog create(
			Context context, CharSequence title, CharSequence message, View content, 
			CharSequence positive, DialogInterface.OnClickListener positiveListener, 
			CharSequence neutral, DialogInterface.OnClickListener neutralListener) {
		// Both cancel flags are true here, so back presses and outside touches dismiss the dialog.
		// Use the create with cancel flags to change that.
		return create(context, title, message, content, 
				positive, positiveListener, null, null, 
				neutral, neutralListener, true, true);
	}
	
	/** Create main custom dialog
	 * @param context Context of the activity call this process
	 * @param title for title of the dialog
	 * @param message for message of the dialog
	 * @param content any view which will replace the content of contentLayout
	 * @param positive for positive button text of the dialog
	 * @param positiveListener for positive button event
	 * @param neutral for neutral button text of the dialog
	 * @param neutralListener for neutral button event
	 * @param cancelable whether the dialog can be canceled
	 * @param canceledOnTouchOutside whether a touch outside the dialog cancels it
	 * @return ConfirmDialog
	 */	
	public static ConfirmDialog create(
			Context context, CharSequence title, CharSequence message, View content, 
			CharSequence positive, DialogInterface.OnClickListener positiveListener, 
			CharSequence neutral, DialogInterface.OnClickListener neutralListener,
			Boolean cancelable, Boolean canceledOnTouchOutside) {
		// Same as the 8-argument create, but the caller chooses the cancel behaviour. A null flag throws a
		// NullPointerException when the 12-argument create unboxes it.
		return create(context, title, message, content, 
				positive, positiveListener, null, null, 
				neutral, neutralListener, cancelable, canceledOnTouchOutside );
	}
	
	/** Process to build the dialog for all external call to one condition
	 * @param context Context of the activity call this process
	 * @param title for title of the dialog
	 * @param message for message of the dialog
	 * @param content any view which will replace the content of contentLayout
	 * @param positiveText for positive button text of the dialog
	 * @param positiveListener for positive button event
	 * @param negativeText for negative button text of the dialog
	 * @param negativeListener for negative button event
	 * @param neutralText for neutral button text of the dialog
	 * @param neutralListener for neutral button event
	 * @param cancelable whether the dialog can be canceled
	 * @param canceledOnTouchOutside whether a touch outside the dialog cancels it
	 * @return ConfirmDialog
	 */	
	public static ConfirmDialog create(
			Context context, CharSequence title, CharSequence message, View content, 
			CharSequence positiveText, DialogInterface.OnClickListener positiveListener, 
			CharSequence negativeText, DialogInterface.OnClickListener negativeListener, 
			CharSequence neutralText, DialogInterface.OnClickListener neutralListener, 
			Boolean cancelable, Boolean canceledOnTouchOutside) {
		instance = new ConfirmDialog(context);
		// setTitle is called even for a null title, and in that case hides the title area.
		instance.setTitle(title);
		// The message is applied only when non-null, so a null message leaves contentLayout at its
		// layout visibility instead of hiding it.
		if (message != null) {
			contentLayout.setVisibility(View.VISIBLE);
			instance.setMessage(message);
		}
		// A custom view removes all existing children of the content area, including messageText,
		// before it is added. Any message set above is then no longer shown.
		if (content != null) {
			if (contentLayout.getChildCount() > 0) {
				contentLayout.removeAllViews();
			}
			contentLayout.setVisibility(View.VISIBLE);
			contentLayout.addView(content);
		}
		// The buttons are configured only when at least one has both text and a listener.
		// Otherwise the bar is hidden and the individual buttons are left untouched.
		if (instance.updateButtonLayout(
				positiveText, positiveListener, negativeText, negativeListener,
				neutralText, neutralListener) ) {
			instance.setPositiveButton(positiveText, positiveListener);
			instance.setNegativeButton(negativeText, negativeListener);
			instance.setNeutralButton(neutralText, neutralListener);
		}
		// Both flags are auto-unboxed, so null values throw a NullPointerException here.
		instance.setCancelable(cancelable);
        instance.setCanceledOnTouchOutside(canceledOnTouchOutside);
		return instance;
	}
	
	/**
	 * Exposes the positive button, for example to change its enabled state or text after building.
	 */
	public Button getPositiveButton() {
		return positiveButton;
	}
	
	/** Set listener controller for the buttons of this dialog
	 * 
	 */			
	public final void setListeners() {
		positiveButton.setOnClickListener(this);
		negativeButton.setOnClickListener(this);
		neutralButton.setOnClickListener(this);
	}

	/** Binding views to the dialog layout
	 * 
	 * 
	 */		
	public final void bindViews() {
		rootLayout = (LinearLayout) findViewById(ResourceIds.rootLayoutId);
		titleLayout = (LinearLayout) findViewById(ResourceIds.titleLayoutId);
		titleText = (TextView)findViewById(ResourceIds.titleTextId);
		contentLayout = (LinearLayout) findViewById(ResourceIds.contentLayoutId);
		messageText = (TextView)findViewById(ResourceIds.messageTextId);
		buttonLayout = (LinearLayout) findViewById(ResourceIds.buttonLayoutId);
		positiveButton = (Button)findViewById(ResourceIds.positiveButtonId);
		negativeButton = (Button)findViewById(ResourceIds.negativeButtonId);
		neutralButton = (Button)findViewById(ResourceIds.neutralButtonId);
		negativeDivider = findViewById(ResourceIds.negativeDividerId);
		neutralDivider = findViewById(ResourceIds.neutralDividerId);
		// Forces the root visible whatever the layout file declares.
		rootLayout.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void setTitle(CharSequence title) {
		if (title != null) {
			titleLayout.setVisibility(View.VISIBLE);
			titleText.setText(title);
		}
		else
			titleLayout.setVisibility(View.GONE);		
	}

	public void setMessage(CharSequence message) {
		if (message != null) {
			contentLayout.setVisibility(View.VISIBLE);
			messageText.setText(message);
		}
		else
			contentLayout.setVisibility(View.GONE);
	}
	
	/**
	 * Requires both text and listener to show the button. The stored listener is replaced only
	 * then, so a hidden button keeps any earlier listener.
	 */
	public void setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
		if (text != null && listener != null) {
			buttonLayout.setVisibility(View.VISIBLE);
			positiveButton.setVisibility(View.VISIBLE);
			positiveButton.setText(text);
			this.positiveListener = listener;
		}
		else
			positiveButton.setVisibility(View.GONE);		
	}

	/**
	 * The divider is shown together with the button. The hide branch leaves the divider unchanged.
	 */
	public void setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
		if (text != null && listener != null) {
			buttonLayout.setVisibility(View.VISIBLE);
			negativeDivider.setVisibility(View.VISIBLE);
			negativeButton.setVisibility(View.VISIBLE);
			negativeButton.setText(text);
			this.negativeListener = listener;
		}
		else
			negativeButton.setVisibility(View.GONE);		
	}

	public void setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
		if (text != null && listener != null) {
			buttonLayout.setVisibility(View.VISIBLE);
			neutralDivider.setVisibility(View.VISIBLE);
			neutralButton.setVisibility(View.VISIBLE);
			neutralButton.setText(text);
			this.neutralListener = listener;
		}
		else
			neutralButton.setVisibility(View.GONE);		
	}

	/**
	 * Returns true when any button has both its text and its listener. For example, only neutral
	 * text plus a listener gives true and shows the bar.
	 */
	public boolean updateButtonLayout(
			CharSequence positiveText, DialogInterface.OnClickListener positiveListener,
			CharSequence negativeText, DialogInterface.OnClickListener negativeListener, 
			CharSequence neutralText, DialogInterface.OnClickListener neutralListener) {
		
		if ((positiveText != null && positiveListener != null) || 
				(negativeText != null && negativeListener != null) ||
				(neutralText != null && neutralListener != null)) {
			buttonLayout.setVisibility(View.VISIBLE);
			return true;
		}
		else {
			buttonLayout.setVisibility(View.GONE);
		}
		
		return false;
	}
	
	/**
	 * Reports 0, 1 or 2 for positive, negative or neutral, always passing the clicked dialog. The
	 * dialog stays open unless the listener dismisses it.
	 */
	@Override
	public void onClick(View view) {
		int viewId = view.getId();

		if (viewId == ResourceIds.positiveButtonId) {
			if (positiveListener != null)
				positiveListener.onClick(this, 0);						
		}
		else if (viewId == ResourceIds.negativeButtonId) {
			if (negativeListener != null)
				negativeListener.onClick(this, 1);						
		}
		else if (viewId == ResourceIds.neutralButtonId) {
			if (neutralListener != null)
				neutralListener.onClick(this, 2);						
		}
	}
}
