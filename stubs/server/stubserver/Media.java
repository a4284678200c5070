// Stands in for the app's backend: makes the media files that the stand-in server (BackendServer) serves.
// Audio: a WAV tone, silent MP3 frames; images: solid PNG/JPEG; video: a one-frame H.264 MP4; apk: a small zip.
package stubserver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

final class Media {
    static final int SECONDS = 4;

    private Media() {}

    static String type(String name) {
        switch (ext(name)) {
            case "wav": return "audio/wav";
            case "mp3": return "audio/mpeg";
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "mp4": return "video/mp4";
            case "apk": return "application/vnd.android.package-archive";
            default: return null;
        }
    }

    /** The file's bytes, made from its name (tone pitch and image colour follow the name), or null. */
    static byte[] make(String name) throws IOException {
        int h = name.hashCode() & 0x7fffffff;
        switch (ext(name)) {
            case "wav": return wav(300 + h % 500);
            case "mp3": return mp3();
            case "png": return image(h, "png");
            case "jpg": case "jpeg": return image(h, "jpg");
            case "mp4": return mp4(0x40 + h % 0x80);
            case "apk": return zip(name);
            default: return null;
        }
    }

    static String ext(String name) {
        return name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
    }

    /** 16 kHz mono 16-bit PCM sine tone. */
    static byte[] wav(int freq) {
        int rate = 16000, n = rate * SECONDS;
        ByteArrayOutputStream o = new ByteArrayOutputStream(44 + 2 * n);
        o.writeBytes("RIFF".getBytes(StandardCharsets.US_ASCII));
        le(o, 36 + 2 * n, 4);
        o.writeBytes("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        le(o, 16, 4); le(o, 1, 2); le(o, 1, 2); le(o, rate, 4); le(o, rate * 2, 4); le(o, 2, 2); le(o, 16, 2);
        o.writeBytes("data".getBytes(StandardCharsets.US_ASCII));
        le(o, 2 * n, 4);
        for (int i = 0; i < n; i++) le(o, (int) (8000 * Math.sin(2 * Math.PI * freq * i / rate)), 2);
        return o.toByteArray();
    }

    /** MPEG-1 Layer III, 128 kbit/s, 44.1 kHz, mono: frames whose side info and main data are zero decode as silence. */
    static byte[] mp3() {
        int frames = SECONDS * 44100 / 1152, len = 417;
        byte[] b = new byte[frames * len];
        for (int f = 0; f < frames; f++) {
            b[f * len] = (byte) 0xFF; b[f * len + 1] = (byte) 0xFB; b[f * len + 2] = (byte) 0x90; b[f * len + 3] = (byte) 0xC0;
        }
        return b;
    }

    static byte[] image(int h, String format) throws IOException {
        BufferedImage img = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((h % 360) / 360f, 0.45f, 0.9f);
        for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        ImageIO.write(img, format, o);
        return o.toByteArray();
    }

    static byte[] zip(String name) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(o)) {
            z.putNextEntry(new ZipEntry("assets/README.txt"));
            z.write(("Stand-in update package " + name + " served by the backend stand-in.\n").getBytes(StandardCharsets.UTF_8));
            z.closeEntry();
        }
        return o.toByteArray();
    }

    // ---- MP4: one 64x64 H.264 Baseline IDR frame made of I_PCM macroblocks, shown for the whole duration.
    static final int W = 64, H = 64;

    static byte[] mp4(int luma) throws IOException {
        Bits sps = new Bits();
        sps.u(8, 66); sps.u(8, 0xC0); sps.u(8, 10); sps.ue(0); sps.ue(0); sps.ue(2); sps.ue(1); sps.u(1, 0);
        sps.ue(W / 16 - 1); sps.ue(H / 16 - 1); sps.u(1, 1); sps.u(1, 1); sps.u(1, 0); sps.u(1, 0); sps.trailing();
        Bits pps = new Bits();
        pps.ue(0); pps.ue(0); pps.u(1, 0); pps.u(1, 0); pps.ue(0); pps.ue(0); pps.ue(0); pps.u(1, 0); pps.u(2, 0);
        pps.se(0); pps.se(0); pps.se(0); pps.u(1, 1); pps.u(1, 0); pps.u(1, 0); pps.trailing();
        Bits sl = new Bits();
        sl.ue(0); sl.ue(7); sl.ue(0); sl.u(4, 0); sl.ue(0); sl.u(1, 0); sl.u(1, 0); sl.se(0); sl.ue(1);
        for (int mb = 0; mb < (W / 16) * (H / 16); mb++) {
            sl.ue(25);
            sl.align();
            for (int i = 0; i < 256; i++) sl.u(8, luma);
            for (int i = 0; i < 64; i++) sl.u(8, 0x70);
            for (int i = 0; i < 64; i++) sl.u(8, 0x90);
        }
        sl.trailing();
        byte[] spsN = nal(0x67, sps.bytes()), ppsN = nal(0x68, pps.bytes()), slice = nal(0x65, sl.bytes());

        ByteArrayOutputStream avcc = new ByteArrayOutputStream();
        avcc.write(new byte[]{1, 66, (byte) 0xC0, 10, (byte) 0xFF, (byte) 0xE1});
        be(avcc, spsN.length, 2); avcc.writeBytes(spsN);
        avcc.write(1);
        be(avcc, ppsN.length, 2); avcc.writeBytes(ppsN);

        ByteArrayOutputStream entry = new ByteArrayOutputStream();
        be(entry, 0, 4); be(entry, 1, 4); // reserved(6) + data_reference_index
        entry.write(new byte[16]);
        be(entry, W, 2); be(entry, H, 2); be(entry, 0x00480000, 4); be(entry, 0x00480000, 4); be(entry, 0, 4); be(entry, 1, 2);
        entry.write(new byte[32]);
        be(entry, 0x18, 2); be(entry, 0xFFFF, 2);
        entry.writeBytes(box("avcC", avcc.toByteArray()));

        byte[] ftyp = box("ftyp", cat("isom".getBytes(StandardCharsets.US_ASCII), int4(512), "isomiso2avc1mp41".getBytes(StandardCharsets.US_ASCII)));
        byte[] sample = cat(int4(slice.length), slice);
        byte[] moov = moov(entry.toByteArray(), sample.length, 0);
        moov = moov(entry.toByteArray(), sample.length, ftyp.length + moov.length + 8);
        return cat(ftyp, moov, box("mdat", sample));
    }

    private static byte[] moov(byte[] avc1, int sampleSize, int offset) throws IOException {
        int scale = 1000, dur = SECONDS * 1000;
        byte[] matrix = cat(int4(0x10000), int4(0), int4(0), int4(0), int4(0x10000), int4(0), int4(0), int4(0), int4(0x40000000));
        byte[] mvhd = full("mvhd", 0, cat(int4(0), int4(0), int4(scale), int4(dur), int4(0x10000), int2(0x100), new byte[10], matrix, new byte[24], int4(2)));
        byte[] tkhd = full("tkhd", 3, cat(int4(0), int4(0), int4(1), int4(0), int4(dur), new byte[8], int2(0), int2(0), int2(0), int2(0), matrix, int4(W << 16), int4(H << 16)));
        byte[] mdhd = full("mdhd", 0, cat(int4(0), int4(0), int4(scale), int4(dur), int2(0x55C4), int2(0)));
        byte[] hdlr = full("hdlr", 0, cat(int4(0), "vide".getBytes(StandardCharsets.US_ASCII), new byte[12], "VideoHandler\0".getBytes(StandardCharsets.US_ASCII)));
        byte[] vmhd = full("vmhd", 1, new byte[8]);
        byte[] dinf = box("dinf", full("dref", 0, cat(int4(1), full("url ", 1, new byte[0]))));
        byte[] stbl = box("stbl", cat(
                full("stsd", 0, cat(int4(1), box("avc1", avc1))),
                full("stts", 0, cat(int4(1), int4(1), int4(dur))),
                full("stss", 0, cat(int4(1), int4(1))),
                full("stsc", 0, cat(int4(1), int4(1), int4(1), int4(1))),
                full("stsz", 0, cat(int4(0), int4(1), int4(sampleSize))),
                full("stco", 0, cat(int4(1), int4(offset)))));
        byte[] mdia = box("mdia", cat(mdhd, hdlr, box("minf", cat(vmhd, dinf, stbl))));
        return box("moov", cat(mvhd, box("trak", cat(tkhd, mdia))));
    }

    /** NAL unit with its header byte and emulation-prevention bytes. */
    private static byte[] nal(int header, byte[] rbsp) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        o.write(header);
        int zeros = 0;
        for (byte b : rbsp) {
            if (zeros >= 2 && (b & 0xFF) <= 3) { o.write(3); zeros = 0; }
            o.write(b);
            zeros = b == 0 ? zeros + 1 : 0;
        }
        return o.toByteArray();
    }

    private static byte[] box(String type, byte[] payload) {
        return cat(int4(8 + payload.length), type.getBytes(StandardCharsets.US_ASCII), payload);
    }

    private static byte[] full(String type, int flags, byte[] payload) {
        return box(type, cat(int4(flags), payload));
    }

    private static byte[] cat(byte[]... parts) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        for (byte[] p : parts) o.writeBytes(p);
        return o.toByteArray();
    }

    private static byte[] int4(int v) {
        return new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v};
    }

    private static byte[] int2(int v) {
        return new byte[]{(byte) (v >>> 8), (byte) v};
    }

    private static void be(ByteArrayOutputStream o, long v, int n) {
        for (int i = n - 1; i >= 0; i--) o.write((int) (v >>> (8 * i)));
    }

    private static void le(ByteArrayOutputStream o, int v, int n) {
        for (int i = 0; i < n; i++) o.write(v >>> (8 * i));
    }

    private static final class Bits {
        final ByteArrayOutputStream o = new ByteArrayOutputStream();
        int cur, n;

        void bit(int b) {
            cur = cur << 1 | b;
            if (++n == 8) { o.write(cur); cur = 0; n = 0; }
        }

        void u(int bits, long v) { for (int i = bits - 1; i >= 0; i--) bit((int) (v >>> i) & 1); }

        void ue(int v) {
            int len = 32 - Integer.numberOfLeadingZeros(v + 1);
            u(len - 1, 0);
            u(len, v + 1);
        }

        void se(int v) { ue(v <= 0 ? -2 * v : 2 * v - 1); }

        void align() { while (n != 0) bit(0); }

        void trailing() { bit(1); align(); }

        byte[] bytes() { return o.toByteArray(); }
    }
}
