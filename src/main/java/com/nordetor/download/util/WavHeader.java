package com.nordetor.download.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 *     这是需要写在wav文件前面是一个wav文件头，长度为44个字节，结构如下。
 字节序      标识名称     标识意义                                          长度
 1－4        “RIFF”      资源交换文件标识符                              ４Bytes
 5－8        RIFF块长度                       ８Bytes
 9－12       “WAVE”      wave文件标识符                                         12Bytes
 “fmt ”      格式标识符（最后一位为空格）                              16Bytes

 17－20      16             表示该段长度                                     20Bytes
 21－22      编码方式代号                  22Bytes
 (若为1则表示线性PCM编码）

 23－24      声道数：单声道为1，双声道为2      24Bytes
 25－28      采样频率                                        28Bytes

 29－32      波形音频数据传送速率           32Bytes

 ( 其值为通道数×每秒数据位数×每样本的数据位/8。
 播放软件利用此值可以估计缓冲区的大小)

 33－34       数据块的调整数                     34Bytes

 ( 每样本的数据位数×通道数/8 。播放软件需要一次处
 理多个该值大小的字节数据，以便将其值用于缓冲区的调整)

 35－36       每样本的数据位数           36Bytes

 37－40      “data”                             40Bytes

 41－44      采样数据尺寸            44Bytes
 (压缩前采样数据字节数)

 */

public class WavHeader {
    public final char riffId [] = {'R', 'I', 'F', 'F'};
    public int chunkSize;
    public char waveId [] = {'W', 'A', 'V', 'E'};
    public char fmtId [] = {'f', 'm', 't', ' '};
    public int fmtChunkSize; /* chunk size of the fmt chunk */
    public short audioFormat; /* audio format, 1 = PCM : linear quantization */
    public short numChannels; /* 2: channel number, 1 = Mono, 2 = Sterbo */
    public int sampleRate; /* Sample rate: 44100, 8000 */
    /**
     * For 16 kHz mono 16-bit audio: 16000 × 1 × 16 / 8 = 32000.
     */
    public int byteRate; /* Byte rate: byte per second  SampleRate * NumChannels * BitsPerSample/8 */
    public short blockAlign; /* number of bytes per sample */
    /* 2: 16-bit linear quantization */
    public short bitsPerSample; /*framesize in bits: 16 */
    public char dataId [] = {'d', 'a', 't', 'a'};
    public int dataSize;

    /**
     * Header fields are not filled in here; callers must set the size and format fields before
     * serializing.
     */
    public byte[] toByteArray() throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        this.writeChars(bos, this.riffId);
        this.writeInt(bos, this.chunkSize);
        this.writeChars(bos, this.waveId);
        this.writeChars(bos, this.fmtId);
        this.writeInt(bos, this.fmtChunkSize);
        this.writeShort(bos, this.audioFormat);
        this.writeShort(bos, this.numChannels);
        this.writeInt(bos, this.sampleRate);
        this.writeInt(bos, this.byteRate);
        this.writeShort(bos, this.blockAlign);
        this.writeShort(bos, this.bitsPerSample);
        this.writeChars(bos, this.dataId);
        this.writeInt(bos, this.dataSize);
        bos.flush();
        byte[] r = bos.toByteArray();
        bos.close();
        return r;
    }

    /**
     * Writes little-endian: the left shifts then the arithmetic right shift isolate each byte. For
     * example, 0x12345678 gives the bytes 78 56 34 12.
     */
    public final void writeInt(ByteArrayOutputStream out, int z) throws IOException {
        byte[] a = new byte[4];
        a[3] = (byte) (z >> 24);
        a[2] = (byte) (z << 8 >> 24);
        a[1] = (byte) (z << 16 >> 24);
        a[0] = (byte) (z << 24 >> 24);
        out.write(a);
    }

    /**
     * Writes the low 16 bits in little-endian order; higher bits are ignored.
     */
    public final void writeShort(ByteArrayOutputStream out, int z) throws IOException {
        byte[] a = new byte[2];
        a[1] = (byte) (z << 16 >> 24);
        a[0] = (byte) (z << 24 >> 24);
        out.write(a);
    }

    /**
     * Writes the low 8 bits of each char, so the ids must be ASCII.
     */
    public final void writeChars(ByteArrayOutputStream out, char[] ids) {
        for (char id : ids) {
            out.write(id);
        }
    }
}
