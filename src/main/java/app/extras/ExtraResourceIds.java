/*
 * Exposes one reassignable static int, extraId01, to other code.
 */
package app.extras;

public abstract class ExtraResourceIds{

	public static int extraId01 = 2131231153;
}
