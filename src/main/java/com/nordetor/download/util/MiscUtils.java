/*
 * Abstract class with only an empty public constructor and no behaviour of its own.
 */
package com.nordetor.download.util;

public abstract class MiscUtils
{
	public MiscUtils()
	{
	}
}
