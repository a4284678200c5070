/*
 * Holds mutable named ints for a subset of the names in ArrayResIds. It includes fields such as
 * viewPager, pageKeys and words, but has none named title, header or menu, so those names must be
 * read from another class.
 */
package app.res;

public abstract class IdResIds {
    public static int backLayout = 2131427421;
    public static int binding = 2131427420;
    public static int content = 2131427419;
    public static int currentPosition = 2131427475;
    public static int divider = 2131427488;
    public static int extras = 2131427417;
    public static int fragments = 2131427415;
    public static int imageOptions = 2131427477;
    public static int main = 2131427410;
    public static int mode = 2131427479;
    public static int nanAudioList = 2131427483;
    public static int nvAudioList = 2131427482;
    public static int pageIndicator = 2131427423;
    public static int pageKeys = 2131427474;
    public static int position = 2131427418;
    public static int preview = 2131427487;
    public static int root = 2131427414;
    public static int viewPager = 2131427422;
    public static int words = 2131427424;
}
