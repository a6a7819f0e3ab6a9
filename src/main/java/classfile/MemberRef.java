/*
 * Base for field and method entries: access flags, name and descriptor pool indexes, and a list of
 * attributes. read and write handle these in that fixed order, and the flags object and the list
 * handle their own parts. The list holds plain Attribute objects, whose Class is looked up by name
 * once and cached in a static field.
 */
package classfile;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * Represents either a field or a method.
 */
public abstract class MemberRef implements PoolEntry {

    protected AccessFlags accessFlags = new AccessFlags();
    protected short nameIndex;
    protected short descriptorIndex;
    protected ElementList attributes;

    public MemberRef() {
	// Each instance gets its own list; the name lookup runs only when the cached Class is still
	// null.
	attributes = new ElementList(attributeClass != null ? attributeClass :
				     (attributeClass = 
				      loadClass("classfile.Attribute")));
    }

    public void read(DataInput di) throws Exception {
	// Flags come first, then the name and descriptor indexes, then the attribute list with its own
	// count.
	accessFlags.read(di);
	nameIndex = di.readShort();
	descriptorIndex = di.readShort();
	attributes.read(di);
    }

    public void write(DataOutput writer) throws Exception {
	accessFlags.write(writer);
	writer.writeShort(nameIndex);
	writer.writeShort(descriptorIndex);
	attributes.write(writer);
    }

    public AccessFlags getAccessFlags() { return accessFlags; }
    public short getNameIndex() { return nameIndex; }
    public short getDescriptorIndex() { return descriptorIndex; }
    public ElementList getAttributes() { return attributes; }
    public String toString() {
	return new StringBuffer().append("{").
	    append(accessFlags.getFlags()).append(" ").
	    append(nameIndex).append(" ").
	    append(descriptorIndex).append(" ").
	    append(attributes).append("}").toString();
    }

    public abstract String [][] describe(ConstantLookup p) throws Exception;

    /**
     * Loads the attribute element class by name.
     */
    private static Class attributeClass;
    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked error, so the constructor
     * doesn't have to declare a checked exception.
     */
    static Class loadClass(String s) {
        try {
            return Class.forName(s);
        }
        catch (ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
        }
    }
}
