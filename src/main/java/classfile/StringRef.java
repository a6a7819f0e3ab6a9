/*
 * Pool entry of tag 8 for a string literal, stored as the index of the Utf8Constant that holds its
 * text. read takes only the index, while write puts the tag byte before it.
 */
package classfile;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/*
 * Represents entry number 8 in constant pool.
 */
public class StringRef implements Constant {

    private short stringIndex; // index in pool

    public StringRef() {
    }

    public StringRef(short stringIndex) {
	this.stringIndex = stringIndex;
    }

    public void read(DataInput di) throws IOException {
	stringIndex = di.readShort();
    }

    public void write(DataOutput writer) throws IOException {
	writer.writeByte(8);
	writer.writeShort(stringIndex);
    }

    public short getStringIndex() { return stringIndex; }

    public String [][] describe(ConstantLookup cp) throws Exception {
	// The slot must hold a Utf8Constant, or this cast throws ClassCastException.
	Utf8Constant c = (Utf8Constant)cp.getEntry(stringIndex);
	return new String [][] {
	    { "STRING", c.getText() },
	    { TypeUtil.toHex((byte)8),
	      TypeUtil.toHex(stringIndex) }	    
	};
    }

    public boolean equals(Object o) {

	if (o == null) {
	    return false;
	}
	else if (o instanceof StringRef) {
	    StringRef that = (StringRef) o;
	    // Equal when the index matches; the text it points at is not compared.
	    return this.stringIndex == that.stringIndex;
	}
	else {
	    return false;
	}
    }

    public String toString() {
	return new StringBuffer().append("{").
	    append(8).append(" ").
	    append(stringIndex).append("}").toString();
    }
}
