package classfile;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * Represents either a field or a method.
 */
public abstract class MemberRef implements PoolEntry {

    protected AccessFlags tag = new AccessFlags();
    protected short classIndex;
    protected short nameAndTypeIndex;
    protected ElementList attributes;

    public MemberRef() {
	attributes = new ElementList(attributeClass != null ? attributeClass :
				     (attributeClass = 
				      loadClass("classfile.Attribute")));
    }

    public void read(DataInput di) throws Exception {
	tag.read(di);
	classIndex = (short)di.readShort();
	nameAndTypeIndex = (short)di.readShort();
	attributes.read(di);
    }

    public void write(DataOutput writer) throws Exception {
	tag.write(writer);
	writer.writeShort(classIndex);
	writer.writeShort(nameAndTypeIndex);
	attributes.write(writer);
    }

    public AccessFlags getTag() { return tag; }
    public short getClassIndex() { return classIndex; }
    public short getNameAndTypeIndex() { return nameAndTypeIndex; }
    public ElementList getAttributes() { return attributes; }
    public String toString() {
	return new StringBuffer().append("{").
	    append(tag.getFlags()).append(" ").
	    append(classIndex).append(" ").
	    append(nameAndTypeIndex).append(" ").
	    append(attributes).append("}").toString();
    }

    public abstract String [][] describe(ConstantLookup p) throws Exception;

    /**
     * Loads the attribute element class by name.
     */
    private static Class attributeClass;
    static Class loadClass(String s) {
        try {
            return Class.forName(s);
        }
        catch (ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
        }
    }
}
