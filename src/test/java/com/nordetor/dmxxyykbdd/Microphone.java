package com.nordetor.dmxxyykbdd;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import java.util.concurrent.atomic.AtomicInteger;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

/**
 * Plays the microphone's part: what it hears, and waiting until the app's recorder has taken it in. The stand-in
 * scores a recording by its share of loud samples (above 1000): 8000 is loud, 0 silence. AppTestBase quiets it after
 * each test.
 */
final class Microphone {
    /**
     * Counts buffers read by any recorder; atomic because recorders read on their own threads.
     */
    private static final AtomicInteger reads = new AtomicInteger();

    private Microphone() {}

    /** Grants RECORD_AUDIO; from now on the microphone hears these 16-bit samples over and over, a buffer every 10 ms. */
    static void hear(int... samples) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    // Sleeping 10 ms paces reads like a real device; an interrupt yields no bytes.
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    return 0;
                }
                // Rounds down to whole 16-bit samples, e.g. a size of 7 becomes 6.
                size -= size % 2;
                for (int k = 0; k < size; k += 2) {
                    // Samples repeat in a cycle; an empty samples array makes this modulo throw
                    // ArithmeticException.
                    int v = samples[(k / 2) % samples.length];
                    // Little-endian, low byte first: 8000 is 0x1F40, written as 0x40 then 0x1F.
                    data[offset + k] = (byte) v;
                    data[offset + k + 1] = (byte) (v >> 8);
                }
                reads.incrementAndGet();
                return size;
            }
        });
    }

    /** Waits until a recorder has read four more buffers from the microphone (a second of sound at 16 kHz). */
    static void waitForSound() {
        int from = reads.get();
        // "> from + 3" means at least four new reads.
        AppTestBase.waitFor(() -> reads.get() > from + 3);
    }
}
