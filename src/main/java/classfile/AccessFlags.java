/*
 * Holds a two-byte access mask that is read and written as one big-endian short and rendered as
 * modifier words.
 */
package classfile;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public final class AccessFlags implements Opcodes 
{
    private short flags;

    public final void read( DataInput in ) throws IOException {
        flags = in.readShort();
    }

    public final void write( DataOutput out ) throws IOException {
        out.writeShort( flags );
    }

    public final short getFlags(){
        return flags;
    }

    public final void setFlags( short flags ){
        this.flags = flags;
    }

    /**
     * Compares raw masks, so any differing bit makes the flags unequal.
     */
    public final boolean sameFlags(AccessFlags af){
        return this.flags == af.flags;
    }

    public final String toString(){
        StringBuffer sb = new StringBuffer();
        // Only one visibility word is chosen, checking bits 1, 2 and 4 in that order; no bit set
        // gives package. For example 0x0009 renders as public static.
        if( ( flags & 7 ) == 0 )
            sb.append( "package" );
        else if( ( flags & 1     ) > 0 )
            sb.append( "public" );
        else if( ( flags & 2     ) > 0 )
            sb.append( "private" );
        else if( ( flags & 4     ) > 0 )
            sb.append( "protected" );
        // The remaining bits each append their own word, so several may appear.
        if( ( flags & 8     ) > 0 )
            sb.append( " static" );
        if( ( flags & 0x10  ) > 0 )
            sb.append( " final" );
        if( ( flags & 0x20  ) > 0 )
            sb.append( " synchronized" );
        if( ( flags & 0x40  ) > 0 )
            sb.append( " volatile" );
        if( ( flags & 0x80  ) > 0 )
            sb.append( " transient" );
        if( ( flags & 0x100 ) > 0 )
            sb.append( " native" );
        if( ( flags & 0x400 ) > 0 )
            sb.append( " abstract" );
        if( ( flags & 0x200 ) > 0 )
            sb.append( "interface" );
        return sb.toString();
    }    
}
