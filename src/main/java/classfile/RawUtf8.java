/*
 * Pool entry of tag 1 that keeps its text as undecoded bytes behind a u2 length. Unlike
 * Utf8Constant, write emits no tag byte, only the length and the bytes. describe and equals turn
 * the bytes into text with the platform default charset.
 */
package classfile;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/*
 * Represents entry number 1 in constant pool, kept as raw bytes.
 */
public class RawUtf8 implements Constant {

    protected byte[] bytes;

    public RawUtf8() {
    }

    public void read(DataInput di) throws IOException {
	// readShort is signed, so a stored length above 32767 comes out negative and the allocation
	// throws.
	int len = di.readShort();
	bytes = new byte[len];
	di.readFully(bytes);
    }

    public void write(DataOutput writer) throws IOException {
        short len = (short)bytes.length;
        writer.writeShort(len);
        writer.write(bytes, 0, len);
    }

    public byte [] getBytes() { return bytes; }

    public String [][] describe(ConstantLookup cp) throws Exception {
    	return new String [][] {
        new String[] { "UNICODE", new String(bytes) },
        new String[] { TypeUtil.toHex((byte)1),
                           TypeUtil.toHex(bytes) }
      };
    }

    public boolean equals(Object o) {

	if (o == null) {
	    return false;
	}
	else if (o instanceof RawUtf8) {
	    RawUtf8 c = (RawUtf8) o;
	    // Compares the decoded text, so two byte arrays that decode to the same string count as
	    // equal.
	    return (new String(bytes)).equals(new String(c.bytes));
	}
	else {
	    return false;
	}
    }

    public String toString() {
	return new StringBuffer().append("{").
	    append(2).append(" ...}").toString();
    }
}
