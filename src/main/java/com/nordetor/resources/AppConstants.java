package com.nordetor.resources;

/**
 * Fixed texts the screens show by resource id.
 */
public abstract class AppConstants {
}
