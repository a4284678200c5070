package com.nordetor.resources;

/**
 * Drawable ids of list arrows and option backgrounds.
 */
public abstract class NetworkType {
}
