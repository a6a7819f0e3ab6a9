/*
 * Constant pool entry for a method reference, holding a class index and a name-and-type index.
 * read expects the tag byte already consumed, write emits tag 10 before the two indexes, and
 * describe resolves both indexes through the pool into readable names.
 */
package classfile;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class MethodRefEntry implements Constant
{
	protected short classIndex;

	protected short nameAndTypeIndex;

	public void read( DataInput in ) throws IOException
	{
		this.classIndex = in.readShort();
		this.nameAndTypeIndex = in.readShort();
	}

	public void write( DataOutput out ) throws IOException
	{
		out.writeByte( 10 );
		out.writeShort( classIndex );
		out.writeShort( nameAndTypeIndex );
	}

	public short getClassIndex()
	{
		return this.classIndex;
	}

	public short getNameAndTypeIndex()
	{
		return this.nameAndTypeIndex;
	}

	/**
	* すべての内容を２次元に表示できる配列形式に取得します。
	* @param   cf  pool参照
	* @return すべての内容を表現した文字列の配列。
	*/
    public String[][] describe( ConstantLookup cf ) throws Exception
    {
        // Needs a fully read pool: classIndex must lead to a ClassRef and then a UTF-8 name, and
        // nameAndTypeIndex to a NameAndType whose name and descriptor are UTF-8; a wrong kind
        // throws ClassCastException.
        ClassRef classRef = (ClassRef) (cf.getEntry( this.classIndex ));
        NameAndType nameAndType = (NameAndType) (cf.getEntry( this.nameAndTypeIndex ));

        Utf8Constant name = (Utf8Constant) (cf.getEntry( classRef.getNameIndex() ));

        Utf8Constant name2 = (Utf8Constant) (cf.getEntry( nameAndType.getNameIndex() ));
        Utf8Constant name3 = (Utf8Constant) (cf.getEntry( nameAndType.getDescriptorIndex() ));

        return new String[][] {
            new String[]{ "METHOD", name.getText(), name2.getText(), name3.getText() },
            new String[]{ TypeUtil.toHex( (byte)10 ),
                          TypeUtil.toHex( this.classIndex ),
                          TypeUtil.toHex( this.nameAndTypeIndex ) } };
    }

  /**
   * メソッドリフの内容が同じかを比較します
   * @param o 比較対象。
   * @return true は同値、false は、それ以外
   */
  public boolean equals( Object o )
  {
    if( o == null )
      return false;

    if( o instanceof MethodRefEntry ){
      MethodRefEntry other = (MethodRefEntry) o ;
      // Only the two indexes are compared.
      return this.classIndex == other.classIndex && this.nameAndTypeIndex == other.nameAndTypeIndex;
    }else
      return false;
  }

  /**
   * すべての内容を文字列で表現した形式を返す。
   * @return すべての内容を表す文字列。
   */
  public String toString()
  {
    // With class index 2 and name-and-type index 7 this gives {10 2 7}.
    return "{" + 10 + " " + this.classIndex + " " + nameAndTypeIndex + "}";
  }  
}
