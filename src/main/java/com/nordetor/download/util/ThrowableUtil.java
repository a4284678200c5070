package com.nordetor.download.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * Returns the stack trace of a throwable as a string, or null for a null throwable.
 */
public abstract class ThrowableUtil {
    public static String getStackTraceString(Throwable tr) throws IOException {
        if (tr == null)
            return null;

        // Writes the trace into an in-memory buffer, so nothing goes to the error stream.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            tr.printStackTrace(new PrintStream(stream));
        } finally {
            stream.close();
        }
        // Reading after close works because closing a ByteArrayOutputStream has no effect.
        return stream.toString();
    }
}
