/*
 * Constant pool entry for a 64-bit long: read takes eight bytes after the tag and write puts tag 5
 * back first; ConstantPool reserves an extra null slot after it.
 */
package classfile;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class LongEntry implements Constant
{
  /**
   * 本ロングが保有する数値
   */
  private long value;

  public void read( DataInput in ) throws IOException
  {
    this.value = in.readLong();
  }

  public void write( DataOutput out ) throws IOException
  {
    out.writeByte( 5 );
    out.writeLong( value );
  }

  /**
   * 本ロングの数値を返す
   */
  public long getValue()
  {
    return this.value;
  }

  /**
   * 本ロングの詳細情報を返す。
   */
  public String[][] describe( ConstantLookup cf ) throws Exception
  {
    String s[][] = new String[2][];
    s[0] = new String[]{ "LONG", (new Long( this.value )).toString() };
    // Unlike the tag, the value in the second row is decimal, not hex.
    s[1] = new String[]{ TypeUtil.toHex( (byte)5 ),
                         (new Long( this.value )).toString() };
    return s;
  }

  /**
   * 本ロングの数値が同じかを比較する
   * @param o 比較対象。
   * @return true は同値、false は、それ以外
   */
  public boolean equals( Object o )
  {
    if( o == null )
      return false;

    if( o instanceof LongEntry ){
      LongEntry other = (LongEntry) o ;
      // Equal values make equal entries, so intern finds an existing one.
      return this.value == other.value;
    }else
      return false;
  }

  /**
   * すべての内容を文字列で表現した形式を返す。
   * @return ロングの値（数値）を表す文字列。
   */
  public String toString()
  {
    // Value 7 prints as {5 7}.
    return "{" + 5 + " " + this.value + "}";
  }
}
