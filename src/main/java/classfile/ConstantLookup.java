package classfile;

/**
 * Lookup of constant pool entries by index.
 */
public interface ConstantLookup {
	/**
	 * Indexes arrive as signed shorts, so values above 32767 are negative.
	 */
	Constant getEntry(short i);
}
