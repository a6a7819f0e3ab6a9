package classfile;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * One u2 pool index that must point at a ClassRef.
 */
public class InterfaceRef implements PoolEntry
{
  /**
   * クラス参照のindex
   */
  private short index;

  /**
   * 入力ストリームから本クラスのインスタンスを読み込む。
   * @param in 入力ストリーム。
   * @throws IOException 入力に失敗したとき発行される。
   */
  public void read( DataInput in ) throws IOException
  {
    this.index = in.readShort();
  }

  /**
   * 出力ストリームに本クラスのインスタンスを書き込む。
   * @param out 出力ストリーム。
   * @throws IOException 出力に失敗したとき発行される。
   */
  public void write( DataOutput out ) throws IOException
  {
    out.writeShort( this.index );
  }

  // class reference index
  public short getIndex()
  {
    return this.index;
  }

  /**
   * クラスのnameを返す
   *
   * @return クラス内容を表す文字列の2次元。
   */
  public String[][] describe( ConstantLookup pool ) throws Exception
  {
	    ClassRef ref  = (ClassRef) (pool.getEntry( this.index ));
	    // Two lookups: index to ClassRef, then its name index to the Utf8Constant.
	    Utf8Constant name = (Utf8Constant) (pool.getEntry (ref.getNameIndex()));
    
    String s[][] = new String[2][];
    
    // Internal names use '/', so java/io/Serializable is shown as java.io.Serializable.
    s[0] = new String[]{ name.getText().replace('/','.') };
    s[1] = new String[]{ TypeUtil.toHex( this.index ) };

    return s;
  }

  /**
   * 本クラスのインスタンスが同じかを比較する。
   * @param o 比較対象。
   * @return true は同値、false は、それ以外。
   */
  public boolean equals( Object o )
  {
    if( o == null )
      return false;

    if( o instanceof InterfaceRef ){
      InterfaceRef other = (InterfaceRef) o ;
      // Equality is by pool index only, so the same class reached through different indexes
      // compares unequal.
      return this.index == other.index;
    }else
      return false;
  }

  /**
   * すべての内容を文字列で表現した形式を返す。
   * @return すべての内容（値）を表す文字列。
   */
  public String toString()
  {
    return TypeUtil.toHex( this.index );
  }  
}
