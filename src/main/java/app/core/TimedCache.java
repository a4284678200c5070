/*
 * Process-wide string cache in which each key's entry expires after its own time-to-live in
 * milliseconds. put stamps an entry with the current time, and get checks that stamp against the
 * ttl, removing the key once it has expired. All state lives in one shared concurrent map.
 */
package app.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 带时间有效期的缓存
 */
public abstract class TimedCache {

    public static final Map<String, Entry> cache = new ConcurrentHashMap<>();

    /**
     * 放入缓存
     * @param key   键
     * @param value 值
     * @param ttl   有效期(毫秒)
     */
    public static void put(String key, String value, long ttl) {
        if(key == null) return;
        if(value == null) value = "";
        // A ttl of zero falls back to one day, 1000*60*60*24 = 86,400,000 ms, while a negative ttl
        // is kept and makes the entry stale at once.
        if(ttl == 0L) ttl = 1000 * 60 * 60 * 24;
        Entry entry = cache.get(key);
        // An existing Entry is updated in place and put back, so a key keeps the same Entry object
        // across puts.
        if(entry==null)entry = new Entry();
        entry.value = value;
        entry.ttl = ttl;
        entry.timestamp = System.currentTimeMillis();
        cache.put(key, entry);
    }

    /**
     * An entry is fresh while elapsed time is strictly below ttl; stamped at 1,000 with ttl 500,
     * it is fresh at 1,499 and stale at 1,500.
     */
    public static boolean isFresh(long timestamp, long ttl) {
        return System.currentTimeMillis() - timestamp < ttl;
    }

    public static String get(String key) {
        if ((key != null) && (cache != null)) {
            Entry entry = cache.get(key);
            if (entry == null) {
                return null;
            }
            long timestamp = entry.timestamp;
            long ttl = entry.ttl;
            if (isFresh(timestamp, ttl)) {
                String value = entry.value;
                if (value != null) {
                    return value;
                }
            }
            // Reached for an expired entry or one holding null; the key is removed so later
            // lookups miss at once.
            cache.remove(key);
        }
        return null;
    }

    public static void putDefault(String key, String val) {
        put(key, val, 1000 * 60 * 60 * 24);
    }

    public static class Entry {
        public long ttl;
        public String value;
        public long timestamp;
    }
}
