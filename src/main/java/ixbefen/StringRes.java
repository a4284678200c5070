package ixbefen;

import com.nordetor.resources.R;

// String resource ids, each field named after its id value.
public abstract class StringRes {
    /**
     * Values decode the same way. For example, 2131755349 is 0x7f100155: type 0x10, entry 0x0155.
     */
    public static int string7f100155 = 2131755349;
    public static int string7f100189 = 2131755401;
    public static int string7f100005 = 2131755013;
    public static int string7f100196 = 2131755414;
    public static int string7f100195 = 2131755413;
    public static int string7f10004a = 2131755082;

    public static int dialogTheme = R.style.dialogTheme;
}
