/*
 * Small string helpers: a null-or-empty test, a pattern for runs of tabs, carriage returns and
 * newlines, and a polynomial hash.
 */
package app.crypto;

import java.util.regex.Pattern;

public abstract class StringUtils{
	
	public static final Pattern WHITESPACE_PATTERN = Pattern.compile("([\t\r\n])+");
	
	public static boolean isEmpty(String str){
		return str == null || str.length() <= 0 ;
	}
	/**
	 * Polynomial string hash with multiplier 31.
	 */
	public static int hash(String str){
		int hash = 0;
		// A null string throws here, and the result wraps on overflow; for example, "ab" gives
		// 97*31+98 = 3105.
		if(str.length()>0){
			int i;
			char[] cArr = str.toCharArray();
			for(i=0;i<cArr.length;i++){
				hash = hash * 31 + cArr[i] ;
			}
		}
		return hash;
	}
	
}
