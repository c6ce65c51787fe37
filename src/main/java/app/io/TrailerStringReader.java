/*
 * Reads a UTF-8 string stored at the end of a file, just before a fixed 8-byte marker, with the
 * string's length held in a 2-byte little-endian short between the string and the marker.
 * readTrailer checks the marker with matchesMagic, then reads the length with
 * readLittleEndianShort, then reads the string bytes. It returns "" when the marker is absent and
 * null when any exception occurs.
 */
package app.io;

import java.io.DataInput;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 读取文件末尾 MAGIC 之前保存的 UTF-8 字符串（长度为 MAGIC 前的 2 字节小端 short）。
 */
public class TrailerStringReader {
    /**
     * Compared byte for byte, in order, against the last MAGIC.length bytes of the file.
     */
    final static byte MAGIC[] = {0x6c, 0x74, 0x6c, 0x6f, 0x76, 0x65, 0x7a, 0x68};

    public static String readTrailer(File file) {
        RandomAccessFile raf = null;
        String ret = null;
        try {
            raf = new RandomAccessFile(file, "r");
            long length = raf.length();
            //文件末尾读MAGIC.length字节，
            //检查是否是MAGIC
            //then 读取MAGIC前的2个字节看数据长度
            byte[] buffer = new byte[MAGIC.length];
            // A file shorter than MAGIC.length gives a negative seek offset, which throws an
            // IOException; the handlers below then leave ret null.
            raf.seek(length - MAGIC.length);
            raf.readFully(buffer);//刚刚好读完magic

            if (matchesMagic(buffer)) {
                //先确定data的长度
                raf.seek(length - MAGIC.length - 2);
                // For a 100-byte file, the marker fills bytes 92..99, the length fills 90..91, and
                // a length of 10 puts the data at 80..89.
                short int16Length = readLittleEndianShort(raf);

                // Zero gives "", and so does a negative value, which is how any stored length
                // above 32767 reads as a signed short.
                if (int16Length > 0) {
                    raf.seek(length - MAGIC.length - 2 - int16Length);
                    byte[] dataBuf = new byte[int16Length];
                    raf.readFully(dataBuf);
                    ret = new String(dataBuf, "UTF-8");
                } else {
                    ret = "";
                }
            } else {
                ret = "";
            }

        } catch (UnsupportedEncodingException ex) {
            // Each handler only prints the stack trace, so on any failure the method returns null
            // rather than "".
            ex.printStackTrace();
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (raf != null) {
                    raf.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return ret;
    }

    private static short readLittleEndianShort(DataInput dataInput) throws IOException {
        byte[] buf = new byte[Short.BYTES];
        dataInput.readFully(buf);

        // The bytes 0x0A 0x00 read as 10, because the low byte comes first.
        return ByteBuffer.wrap(buf)
                .order(ByteOrder.LITTLE_ENDIAN)
                .getShort(0);
    }

    private static boolean matchesMagic(byte[] target) {
        // Rejects a buffer of any other size before the element loop, so the loop never indexes
        // past either array.
        if (target.length != MAGIC.length) {
            return false;
        }

        for (int i = 0; i < MAGIC.length; i++) {
            if (target[i] != MAGIC[i]) {
                return false;
            }
        }

        return true;
    }


}
