/*
 * Decodes the payload of a Code attribute into two parallel string lists for display, one of
 * descriptions and one of the matching hex. It walks the payload in order (max stack, max locals,
 * bytecode, exception table, then nested attributes), so each read relies on the earlier ones
 * consuming exactly their bytes. The bytecode goes to Disassembler, which appends one line per
 * instruction to the same two lists.
 */
package classfile;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

/*
 * Code attribute.
 */
public class CodeAttribute extends Attribute {

    /**
     * Every step adds one entry to desc and one to hex, so info[0][k] and info[1][k] always
     * describe the same item.
     */
    public String [][]describe(ConstantLookup cp)
	throws Exception {
	DataInputStream din =
	    new DataInputStream(new ByteArrayInputStream(data));
	short max_stack = din.readShort();
	short max_locals = din.readShort();
	Vector desc = new Vector();
	Vector hex = new Vector();

	desc.addElement("Code");
	desc.addElement("Max stack");
	desc.addElement("Max locals");

	hex.addElement(TypeUtil.toHex(nameIndex) + " " +
		       TypeUtil.toHex(data.length));
	hex.addElement(TypeUtil.toHex(max_stack));
	hex.addElement(TypeUtil.toHex(max_locals));
		
	byte[] code;

	// Read bytecodes
	int codeLen = din.readInt();
	// The code length is a u4; readByte throws EOFException if the payload holds fewer bytes.
	code = new byte[codeLen];
	for (int i = 0; i < codeLen; i++) {
	    code[i] = din.readByte();
	}

	// Generate code listing
	Disassembler.disassemble(code, cp, desc, hex);

	// Read exceptions table
	short exceptTableLen = din.readShort();
	desc.addElement("ExceptionsTable (from, to , target, exception)");
	hex.addElement(TypeUtil.toHex(exceptTableLen));

	// Generate exception tables
	for (int i = 0; i < exceptTableLen; i++) {
	    short from = din.readShort();
	    short to = din.readShort();
	    short target = din.readShort();
	    short catchType = din.readShort();


	    String t;

	    if (catchType == 0) {
		t = "any"; // catch type 0 catches every exception
	    }
	    else {
		Constant c = cp.getEntry(catchType);
		// Takes the second cell of the entry's first describe row, which for a ClassRef is the
		// class name.
		t = c.describe(cp)[0][1];
	    }
	    desc.addElement("" + TypeUtil.toHex(from) + " " +
			    TypeUtil.toHex(to) + " " +
			    TypeUtil.toHex(target) + " " +
			    t);

	    hex.addElement("" + TypeUtil.toHex(from) + " " +
			   TypeUtil.toHex(to) + " " +
			   TypeUtil.toHex(target) + " " +
			   TypeUtil.toHex(catchType));
	}

	// Read additional info
	short infoLen = din.readShort();
	desc.addElement("Additional info (size)");
	hex.addElement(TypeUtil.toHex(infoLen));

	// Generate info tables
	for (int i = 0; i < infoLen; i++) {
	    short startPc;
	    short lineNum;

	    short nameIndex = din.readShort();
	    int len = din.readInt();

	    Constant c = cp.getEntry(nameIndex);
	    // The second cell of a Utf8Constant's first describe row is its text, so s is the nested
	    // attribute's name.
	    String s = c.describe(cp)[0][1];
	    desc.addElement(s);

	    // only a LineNumberTable is listed; other attributes are passed over
	    short count = 0;
	    // A LineNumberTable has its u2 count read here and its start_pc/line_number pairs listed
	    // below; any other attribute skips its len bytes so the next nested header lines up.
	    if (s.equals("LineNumberTable"))
		count = din.readShort();
	    else
		din.skipBytes(len);

	    hex.addElement(TypeUtil.toHex(nameIndex) + " " +
			   TypeUtil.toHex(len) + " " +
			   TypeUtil.toHex((int)count));
	    StringBuffer buf = new StringBuffer();
	    for (int j = 0; j < count; j++) {
		startPc = din.readShort();
		lineNum = din.readShort();
		// The description cell stays empty so each pair still takes one row in both lists.
		s = "";
		desc.addElement(s);
		hex.addElement(TypeUtil.toHex(startPc) + " " +
			       TypeUtil.toHex(lineNum));
	    }
	    
	}
	din.close();

	String [][] info = new String[2][];
	info[0] = new String[desc.size()];
	info[1] = new String[hex.size()];
	desc.copyInto(info[0]);
	hex.copyInto(info[1]);
	return info;
    }

    /**
     * Wraps an already-read attribute, sharing its name index and payload array.
     */
    public CodeAttribute(Attribute a) {
        super(a);
    }
}
