/*
 * Turns a method's bytecode array into a listing: one description line and one hex string per
 * instruction, appended to Vectors supplied by the caller. The code array and read position are
 * static fields set by disassemble and used by the readU1, readU2 and readPaddedInt helpers, with
 * offsets counted from the current instruction start. Each opcode branch reads its operands and
 * moves pc past the whole instruction. The hex entry is then the bytes from the opcode up to the
 * new pc, so a wrong length would shift every later instruction.
 */
package classfile;

import java.util.Vector;

/*
 * Disassembler for method bytecode.
 */
public class Disassembler implements Opcodes {

    /**
     * Index of the current instruction's opcode during a disassemble call; the read helpers count
     * their offsets from it.
     */
    private static int pc;
    /**
     * Start of the instruction being listed, kept so its bytes can be sliced after pc has moved.
     */
    private static int opStart;
    private static byte[] code;

    private Disassembler() {}

    /*
     * Disassemble method code.
     */
    public static void disassemble(byte [] code,
				   ConstantLookup cp,
				   Vector javaCode,
				   Vector hexCode) throws Exception {
	// Sets the shared array the read helpers index, so it has to happen before any read.
	Disassembler.code = code;
	pc = 0;
	while (pc < code.length) {
	    StringBuffer line = new StringBuffer();
	    opStart = pc;
	    // readU1 masks the byte to 0..255, so the opcode can index the name table directly.
	    int opcode = readU1(0);
	    line.append("" + TypeUtil.toHex((short)pc) + " "
			+ Opcodes.opcodeNames[opcode]);
	    switch (opcode) {
	    case 196: // wide
		int w_opcode = readU1(1);
		line.append("_w ");
		// Under wide the opcode at offset 1 is modified and a two-byte local index follows; e.g.
		// bytes c4 15 01 2c list as iload_w 300 and take four bytes.
		int index = readU2(2);
		
		switch (w_opcode) {
		case 21: // iload
		case 23: // fload
		case 25: // aload
		case 22: // lload
		case 24: // dload
		case 54: // istore
		case 56: // fstore
		case 58: // astore
		case 55: // lstore
		case 57: // dstore
		case 169: // ret
		    line.append("" + index);
		    pc += 4;
		    break;
		case 132: // iinc
		    // Wide iinc adds a signed two-byte increment after the index, six bytes in all.
		    short constVal = (short)readU2(4);
		    line.append("" + index + " " + constVal);
		    pc += 6;
		    break;
		default:
		    line.append("Invalid opcode");
		    // An unknown widened opcode advances pc past the wide byte alone.
		    pc++;
		}
		break; // wide
		
	    default:
		switch (opcode) {
		case 16: // bipush
		    // The byte cast sign-extends the operand, so ff lists as -1.
		    byte b = (byte)readU1(1);
		    line.append(" " + b);
		    pc += 2;
		    break;
		case 17: // sipush
		    short shortVal = (short)readU2(1);
		    line.append(" " + shortVal);
		    pc += 3;
		    break;
		case 18: // ldc, 1-byte index
		    // The ldc index is a single unsigned byte, so it can reach only pool slots 0 to 255.
		    int i = readU1(1);
		    Constant entryw = cp.getEntry((short)i);
		    line.append(" " +
				TypeUtil.join(entryw.describe(cp)[0], " "));
		    pc += 2;
		    break;
		case 19: // ldc_w, 2-byte index
		case 20: // ldc2_w, 2-byte index
		    i = readU2(1);
		    Constant entry_w = cp.getEntry((short)i);
		    line.append(" "+
				TypeUtil.join(entry_w.describe(cp)[0], " "));
		    pc += 3;
		    break;
		case 192: // checkcast
		case 193: // instanceof
		case 187: // new
		case 178: // getstatic
		case 179: // putstatic
		case 180: // getfield
		case 181: // putfield
		case 182: // invokevirtual
		case 183: // invokespecial
		case 184: // invokestatic
		    i = readU2(1);
		    Constant entry = cp.getEntry((short)i);
		    line.append(" "+
				TypeUtil.join(entry.describe(cp)[0], " "));
		    pc += 3;
		    break;
		case 21: // iload
		case 54: // istore
		case 23: // fload
		case 56: // fstore
		case 25: // aload
		case 58: // astore
		case 22: // lload
		case 55: // lstore
		case 24: // dload
		case 57: // dstore
		case 169: // ret
		    line.append(" " + readU1(1));
		    pc += 2;
		    break;
		case 132: // iinc
		    int index1 = readU1(1);
		    byte constVal1 = (byte)readU1(2);
		    line.append(" " + index1 + " " + constVal1);
		    pc += 3;
		    break;
		case 167: // goto
		case 153: // ifeq
		case 156: // ifge
		case 157: // ifgt
		case 158: // ifle
		case 155: // iflt
		case 154: // ifne
		case 168: // jsr
		case 165: // if_acmpeq
		case 166: // if_acmpne
		case 159: // if_icmpeq
		case 160: // if_icmpne
		case 162: // if_icmpge
		case 163: // if_icmpgt
		case 164: // if_icmple
		case 161: // if_icmplt
		case 199: // ifnonnull
		case 198: // ifnull
		    // Branch offsets are signed and relative to the opcode; e.g. offset fffd at pc 10
		    // gives target 7.
		    int branchTarget = (short)readU2(1);
		    branchTarget += pc;
		    line.append(" " + branchTarget);
		    pc += 3;
		    break;
		case 188: // newarray, one-byte type
		    switch (readU1(1)) {
		    case 4:
			line.append(" boolean");
			break;
		    case 5:
			line.append(" char");
			break;
		    case 6:
			line.append(" float");
			break;
		    case 7:
			line.append(" double");
			break;
		    case 8:
			line.append(" byte");
			break;
		    case 9:
			line.append(" short");
			break;
		    case 10:
			line.append(" int");
			break;
		    case 11:
			line.append(" long");
			break;
		    default:
			line.append(" BOGUS TYPE");
		    }
		    pc += 2;
		    break;
		case 170: // tableswitch
		    /*
		     * Operands start at the next multiple of 4 after the opcode.
		     */
		    int key = (pc + 1 + 3) & ~3;
			
		    // Default, low and high are the first three ints after the padding; an opcode at pc 5
		    // puts them at 8, 12 and 16.
		    int defaultTarget = readPaddedInt(key, 0);
		    int low = readPaddedInt(key, 1);
		    int high = readPaddedInt(key, 2);
		    line.append(" " + low + " to " + high + ": default=");
		    // Targets are relative to the opcode, so the default is printed as pc plus its offset.
		    line.append(pc + defaultTarget);
		    // Skips the 12-byte header and one 4-byte offset per case from low to high; low 0 and
		    // high 2 at key 8 put the next opcode at 8 + 12 + 12 = 32.
		    pc = key + 12 + ((high - low + 1) << 2);
		    break;
	    
		case 171: // lookupswitch
		    // Same padding rule as tableswitch: operands begin at the next multiple of 4 after the
		    // opcode.
		    int key1 = (pc + 1 + 3) & ~3;
			
		    int default1 = readPaddedInt(key1, 0);
		    int nPairs = readPaddedInt(key1, 1);
	    
		    int n = nPairs * 2;
		    line.append(" " + nPairs);
		    line.append(": default=" + (pc + default1));
		    // n counts ints (match and offset for each pair), so this skips default and count (8
		    // bytes) plus n*4; 3 pairs at key 8 give 8 + 8 + 24 = 40.
		    pc = key1 + 8 + (n << 2);
		    break;

		case 0xc8: // goto_w
		case 0xc9: // jsr_w
		    // With index 0 readPaddedInt adds no padding, so this reads the four bytes right after
		    // the opcode.
		    int branch4 = readPaddedInt(pc + 1, 0);
		    branch4 += pc;
		    line.append(" " + branch4);
		    System.out.print(" " + branch4);
		    pc += 5;
		    break;

		case 185: // invokeinterface
		    i = readU2(1);
		    Constant ci = cp.getEntry((short)i);
		    // Byte 3 is the argument count; byte 4 is not listed but is counted in the five-byte
		    // length.
		    int na = readU1(3);
		    line.append(" (args " + na + ") " +
				TypeUtil.join(ci.describe(cp)[0], " "));
		    pc += 5;
		    break;

		case 186: // invokedynamic
		    // Only the raw pool index is shown; the two bytes after it are counted in the
		    // five-byte length.
		    line.append(" " + readU2(1));
		    pc += 5;
		    break;

		case 189: // anewarray
		    i = readU2(1);
		    Constant componentClass = cp.getEntry((short)i);
		    line.append(" class " +
				TypeUtil.join(componentClass.describe(cp)[0], " "));
		    pc += 3;
		    break;

		case 197: // multianewarray
		    i = readU2(1);
		    Constant arrayClass = cp.getEntry((short)i);
		    line.append(" " +
				TypeUtil.join(arrayClass.describe(cp)[0], " ") +
				" dim " + readU1(3));
		    pc += 4;
		    break;

		default:
		    // Every other opcode is taken to have no operands and advances one byte.
		    pc++;
		}
	    }

	    javaCode.addElement(line.toString());
	    // Length of the instruction just listed, so exactly its bytes are copied into the hex
	    // column.
	    int codeLen = pc - opStart;
	    byte [] tempCode = new byte[codeLen];
	    System.arraycopy(code, opStart, tempCode, 0, codeLen);
	    hexCode.addElement(TypeUtil.toHex(tempCode));
	} // while
    }


    /* Read an unsigned byte at pc + offset. */
    private static final int readU1(int offset) {
	// Masking with 0xff turns the signed Java byte into 0 to 255.
	return code[pc + offset] & 0xff;
    }

    /* Read an unsigned short ( 2 bytes starting at pc + tOffset ). */
    private static final int readU2(int tOffset) {
	// Big-endian: bytes 01 2c give 300.
	return ((code[pc + tOffset] & 0xff)<<8) +
	    (code[pc + tOffset + 1] & 0xff);
    }

    /* Read an int ( 4 bytes starting at pc + 4 * index ). */
    private static final int readPaddedInt(int pc, int index) {
	// Ints are 4 bytes wide, so index i sits i*4 bytes past the base given as the parameter, not
	// the pc field.
	int tOffset = pc + (index << 2);
	// The top byte is left unmasked, so its sign becomes the sign of the result.
	int tempInt = (code[tOffset] << 24);
	tempInt |= ((code[tOffset+1] & 0xff) << 16);
	tempInt |= ((code[tOffset+2] & 0xff) << 8);
	tempInt |= ((code[tOffset+3] & 0xff));
	return tempInt;
    }
}
