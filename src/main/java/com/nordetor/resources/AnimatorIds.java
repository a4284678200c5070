package com.nordetor.resources;

/**
 * Animator resource ids.
 */
public abstract class AnimatorIds {
}
