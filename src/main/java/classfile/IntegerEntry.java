/*
 * Constant pool entry for a 32-bit integer: read takes the value after the tag, and write puts tag
 * 3 back first.
 */
package classfile;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class IntegerEntry implements Constant
{
  /**
   * 本インテージャーが保有する数値
   */
  private int value;

  public void read( DataInput in ) throws IOException
  {
    this.value = in.readInt();
  }

  public void write( DataOutput out ) throws IOException
  {
    out.writeByte( 3 );
    out.writeInt( value );
  }

  /**
   * 本インテージャーの数値を返す
   */
  public int getValue()
  {
    return this.value;
  }

  /**
   * 詳細を取得します
   *
   * @return 本インテージャーの数値を表す文字列の2次元。
   */
  public String[][] describe( ConstantLookup pool ) throws Exception
  {
    // For value 3 the rows are INTEGER, 3 and 03, 00 00 00 03; the pool argument is not used.
    String s[][] = new String[2][];
    s[0] = new String[]{ "INTEGER", (new Integer( this.value )).toString() };
    s[1] = new String[]{ TypeUtil.toHex( (byte)3 ),
                         TypeUtil.toHex( this.value ) };
    return s;
  }

  /**
   * 本インテージャーの数値が同じかを比較する
   * @param o 比較対象。
   * @return true は同値、false は、それ以外
   */
  public boolean equals( Object o )
  {
    if( o == null )
      return false;

    if( o instanceof IntegerEntry ){
      IntegerEntry other = (IntegerEntry) o ;
      // Entries with equal values are equal, which lets ConstantPool.intern reuse them.
      return this.value == other.value;
    }else
      return false;
  }

  /**
   * 本インテージャーの数値を文字列で取得します
   * @return 数値を表す文字列。
   */
  public String toString()
  {
    // For value 3 this gives {3 3}.
    return "{" + 3 + " " + this.value + "}";
  }  
}
