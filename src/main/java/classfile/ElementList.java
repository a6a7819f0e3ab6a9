/*
 * Keeps an ordered Vector of PoolEntry objects, all of the one class given to the constructor,
 * that is read and written behind a u2 count. read builds each element by reflection and lets it
 * read itself, and write emits the current size and then each element in order.
 */
package classfile;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Vector;

/*
 * List of PoolEntry elements of one class, read and written
 * with a short count in front.
 */
public class ElementList {

    protected Vector elements = new Vector();
    /**
     * Needs an accessible no-argument constructor, since readElement creates instances of it by
     * reflection.
     */
    Class elementClass;

    public ElementList(Class c) {
        elementClass = c;
    }
        
    /*
     * Read/Write elements.
     */
    public void read(DataInput di) throws Exception {
        // The count is read as a signed short, so a stored count above 32767 comes out negative
        // and no elements are read.
        short count = di.readShort();
        for (int i = 0; i < count; i++) {
            PoolEntry element = readElement(di);
            elements.addElement(element);
        }
    }

    /**
     * Creates one element of the element class and reads it.
     */
    public PoolEntry readElement(DataInput di) throws Exception {
        PoolEntry element =
            (PoolEntry)elementClass.newInstance();
        element.read(di);
        return element;
    }

    public void write(DataOutput writer) throws Exception {

        short count = (short)elements.size();
        writer.writeShort(count);

        for (int i = 0; i < count; i++) {
            PoolEntry e = (PoolEntry)elements.elementAt(i);
            e.write(writer);
        }
    }
    
    /*
     * Modification methods
     */

    public void add(PoolEntry e) {
        // Unlike read, add skips any element equal to one already held, so equal entries are not
        // stored twice.
        if (!elements.contains(e)) {
            elements.addElement(e);
        }
    }
    /*
     * Accessors.
     */
    public int size() { return elements.size(); }

    public PoolEntry get(short index) {
	// The index is zero-based; Vector.elementAt throws ArrayIndexOutOfBoundsException when it is
	// out of range.
	return (PoolEntry)elements.elementAt(index);
    }

    public String toString() {
	StringBuffer buf = new StringBuffer();
	int len = elements.size();
	for (int i = 0; i < len; i++) {
	    buf.append(" " + elements.elementAt(i).toString());
	}
	return new StringBuffer().
	    append("{(").append(len).append(")").
	    append(buf).append("}").toString();
    }
}
