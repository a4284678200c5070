/*
 * Keeps a table of named int values as public static fields of an abstract class, so other code
 * reads them as ArrayResIds.name without creating an instance. Nothing here computes or checks the
 * values: each is set in its initializer and stays until some caller assigns over it.
 */
package app.res;

public abstract class ArrayResIds {
    /**
     * The fields are not final, so they are not compile-time constants. They cannot serve as
     * switch case labels, and an assignment anywhere changes what every later reader sees.
     */
    public static int backLayout = 2131755601;
    public static int binding = 2131755600;
    public static int button = 2131755651;
    public static int card = 2131755645;
    public static int close = 2131755702;
    public static int content = 2131755535;
    public static int cover = 2131755652;
    public static int currentPosition = 2131755606;
    public static int divider = 2131755631;
    public static int empty = 2131755643;
    public static int extras = 2131755380;
    public static int fragments = 2131755370;
    public static int header = 2131755682;
    public static int imageOptions = 2131755608;
    public static int main = 2131755233;
    public static int menu = 2131755658;
    public static int mode = 2131755609;
    public static int nanAudioList = 2131755622;
    public static int nvAudioList = 2131755610;
    public static int open = 2131755706;
    public static int pageIndicator = 2131755603;
    public static int pageKeys = 2131755605;
    public static int position = 2131755381;
    public static int preview = 2131755623;
    public static int progress = 2131755650;
    public static int root = 2131755321;
    public static int selector = 2131755654;
    public static int shadow = 2131755657;
    public static int swipe = 2131755649;
    public static int title = 2131755681;
    public static int viewPager = 2131755602;
    public static int words = 2131755604;
}
