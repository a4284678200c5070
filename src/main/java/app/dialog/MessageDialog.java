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
 * Builds a dialog from the messageDialogLayout with a title, message, detail and footer area,
 * custom content and up to three buttons. Button clicks are routed through onClick to the listener
 * stored for each button.
 */
public class MessageDialog extends Dialog implements android.view.View.OnClickListener {
	
	/**
	 * Reassigned by every buildDialog call, so it always holds the most recently built
	 * MessageDialog. onClick passes the receiving dialog to the listeners.
	 */
	public static MessageDialog instance;
	
	public DialogInterface.OnClickListener positiveListener;
	public DialogInterface.OnClickListener negativeListener;
	public DialogInterface.OnClickListener neutralListener;
	
	public TextView titleText;
	public LinearLayout titleLayout;
	public TextView messageText;
	public TextView detailText;
	/**
	 * Static, so bindViews in each new MessageDialog overwrites it. It then refers to the content
	 * area of the most recently constructed dialog, which buildDialog relies on right after
	 * construction.
	 */
	public static LinearLayout contentLayout;
	public TextView footerText;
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
	 * @param context context of current activity
	 */
	public MessageDialog(Context context) {
		// The constructor inflates the layout and binds the views before wiring the listeners,
		// because setListeners dereferences the buttons that bindViews finds. It defaults to
		// cancelable, but buildDialog overrides both cancel flags afterwards.
		super(context, StringRes.dialogTheme);
		this.context = context;
		setContentView(LayoutIds.messageDialogLayout);

		bindViews();
		setListeners();
		setCancelable(true);
		setCanceledOnTouchOutside(true);
	}
	
	/** Create main custom dialog; it is neither cancelable nor canceled on touch outside
	 * @param context context of current activity
	 * @param title title of the dialog, not applied
	 * @param message message of the dialog
	 * @param detail detail of the dialog
	 * @param footer footer of the dialog
	 * @param content any view which will replace contentLayout (message, detail, footer)
	 * @param positive positive button text
	 * @param positiveListener positive button event
	 * @param neutral neutral button text
	 * @param neutralListener neutral button event
	 * @return MessageDialog
	 */	
	public static MessageDialog createDialog(Context context,
			CharSequence title, CharSequence message, CharSequence detail, CharSequence footer, View content,
			CharSequence positive, DialogInterface.OnClickListener positiveListener, 
			CharSequence neutral, DialogInterface.OnClickListener neutralListener) {
		// Passes false for both cancel flags, so a dialog from here can be dismissed only by code
		// or by a listener. No negative button is offered.
		return buildDialog(context, title, message, detail, footer, content, positive, positiveListener, 
				null, null, neutral, neutralListener, false, false);
	}
	
	/** Create main custom dialog
	 * @param context context of current activity
	 * @param title title of the dialog, not applied
	 * @param message message of the dialog
	 * @param detail detail of the dialog
	 * @param footer footer of the dialog
	 * @param content any view which will replace contentLayout (message, detail, footer)
	 * @param positiveText positive button text
	 * @param positiveListener positive button event
	 * @param negativeText negative button text
	 * @param negativeListener negative button event
	 * @param neutralText neutral button text
	 * @param neutralListener neutral button event
	 * @param cancelable whether the dialog can be canceled
	 * @param canceledOnTouchOutside whether a touch outside the dialog cancels it
	 * @return MessageDialog
	 */	
	public static MessageDialog buildDialog(
			Context context, CharSequence title, CharSequence message, CharSequence detail, 
			CharSequence footer, View content, 
			CharSequence positiveText, DialogInterface.OnClickListener positiveListener, 
			CharSequence negativeText, DialogInterface.OnClickListener negativeListener, 
			CharSequence neutralText, DialogInterface.OnClickListener neutralListener, 
			Boolean cancelable, Boolean canceledOnTouchOutside) {
		// The title argument is never applied here, so the title area keeps whatever visibility
		// the layout gives it. Each text field is applied only when non-null, so a null argument
		// never hides contentLayout through setMessage, setDetail or setFooter.
		instance = new MessageDialog(context);
		if (message != null) {
			contentLayout.setVisibility(View.VISIBLE);
			instance.setMessage(message);
		}
		if (detail != null) {
			contentLayout.setVisibility(View.VISIBLE);
			instance.setDetail(detail);
		}
		if (footer != null) {
			contentLayout.setVisibility(View.VISIBLE);
			instance.setFooter(footer);
		}
		// A custom view is added after the texts and removes every existing child first, including
		// the message, detail and footer views. Their text is set but no longer shown.
		if (content != null) {
			if (contentLayout.getChildCount() > 0) {
				contentLayout.removeAllViews();
			}
			contentLayout.setVisibility(View.VISIBLE);
			contentLayout.addView(content);
		}
		// The three buttons are configured only when at least one button has both text and a
		// listener. Otherwise the whole button bar is hidden and the buttons keep their layout
		// defaults.
		if (instance.updateButtonLayout(
				positiveText, positiveListener, negativeText, negativeListener, 
				neutralText, neutralListener)) {
			instance.setPositiveButton(positiveText, positiveListener);
			instance.setNegativeButton(negativeText, negativeListener);
			instance.setNeutralButton(neutralText, neutralListener);
		}
		// Both flags are auto-unboxed Booleans, so passing null throws a NullPointerException
		// here.
		instance.setCancelable(cancelable);
        instance.setCanceledOnTouchOutside(canceledOnTouchOutside);
		return instance;
	}

	
	/** Set listener controller for the buttons of this dialog
	 * 
	 */	
	public final void setListeners() {
		// All three buttons share this dialog as their click handler, and onClick tells them apart
		// by view id.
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
		detailText = (TextView)findViewById(ResourceIds.detailTextId);
		footerText = (TextView)findViewById(ResourceIds.footerTextId);
		buttonLayout = (LinearLayout) findViewById(ResourceIds.buttonLayoutId);
		positiveButton = (Button)findViewById(ResourceIds.positiveButtonId);
		negativeButton = (Button)findViewById(ResourceIds.negativeButtonId);
		neutralButton = (Button)findViewById(ResourceIds.neutralButtonId);
		negativeDivider = findViewById(ResourceIds.negativeDividerId);
		neutralDivider = findViewById(ResourceIds.neutralDividerId);
		// The root layout is forced visible regardless of its state in the layout file.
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

	/**
	 * A null message hides the whole content area, which also hides the detail and footer, not
	 * just the message.
	 */
	public void setMessage(CharSequence message) {
		if (message != null) {
			contentLayout.setVisibility(View.VISIBLE);
			messageText.setText(message);
		}
		else
			contentLayout.setVisibility(View.GONE);
	}
	
	public void setDetail(CharSequence detail) {
		if (detail != null) {
			contentLayout.setVisibility(View.VISIBLE);
			detailText.setText(detail);
		}
		else
			contentLayout.setVisibility(View.GONE);
	}
	public void setFooter(CharSequence footer) {
		if (footer != null) {
			contentLayout.setVisibility(View.VISIBLE);
			footerText.setText(footer);
		}
		else
			contentLayout.setVisibility(View.GONE);
	}	
	/**
	 * A button counts only when both its text and its listener are non-null, matching the checks
	 * in the set*Button methods. For example, positive text with a null listener and no other
	 * buttons returns false and hides the bar.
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
	 * Shows the button only when both text and listener are given, and otherwise hides it. The
	 * listener field is replaced only in the shown case, so a previously stored listener stays in
	 * place after a hide.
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
	 * The divider before this button is made visible together with it. The hide branch leaves the
	 * divider unchanged.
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
	 * Click codes are 0 for positive, 1 for negative and 2 for neutral. The dialog is not
	 * dismissed here, so a listener has to dismiss it if the dialog should close.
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
