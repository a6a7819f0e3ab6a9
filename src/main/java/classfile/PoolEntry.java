package classfile;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * Responsible for reading self, getting info,
 * writing self, etc.
 */
public interface PoolEntry {

    public void read(DataInput di) throws Exception;

    public void write(DataOutput writer) throws Exception;

    /**
     * Row 0 holds the readable form and row 1 the hex form.
     */
    public String [][] describe(ConstantLookup cp) throws Exception;
}
