/*
 * Mnemonic lookup for the JVM instruction set: one shared array whose position equals the opcode
 * value, so a disassembler or printer turns an opcode byte into its name with a single index read.
 * Nothing is computed here, and the table stays correct only while every entry sits at the index
 * matching its opcode.
 */
package classfile;

/*
 * Mnemonics of the JVM instruction set, indexed by opcode.
 * Values the specification leaves unassigned read "unused".
 */
public interface Opcodes {

    /**
     * Holds exactly 256 entries, so every unsigned byte value from 0 to 255 maps to a string, and
     * unassigned values yield "unused" rather than an exception. A Java byte is signed, so it must
     * be masked with 0xFF before indexing; for example, 0xB6 read as -74 becomes 182, which gives
     * "invokevirtual". Each block comment gives the index of the first entry on its row, so a row
     * starting at 203 covers 203 to 210. Entries 202, 254 and 255 are the reserved opcodes
     * breakpoint, impdep1 and impdep2. Inserting or removing an entry anywhere shifts every later
     * name onto the wrong opcode.
     */
    String[] opcodeNames = {
        /*   0 */ "nop", "aconst_null", "iconst_m1", "iconst_0", "iconst_1", "iconst_2", "iconst_3", "iconst_4",
        /*   8 */ "iconst_5", "lconst_0", "lconst_1", "fconst_0", "fconst_1", "fconst_2", "dconst_0", "dconst_1",
        /*  16 */ "bipush", "sipush", "ldc", "ldc_w", "ldc2_w", "iload", "lload", "fload",
        /*  24 */ "dload", "aload", "iload_0", "iload_1", "iload_2", "iload_3", "lload_0", "lload_1",
        /*  32 */ "lload_2", "lload_3", "fload_0", "fload_1", "fload_2", "fload_3", "dload_0", "dload_1",
        /*  40 */ "dload_2", "dload_3", "aload_0", "aload_1", "aload_2", "aload_3", "iaload", "laload",
        /*  48 */ "faload", "daload", "aaload", "baload", "caload", "saload", "istore", "lstore",
        /*  56 */ "fstore", "dstore", "astore", "istore_0", "istore_1", "istore_2", "istore_3", "lstore_0",
        /*  64 */ "lstore_1", "lstore_2", "lstore_3", "fstore_0", "fstore_1", "fstore_2", "fstore_3", "dstore_0",
        /*  72 */ "dstore_1", "dstore_2", "dstore_3", "astore_0", "astore_1", "astore_2", "astore_3", "iastore",
        /*  80 */ "lastore", "fastore", "dastore", "aastore", "bastore", "castore", "sastore", "pop",
        /*  88 */ "pop2", "dup", "dup_x1", "dup_x2", "dup2", "dup2_x1", "dup2_x2", "swap",
        /*  96 */ "iadd", "ladd", "fadd", "dadd", "isub", "lsub", "fsub", "dsub",
        /* 104 */ "imul", "lmul", "fmul", "dmul", "idiv", "ldiv", "fdiv", "ddiv",
        /* 112 */ "irem", "lrem", "frem", "drem", "ineg", "lneg", "fneg", "dneg",
        /* 120 */ "ishl", "lshl", "ishr", "lshr", "iushr", "lushr", "iand", "land",
        /* 128 */ "ior", "lor", "ixor", "lxor", "iinc", "i2l", "i2f", "i2d",
        /* 136 */ "l2i", "l2f", "l2d", "f2i", "f2l", "f2d", "d2i", "d2l",
        /* 144 */ "d2f", "i2b", "i2c", "i2s", "lcmp", "fcmpl", "fcmpg", "dcmpl",
        /* 152 */ "dcmpg", "ifeq", "ifne", "iflt", "ifge", "ifgt", "ifle", "if_icmpeq",
        /* 160 */ "if_icmpne", "if_icmplt", "if_icmpge", "if_icmpgt", "if_icmple", "if_acmpeq", "if_acmpne", "goto",
        /* 168 */ "jsr", "ret", "tableswitch", "lookupswitch", "ireturn", "lreturn", "freturn", "dreturn",
        /* 176 */ "areturn", "return", "getstatic", "putstatic", "getfield", "putfield", "invokevirtual", "invokespecial",
        /* 184 */ "invokestatic", "invokeinterface", "invokedynamic", "new", "newarray", "anewarray", "arraylength", "athrow",
        /* 192 */ "checkcast", "instanceof", "monitorenter", "monitorexit", "wide", "multianewarray", "ifnull", "ifnonnull",
        /* 200 */ "goto_w", "jsr_w", "breakpoint",
        /* 203 */ "unused", "unused", "unused", "unused", "unused", "unused", "unused", "unused",
        /* 211 */ "unused", "unused", "unused", "unused", "unused", "unused", "unused", "unused",
        /* 219 */ "unused", "unused", "unused", "unused", "unused", "unused", "unused", "unused",
        /* 227 */ "unused", "unused", "unused", "unused", "unused", "unused", "unused", "unused",
        /* 235 */ "unused", "unused", "unused", "unused", "unused", "unused", "unused", "unused",
        /* 243 */ "unused", "unused", "unused", "unused", "unused", "unused", "unused", "unused",
        /* 251 */ "unused", "unused", "unused",
        /* 254 */ "impdep1", "impdep2"
    };
}
