/*
 * Holds typed references to the child views of the detail layout, so screens can use them without
 * repeating lookups. Callers either inflate the layout through one of the inflate methods or pass
 * an already inflated root to bind. Both paths end in bind, which finds each required child by id,
 * stops at the first one that is absent, and passes all of them to the constructor. The header
 * child is wrapped in its own ToolbarHeaderBinding. Several extra final fields are set as second
 * names for views already held, so each pair always refers to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;

import androidx.viewbinding.ViewBindings;

public final class DetailLayoutBinding {
	/**
	 * Root of the layout. bind casts the supplied root to LinearLayout, so the layout's top
	 * element must be one or binding fails with ClassCastException.
	 */
	public final LinearLayout rootView;
	public final Button actionButton;
	public final Button primaryButton;
	public final Button secondaryButton;
	public final Button tertiaryButton;
	/**
	 * Nested binding for the header child, made by ToolbarHeaderBinding.bind from the found view
	 * rather than stored as a raw View.
	 */
	public final ToolbarHeaderBinding header;
	public final LinearLayout actionContainer;
	public final LinearLayout bodyContainer;
	public final LinearLayout contentContainer;
	public final LinearLayout footerContainer;
	public final LinearLayout headerContainer;
	public final LinearLayout infoContainer;
	public final LinearLayout listContainer;
	public final TextView bodyText;
	public final ScrollView detailScrollView;
	public final TextView titleText;
	public final TextView subtitleText;
	public final TextView infoText;
	public final TextView detailText;
	public final TextView hintText;
	public final TextView statusText;
	public final TextView summaryText;
	public final TextView noteText;
	public final TextView footerText;
	// Names the screens read these views by.
	public final ToolbarHeaderBinding headerBinding;
	/**
	 * Set from an existing field in the constructor, not from a parameter, so this is the same
	 * Button object as tertiaryButton.
	 */
	public final Button quaternaryButton;
	public final LinearLayout extraContainer;
	public final LinearLayout footnoteContainer;
	public final TextView labelText;
	public final TextView counterText;
	public final TextView messageText;

	/**
	 * Stores each argument with no null checks. bind calls it only after every lookup has returned
	 * a view.
	 */
	public DetailLayoutBinding(LinearLayout rootView, Button actionButton, Button primaryButton, Button secondaryButton,
			Button tertiaryButton, ToolbarHeaderBinding header, LinearLayout actionContainer, LinearLayout bodyContainer,
			LinearLayout contentContainer, LinearLayout footerContainer, LinearLayout headerContainer,
			LinearLayout infoContainer, LinearLayout listContainer, TextView bodyText, ScrollView detailScrollView,
			TextView titleText, TextView subtitleText, TextView infoText, TextView detailText, TextView hintText,
			TextView statusText, TextView summaryText, TextView noteText, TextView footerText) {
		this.rootView = rootView;
		this.actionButton = actionButton;
		this.primaryButton = primaryButton;
		this.secondaryButton = secondaryButton;
		this.tertiaryButton = tertiaryButton;
		this.header = header;
		this.actionContainer = actionContainer;
		this.bodyContainer = bodyContainer;
		this.contentContainer = contentContainer;
		this.footerContainer = footerContainer;
		this.headerContainer = headerContainer;
		this.infoContainer = infoContainer;
		this.listContainer = listContainer;
		this.bodyText = bodyText;
		this.detailScrollView = detailScrollView;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.infoText = infoText;
		this.detailText = detailText;
		this.hintText = hintText;
		this.statusText = statusText;
		this.summaryText = summaryText;
		this.noteText = noteText;
		this.footerText = footerText;
		// Each alias copies a field assigned above, so these lines must stay after those
		// assignments. headerBinding is header, extraContainer is contentContainer,
		// footnoteContainer is infoContainer, labelText is titleText, counterText is infoText and
		// messageText is summaryText. A change made through either name acts on one view.
		this.headerBinding = this.header;
		this.quaternaryButton = this.tertiaryButton;
		this.extraContainer = this.contentContainer;
		this.footnoteContainer = this.infoContainer;
		this.labelText = this.titleText;
		this.counterText = this.infoText;
		this.messageText = this.summaryText;
	}

	/**
	 * With no parent, the inflater has no container from which to derive layout parameters for the
	 * root, and nothing is attached.
	 */
	public static DetailLayoutBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * Inflates with attachToRoot false and adds the root by hand. This way inflate returns the
	 * layout root itself rather than the parent, and that root is what bind needs. When a parent
	 * is given it still supplies layout params. If attachToParent is true, parent must be non-null
	 * or addView throws NullPointerException.
	 */
	public static DetailLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(LayoutIds.detail_layout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * Looks up every required child under rootView in a fixed order, and the first null result
	 * jumps out of the labelled block to the throw. For example, if actionButton is found but
	 * primaryButton is not, id still holds ResourceIds.primaryButton and the message names that
	 * resource. A view of the wrong class fails at its cast with ClassCastException instead.
	 */
	public static DetailLayoutBinding bind(View rootView) {
		int id;
		// Any missing child view leaves the block and reports the id last looked up
		missingId: {
			id = ResourceIds.actionButton;
			Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
			if (actionButton == null) {
				break missingId;
			}

			id = ResourceIds.primaryButton;
			Button primaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
			if (primaryButton == null) {
				break missingId;
			}

			id = ResourceIds.secondaryButton;
			Button secondaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
			if (secondaryButton == null) {
				break missingId;
			}

			id = ResourceIds.tertiaryButton;
			Button tertiaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
			if (tertiaryButton == null) {
				break missingId;
			}

			id = ResourceIds.header;
			// Fetched as a plain View and wrapped only after the null check, so the nested bind is
			// never handed a null root.
			View header = ViewBindings.findChildViewById(rootView, id);
			if (header == null) {
				break missingId;
			}
			ToolbarHeaderBinding binding_header = ToolbarHeaderBinding.bind(header);

			id = ResourceIds.actionContainer;
			LinearLayout actionContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (actionContainer == null) {
				break missingId;
			}

			id = ResourceIds.bodyContainer;
			LinearLayout bodyContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (bodyContainer == null) {
				break missingId;
			}

			id = ResourceIds.contentContainer;
			LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (contentContainer == null) {
				break missingId;
			}

			id = ResourceIds.footerContainer;
			LinearLayout footerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (footerContainer == null) {
				break missingId;
			}

			id = ResourceIds.headerContainer;
			LinearLayout headerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (headerContainer == null) {
				break missingId;
			}

			id = ResourceIds.infoContainer;
			LinearLayout infoContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (infoContainer == null) {
				break missingId;
			}

			id = ResourceIds.listContainer;
			LinearLayout listContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (listContainer == null) {
				break missingId;
			}

			id = ResourceIds.bodyText;
			TextView bodyText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (bodyText == null) {
				break missingId;
			}

			id = ResourceIds.detailScrollView;
			ScrollView detailScrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
			if (detailScrollView == null) {
				break missingId;
			}

			id = ResourceIds.titleText;
			TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (titleText == null) {
				break missingId;
			}

			id = ResourceIds.subtitleText;
			TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (subtitleText == null) {
				break missingId;
			}

			id = ResourceIds.infoText;
			TextView infoText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (infoText == null) {
				break missingId;
			}

			id = ResourceIds.detailText;
			TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (detailText == null) {
				break missingId;
			}

			id = ResourceIds.hintText;
			TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (hintText == null) {
				break missingId;
			}

			id = ResourceIds.statusText;
			TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (statusText == null) {
				break missingId;
			}

			id = ResourceIds.summaryText;
			TextView summaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (summaryText == null) {
				break missingId;
			}

			id = ResourceIds.noteText;
			TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (noteText == null) {
				break missingId;
			}

			id = ResourceIds.footerText;
			TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (footerText == null) {
				break missingId;
			}

			// Reached only when all lookups succeeded. The cast requires rootView itself to be a
			// LinearLayout.
			return new DetailLayoutBinding((LinearLayout) rootView, actionButton, primaryButton, secondaryButton,
					tertiaryButton, binding_header, actionContainer, bodyContainer, contentContainer, footerContainer,
					headerContainer, infoContainer, listContainer, bodyText, detailScrollView, titleText, subtitleText,
					infoText, detailText, hintText, statusText, summaryText, noteText, footerText);
		}
		// Reached only through a break, so id holds the id whose lookup returned null.
		// getResourceName turns it into a readable resource name for the message.
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}

	/**
	 * Returns the same object as the public rootView field.
	 */
	public LinearLayout getRootView() {
		return rootView;
	}
}
