package classfile;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/*
 * Represents entries 15, 16 and 18 in constant pool (method handle,
 * method type, invokedynamic), kept as raw bytes.
 */
public class RawEntry implements Constant {

    private byte tag;
    private String name;
    private byte[] bytes;

    public RawEntry(byte tag, String name, int length) {
	this.tag = tag;
	this.name = name;
	// The length is fixed here, and read fills exactly that many bytes.
	bytes = new byte[length];
    }

    public void read(DataInput di) throws IOException {
	// Only the body is read, yet write emits the tag too, so the stream must already be past the
	// tag for a round trip to match.
	di.readFully(bytes);
    }

    public void write(DataOutput writer) throws IOException {
	writer.writeByte(tag);
	writer.write(bytes);
    }

    public String [][] describe(ConstantLookup cp) {
	return new String [][] {
	    { name },
	    { TypeUtil.toHex(tag), TypeUtil.toHex(bytes) }
	};
    }
}
