/*
 * Models a float entry of a class-file constant pool. It keeps one float value and can read it,
 * write it, compare it and render it as text. read consumes only the four value bytes, while write
 * emits the tag byte 4 before the value.
 */
package classfile;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class FloatConstant implements Constant {

    private float value;

    public void read(DataInput input)
            throws IOException {
        // DataInput reads four big-endian bytes as an IEEE 754 float, so the stream must already
        // sit past the tag byte.
        value = input.readFloat();
    }


    public void write(DataOutput output)
            throws IOException {
        // constant pool tag for a float constant
        output.writeByte(4);
        output.writeFloat(value);
    }


    public float getValue() {
        return value;
    }


    public String[][] describe(ConstantLookup pool)
            throws Exception {
        // The first row pairs a label with the value; the second pairs the tag shown in hex with
        // the same value.
        return new String[][]{
                {"FLOAT", new Float(value).toString()},
                {TypeUtil.toHex((byte) 4), new Float(value).toString()}
        };
    }



    public boolean equals(Object o) {
        if (o == null) return false;
        if (o instanceof FloatConstant) {
            FloatConstant cmp = (FloatConstant) o;
            // Primitive == means a NaN value never equals itself, while 0.0f and -0.0f compare
            // equal.
            return value == cmp.value;
        }
        return false;
    }


    public String toString() {
        return new StringBuffer().append("{").
                append(4).append(" ").
                append(value).append("}").toString();
    }

}
