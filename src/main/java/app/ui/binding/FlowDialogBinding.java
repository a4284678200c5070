/*
 * Binds a sentence-order layout to typed fields by looking up each required child by id, either on
 * an already inflated root or right after inflating it. Lookups run in a fixed order inside a
 * labelled block. The first missing view breaks out to an exception that names that view's
 * resource id, so a layout change fails at bind time rather than as a later null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;
import com.zhy.view.flowlayout.FlowLayout;

/**
 * Binds the sentence-order layout: the question title, the answer and option flows, the hint
 * text and the reset, hint and submit buttons.
 */
public final class FlowDialogBinding {
  public final FrameLayout rootView;

  /**
   * Holds the view whose id is questionTitle.
   */
  public final TextView backLayout;

  public final FlowLayout answerFlow;

  public final FlowLayout optionFlow;

  public final TextView hintView;

  public final Button resetButton;

  public final Button hintButton;

  public final Button submitButton;

  public FlowDialogBinding(FrameLayout rootView, TextView backLayout, FlowLayout answerFlow,
      FlowLayout optionFlow, TextView hintView, Button resetButton, Button hintButton,
      Button submitButton) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.answerFlow = answerFlow;
    this.optionFlow = optionFlow;
    this.hintView = hintView;
    this.resetButton = resetButton;
    this.hintButton = hintButton;
    this.submitButton = submitButton;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static FlowDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the root still gets the parent's layout params, then adds it
    // by hand; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.sentence_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FlowDialogBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out here with id still set to the view just searched, so the
    // message after the block names exactly that view, for example hintView when the first three
    // were found.
    missingId: {
      id = ResourceIds.questionTitle;
      TextView backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = ResourceIds.answerFlow;
      FlowLayout answerFlow = ViewBindings.findChildViewById(rootView, id);
      if (answerFlow == null) {
        break missingId;
      }

      id = ResourceIds.optionFlow;
      FlowLayout optionFlow = ViewBindings.findChildViewById(rootView, id);
      if (optionFlow == null) {
        break missingId;
      }

      id = ResourceIds.hintView;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = ResourceIds.resetButton;
      Button resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = ResourceIds.hintButton;
      Button hintButton = ViewBindings.findChildViewById(rootView, id);
      if (hintButton == null) {
        break missingId;
      }

      id = ResourceIds.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout, or this cast throws ClassCastException instead of
      // the missing-view error.
      return new FlowDialogBinding((FrameLayout) rootView, backLayout, answerFlow, optionFlow,
          hintView, resetButton, hintButton, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
