/*
 * Pool entry of tag 7 that names a class through the index of the Utf8Constant holding its name;
 * read consumes only the index, while write emits the tag byte before it.
 */
package classfile;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/*
 * Represents entry number 7 in constant pool.
 */
public class ClassRef implements Constant {

    private short nameIndex;

    public ClassRef() {
    }

    public ClassRef(short nameIndex) {
	this.nameIndex = nameIndex;
    }

    public void read(DataInput di) throws IOException {
	nameIndex = di.readShort();
    }

    public void write(DataOutput writer) throws IOException {
	writer.writeByte(7);
	writer.writeShort(nameIndex);
    }

    public short getNameIndex() { return nameIndex; }

    public String [][] describe(ConstantLookup cp) throws Exception {
	Utf8Constant u =
	    (Utf8Constant)cp.getEntry(nameIndex);
	// The first row holds the kind label and the resolved class name, and the second holds the tag
	// and the index in hex.
	return new String [][] {
	    { "CLASS", u.getText() },
	    { TypeUtil.toHex((byte)7),
	      TypeUtil.toHex(nameIndex) }
	    };
    }

    public boolean equals(Object o) {

	if (o == null) {
	    return false;
	}
	else if (o instanceof ClassRef) {
	    ClassRef that = (ClassRef) o;
	    // Only the pool index is compared, so two refs are equal when they point at the same slot,
	    // not when different slots hold the same name.
	    return this.nameIndex == that.nameIndex;
	}
	else {
	    return false;
	}
    }

    public String toString() {
	return new StringBuffer().append("{").
	    append(7).append(" ").
	    append(nameIndex).append("}").toString();
    }
}
