/*
 * Holds only two mutable named ints, main and root, each with its own value.
 */
package app.res;

public abstract class RawResIds {
    public static int main = 2131296258;
    public static int root = 2131296270;
}
