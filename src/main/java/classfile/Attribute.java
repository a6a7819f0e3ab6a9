/*
 * Holds a class-file attribute as a pool index for its name plus an uninterpreted byte payload,
 * and reads and writes it as the u2 index, u4 length and bytes shown in the layout comment below.
 * Subclasses such as CodeAttribute are built from an already-read instance through the copy
 * constructor and reinterpret data when describing it. getName and describe resolve the name
 * through a ConstantLookup.
 */
package classfile;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/*
 *  Attributes:
 *
 *    u2   attribute name index
 *    u4   attribute length
 *    u1[] info (length)
 */
public class Attribute implements PoolEntry {

    protected short nameIndex; // index in pool
    protected byte [] data; // uninterpreted

    public void read(DataInput di) throws IOException {
	nameIndex = di.readShort();
	int len = di.readInt();
	// The length is a signed int, so a negative stored length makes this allocation throw;
	// readFully then needs all len bytes or throws EOFException.
	data = new byte[len];
	di.readFully(data);
    }

    public void write(DataOutput writer) throws IOException {
	writer.writeShort(nameIndex);
	int len = data.length;
	writer.writeInt(len);
	writer.write(data, 0, len);
    }

    public Attribute() {}
    /**
     * Shares the payload array with a instead of copying it, so a change made through getData on
     * either object is seen by both.
     */
    public Attribute(Attribute a) {
	nameIndex = a.nameIndex;
	data = a.data;
    }
    public short getNameIndex() { return nameIndex; }
    public byte [] getData() { return data; }

    public String getName(ConstantLookup cp) {
	    // Assumes the slot at nameIndex holds a Utf8Constant; any other entry type throws
	    // ClassCastException.
	    Utf8Constant c = (Utf8Constant)cp.getEntry(nameIndex);
	    return c.getText();
    }

    public String [][] describe(ConstantLookup cp) throws Exception {
	    return new String [][] {
	        new String[] { getName(cp) },
	        new String[] { TypeUtil.toHex(nameIndex) + " " +
		                   TypeUtil.toHex(data.length) + " " +
		                   TypeUtil.toHex(data) }
	        };
    }

    public String toString() {
	int len = data.length;
	StringBuffer buf = new StringBuffer();
	for (int i = 0; i < len; i++) {
	    // Bytes print as signed decimals, so 0xFF appears as -1.
	    buf.append(data[i] + " ");
	}
	return new StringBuffer().
	    append("<").
	    append(nameIndex).append(" ").
	    append("[(").append(len).append(") ").
	    append(buf.toString()).
	    append("]>").toString();
    }
}
