package com.nordetor.resources;

/**
 * View ids of the list and panel layouts, under their layout (snake_case) names.
 */
public abstract class ViewIds {
}
