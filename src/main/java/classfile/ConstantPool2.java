package classfile;

/**
 * Lookup of constant pool entries by index.
 */
public interface ConstantPool2 {
	Constant getEntry(short i);
}
