package com.nordetor.resources;

/**
 * Card backgrounds of the matching game: normal, matched, correct and wrong.
 */
public abstract class CardBackgroundIds {
}
