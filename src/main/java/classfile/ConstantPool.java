/*
 * Holds the class file's constant pool as a vector indexed exactly like the file, with slot 0
 * empty and a null after every long or double constant. read and write walk the same slots,
 * readElement picks the entry type from the tag byte, and intern appends entries not already
 * present.
 */
package classfile;

import java.io.DataInput;
import java.io.DataOutput;

public final class ConstantPool extends ElementList implements ConstantLookup, Opcodes
{
	short count;

	/**
	* 指定された添字に格納されている要素を返す。
	* @return 指定された添字の要素。
	*/
	public final Constant getEntry(short index )
	{
		return (Constant) (elements.elementAt( index ) );
	}

	public final void read( DataInput input ) throws Exception
	{
		// The stored count includes slot 0, so a count of 5 means entries 1 to 4.
		count = input.readShort();
		this.elements.addElement( null ); 		// 添字0は空
		for( int i = 1; i < count; ++i ){
			Constant c = (Constant) readElement(input);
			this.elements.addElement( c );
			// Longs and doubles take two slots; a long at 1 with count 4 gives null, long, null,
			// entry 3.
			if( c instanceof LongEntry || c instanceof DoubleConstant ){
				this.elements.addElement( null );
				++i;
			}
		}
	}

	public final void write( DataOutput output ) throws Exception
	{
		output.writeShort( this.count );
		for( int i = 1; i < this.count; ++i ){
			PoolEntry c = (Constant) (this.elements.elementAt(i));
			c.write( output );
			if( c instanceof LongEntry || c instanceof DoubleConstant )
				++i;
		}
	}


	public final PoolEntry readElement( DataInput in ) throws Exception
	{
		PoolEntry entry = null;
		// The tag byte is consumed here, so each entry's read sees only its payload; an unknown
		// tag is printed and yields null with no payload read.
		byte tag = in.readByte();
		switch( tag ){
			case 7:
				entry = new ClassRef();
				break;

			case 9:
				entry = new FieldRef();
				break;

			case 10:
				entry = new MethodRefEntry();
				break;

			case 11:
				entry = new InterfaceMethodRef();
				break;

			case 8:
				entry = new StringRef();
				break;

			case 3:
				entry = new IntegerEntry();
				break;

			case 4:
				entry = new FloatConstant();
				break;

			case 5:
				entry = new LongEntry();
				break;

			case 6:
				entry = new DoubleConstant();
				break;

			case 12:
				entry = new NameAndType();
				break;

			case 1:
				entry = new Utf8Constant();
				break;

			case 2:
				entry = new RawUtf8();
				break;

			case 15:
				entry = new RawEntry( tag, "M.HANDLE", 3 );
				break;

			case 16:
				entry = new RawEntry( tag, "M.TYPE", 2 );
				break;

			case 18:
				entry = new RawEntry( tag, "INVOKEDYNAMIC", 4 );
				break;

			default:
				System.out.println( "Unknown tag: " + tag );
		}
		if( entry != null )
			entry.read( in );

		return entry;
	}

	public final int size(){
		return count;
	}
	
	public final short intern( Constant c ){
		// indexOf uses equals, so an equal entry returns its existing index; otherwise the entry
		// is appended and count grows to the new vector size, so 10 slots give index 10 and count
		// 11.
		int index = this.elements.indexOf( c );
		if( index == -1 ){
			this.elements.addElement( c );	  // 新規追加
			index = this.elements.size() - 1;
			count = (short) this.elements.size();
		}
		return (short)index;
	}


  // class cache
  private static Class constantClass;

  static Class loadClassOrFail( String className ){
	try {
	  return Class.forName( className );
	} catch( ClassNotFoundException e ){
	  throw new NoClassDefFoundError( e.getMessage() );
	}
  }  

  public ConstantPool(){
    super( constantClass != null ? constantClass : ( constantClass = loadClassOrFail("classfile.Constant")) );
  }
}
