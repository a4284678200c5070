/*
 * Splits an int into four bytes, most significant first; negative values keep their
 * two's-complement bits, so -1 gives four 0xFF bytes.
 */
package app.crypto;

public abstract class ByteUtils {
	public static byte[] intToBytes(int x){
        byte[] tmp = new byte[4];
        tmp[3] = (byte) (x % 256);x = x>>8;
        tmp[2] = (byte) (x % 256);x = x>>8;
        tmp[1] = (byte) (x % 256);x = x>>8;
        tmp[0] = (byte) (x % 256);
        return tmp;
    }
}
