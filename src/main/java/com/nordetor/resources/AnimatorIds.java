/*
 * Exposes the image animator id through a non-final static field.
 */
package com.nordetor.resources;

/**
 * Animator resource ids.
 */
public abstract class AnimatorIds {
	public static int imageAnimator = R.animator.image_animator;
}
