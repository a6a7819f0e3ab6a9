/*
 * Method entry that describes itself as a Java-style signature built from its name and descriptor.
 */
package classfile;

import java.util.Vector;

/*
 * Member entry describing a method and its signature.
 */
public class MethodRef extends MemberRef {

    public String[][] describe(ConstantLookup cp) throws Exception {

	Utf8Constant name = (Utf8Constant)cp.getEntry(nameIndex);

	Utf8Constant descriptor = (Utf8Constant)cp.getEntry(descriptorIndex);

	// The code treats this list as the parameter types followed by the return type as its last
	// element.
	Vector typeNames = TypeUtil.parseParamTypes(descriptor.getText());

	String retType =
	    TypeUtil.toJavaType((String)typeNames.lastElement());

	StringBuffer h = new StringBuffer();
	// With a single element there are no parameters, so h stays empty and the signature ends in
	// ().
	if (typeNames.size() > 1) {
	    h.append(TypeUtil.toJavaType((String)typeNames.elementAt(0)));
	}
	// Parameters after the first are appended with commas; the loop stops before the last element,
	// the return type.
	for (int i = 1; i < typeNames.size() - 1; i++) {
	    h.append(", " +
		     TypeUtil.toJavaType((String)typeNames.elementAt(i)));
	}
		
	return new String [][] {
	    { accessFlags.toString(),
	      retType + " " + name.getText() + "(" + h.toString() + ")" },
	    { TypeUtil.toHex(accessFlags.getFlags()),
	      TypeUtil.toHex(nameIndex),
	      TypeUtil.toHex(descriptorIndex) }
	};
    }

    public boolean equals(Object o) {

	if (o == null) {
	    return false;
	}
	else if (o instanceof MethodRef) {
	    MethodRef that = (MethodRef) o;
	    // Only the name and descriptor indexes are compared; access flags and attributes are
	    // ignored.
	    return this.nameIndex == that.nameIndex &&
		this.descriptorIndex == that.descriptorIndex;
	}
	else {
	    return false;
	}
    }
}
