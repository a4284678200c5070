/*
 * Contract exposing two identifier strings and one background-running boolean.
 */
package app.core;

public interface AppLog {

    String getSubscriberId();

    String getAndroidId();

    boolean isBackgroundRunning();
}
