/*
 * Pool entry of tag 9 that refers to a field through two pool indexes, one for its class and one
 * for its name-and-type. describe follows both chains, class to its Utf8 name and name-and-type to
 * the field's name and descriptor, so every one of those slots must hold the expected entry type.
 */
package classfile;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/*
 * Represents entry number 9 in constant pool.
 */
public class FieldRef implements Constant {

    private short classIndex; // index in pool
    private short nameAndTypeIndex; // index in pool

    public FieldRef() {
    }

    public void read(DataInput di) throws IOException {
	// The class index comes first, then the name-and-type index, in the same order write emits
	// them after the tag.
	classIndex = di.readShort();
	nameAndTypeIndex = di.readShort();
    }

    public void write(DataOutput writer) throws IOException {
	writer.writeByte(9);
	writer.writeShort(classIndex);
	writer.writeShort(nameAndTypeIndex);
    }

    public short getClassIndex() { return classIndex; }
    public short getNameAndTypeIndex() { return nameAndTypeIndex; }

    public String [][] describe(ConstantLookup cp) throws Exception {
	// Each cast in this chain throws ClassCastException if its slot holds a different constant
	// type.
	ClassRef cr = (ClassRef)cp.getEntry(classIndex);
	NameAndType nt =
	    (NameAndType)cp.getEntry(nameAndTypeIndex);
	Utf8Constant c =
	    (Utf8Constant)cp.getEntry(cr.getNameIndex());
	Utf8Constant name =
	    (Utf8Constant)cp.getEntry(nt.getNameIndex());
	Utf8Constant type =
	    (Utf8Constant)cp.getEntry(nt.getDescriptorIndex());
	// The first row holds class, field name and descriptor text, and the second the tag and both
	// indexes in hex.
	return new String [][] {
	    { "FIELD", c.getText(), name.getText(), type.getText() },
	    { TypeUtil.toHex((byte)9),
	      TypeUtil.toHex(classIndex),
	      TypeUtil.toHex(nameAndTypeIndex) }
	    };
    }

    public boolean equals(Object o) {

	if (o == null) {
	    return false;
	}
	else if (o instanceof FieldRef) {
	    FieldRef that = (FieldRef) o;
	    // Equal when both indexes match; the resolved names are not compared.
	    return this.classIndex == that.classIndex &&
		this.nameAndTypeIndex == that.nameAndTypeIndex;
	}
	else {
	    return false;
	}
    }

    public String toString() {
	return new StringBuffer().append("{").
	    append(9).append(" ").
	    append(classIndex).append(" ").
	    append(nameAndTypeIndex).append("}").toString();
    }
}
