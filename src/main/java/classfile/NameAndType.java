/*
 * Pool entry of tag 12 that pairs a name index and a descriptor index, both pointing at Utf8
 * entries. FieldRef.describe resolves it to get a field's name and type. read takes the two
 * indexes in the order write emits them after its tag byte.
 */
package classfile;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/*
 * Represents entry number 12 in constant pool.
 */
public class NameAndType implements Constant {

    private short nameIndex; // index in pool
    private short descriptorIndex; // index in pool

    public NameAndType() {
    }

    public void read(DataInput di) throws IOException {
	nameIndex = di.readShort();
	descriptorIndex = di.readShort();
    }

    public void write(DataOutput writer) throws IOException {
	writer.writeByte(12);
	writer.writeShort(nameIndex);
	writer.writeShort(descriptorIndex);
    }

    public short getNameIndex() { return nameIndex; }
    public short getDescriptorIndex() { return descriptorIndex; }

    public String [][] describe(ConstantLookup cp) throws Exception {
	// Both slots must hold a Utf8Constant, or these casts throw ClassCastException.
	Utf8Constant c = (Utf8Constant)cp.getEntry(nameIndex);
	Utf8Constant d = (Utf8Constant)cp.getEntry(descriptorIndex);
	return new String [][] {
	    { "N&TYPE", c.getText(), d.getText() },
	    { TypeUtil.toHex((byte)12),
	      TypeUtil.toHex(nameIndex),
	      TypeUtil.toHex(descriptorIndex) }
	    };
    }

    public boolean equals(Object o) {

	if (o == null) {
	    return false;
	}
	else if (o instanceof NameAndType) {
	    NameAndType that = (NameAndType) o;
	    // Equal when both indexes match; the resolved text is not compared.
	    return this.nameIndex == that.nameIndex &&
		this.descriptorIndex == that.descriptorIndex;
	}
	else {
	    return false;
	}
    }

    public String toString() {
	// Prints the tag 12 and then both indexes inside braces.
	return new StringBuffer().append("{").
	    append(12).append(" ").
	    append(nameIndex).append(" ").
	    append(descriptorIndex).append("}").toString();
    }
}
