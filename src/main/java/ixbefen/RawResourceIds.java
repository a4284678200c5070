/*
 * Exposes one reassignable static int, rawId01, to other code.
 */
package ixbefen;

public abstract class RawResourceIds{
	public static int rawId01 = 2130968576;
}
