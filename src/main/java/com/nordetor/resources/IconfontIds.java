package com.nordetor.resources;

/**
 * Star icons of the word favourite toggle.
 */
public abstract class IconfontIds {
}
