/*
 * Pool entry of tag 1 that holds its text as a Java String, read and written in the modified UTF-8
 * form of readUTF and writeUTF, which carries its own u2 length. write puts the tag byte first,
 * and read takes no tag.
 */
package classfile;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/*
 * Represents entry number 1 in constant pool.
 */
public class Utf8Constant implements Constant {

    private String text;

    public Utf8Constant() {
    }

    public Utf8Constant(String text) {
	this.text = text;
    }

    public void read(DataInput di) throws IOException {
    text = di.readUTF();
    }

    public void write(DataOutput writer) throws IOException {
        writer.writeByte(1);
        // writeUTF throws UTFDataFormatException when the encoded text exceeds 65535 bytes.
        writer.writeUTF(text);
    }

    public String getText() { return text; }

    public String [][] describe(ConstantLookup cp) throws Exception {

	return new String [][] {
	    { "UTF8", text },
	    { TypeUtil.toHex((byte)1), text }
	};
    }

    public boolean equals(Object o) {

	if (o == null) {
	    return false;
	}
	else if (o instanceof Utf8Constant) {
	    Utf8Constant c = (Utf8Constant) o;
	    // Throws NullPointerException when this entry's text is null, as it is after the
	    // no-argument constructor and before read.
	    return text.equals(c.text);
	}
	else {
	    return false;
	}
    }

    public String toString() {
	return new StringBuffer().append("{").
	    append(1).append(" ...}").toString();
    }
}
