/*
 * Models an interface-method reference in a class-file constant pool, using the class and
 * name-and-type indices inherited from MethodRefEntry. write emits tag 11 and both indices.
 * describe follows those indices through a ConstantLookup to reach the class name, method name and
 * descriptor text.
 */
package classfile;

import java.io.DataOutput;
import java.io.IOException;

public class InterfaceMethodRef extends MethodRefEntry {


    public void write(DataOutput output)

            throws IOException {
        // constant pool tag for an interface method reference
        output.writeByte(11);
        // writeShort writes only the low 16 bits big-endian, so an index above 65535 loses its
        // high bits.
        output.writeShort(classIndex);
        output.writeShort(nameAndTypeIndex);
    }


    public String[][] describe(ConstantLookup pool)

            throws Exception {
        // Each cast throws ClassCastException if the pool holds a different entry kind at that
        // index.
        ClassRef classRef = (ClassRef) pool.getEntry(classIndex);
        NameAndType nameAndType = (NameAndType) pool.getEntry(nameAndTypeIndex);
        // The class name needs a second lookup, from the ClassRef's name index to its Utf8 entry.
        Utf8Constant className = (Utf8Constant) pool.getEntry(classRef.getNameIndex());
        Utf8Constant name = (Utf8Constant) pool.getEntry(nameAndType.getNameIndex());
        Utf8Constant descriptor = (Utf8Constant) pool.getEntry(nameAndType.getDescriptorIndex());

        // first row: resolved text, second row: raw pool indices
        return new String[][]{{"I-METHOD", className.getText(), name.getText(), descriptor.getText()},
                {TypeUtil.toHex(classIndex), TypeUtil.toHex(nameAndTypeIndex)}};
    }


    /**
     * Renders the tag and both raw indices, for example classIndex 5 and nameAndTypeIndex 12 give
     * "{11 5 12}".
     */
    public String toString() {
        return new StringBuffer().append("{").
                append(11).append(" ").
                append(classIndex).append(" ").
                append(nameAndTypeIndex).append("}").toString();
    }

}
