package classfile;

import java.util.Vector;

/*
 * Member entry describing a method and its signature.
 */
public class MethodRef extends MemberRef {

    public String[][] describe(ConstantLookup cp) throws Exception {

	Utf8Constant ctext = (Utf8Constant)cp.getEntry(classIndex);

	Utf8Constant ntext = (Utf8Constant)cp.getEntry(nameAndTypeIndex);

	Vector typeNames = TypeUtil.parseParamTypes(ntext.getText());

	String retType =
	    TypeUtil.toJavaType((String)typeNames.lastElement());

	StringBuffer h = new StringBuffer();
	if (typeNames.size() > 1) {
	    h.append(TypeUtil.toJavaType((String)typeNames.elementAt(0)));
	}
	for (int i = 1; i < typeNames.size() - 1; i++) {
	    h.append(", " +
		     TypeUtil.toJavaType((String)typeNames.elementAt(i)));
	}
		
	return new String [][] {
	    { tag.toString(),
	      retType + " " + ctext.getText() + "(" + h.toString() + ")" },
	    { TypeUtil.toHex(tag.getFlags()),
	      TypeUtil.toHex(classIndex),
	      TypeUtil.toHex(nameAndTypeIndex) }
	};
    }

    public boolean equals(Object o) {

	if (o == null) {
	    return false;
	}
	else if (o instanceof MethodRef) {
	    MethodRef that = (MethodRef) o;
	    return this.classIndex == that.classIndex &&
		this.nameAndTypeIndex == that.nameAndTypeIndex;
	}
	else {
	    return false;
	}
    }
}
