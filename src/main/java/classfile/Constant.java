package classfile;

/*
 * Marker for entries of the constant pool.
 */
public interface Constant extends PoolEntry {
}
