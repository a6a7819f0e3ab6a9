/*
 * Pool entry of tag 6 holding an eight-byte double. read takes only the value, while write puts
 * the tag byte before it. describe shows the value as decimal text in both rows.
 */
package classfile;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/*
 * Represents entry number 6 in constant pool.
 */
public class DoubleConstant implements Constant {

    private double value;

    public DoubleConstant() {
    }

    public void read(DataInput di) throws IOException {
	value = di.readDouble();
    }

    public void write(DataOutput writer) throws IOException {
        writer.writeByte(6);
        writer.writeDouble(value);
    }

    public double getValue() { return value; }

    public String [][] describe(ConstantLookup cp) throws Exception {

		// Both rows carry the decimal text of the value rather than its raw bytes.
		return new String [][] {
		    { "DOUBLE", (new Double(value)).toString() },
		    { TypeUtil.toHex((byte)6),
		      (new Double(value)).toString() }
		};
    }

    public boolean equals(Object o) {

	if (o == null) {
	    return false;
	}
	else if (o instanceof DoubleConstant) {
	    DoubleConstant c = (DoubleConstant) o;
	    // Primitive == means NaN never equals itself and 0.0 equals -0.0.
	    return value == c.value;
	}
	else {
	    return false;
	}
    }

    public String toString() {
	return new StringBuffer().append("{").
	    append(6).append(" ").
	    append(value).append("}").toString();
    }
}
