/*
 * Describes a field member for display and compares fields by their pool indexes.
 */
package classfile;

/**
* フィールドを表す要素。
*/
public class FieldInfo extends MemberRef
{
	public FieldInfo()
	{
	}

	/**
	* すべての内容を２次元に表示できる配列形式に取得します。
	* @param p pool参照
	* @return 本メンバー参照に対して内容を表現した文字列の配列。
	*/
    public String[][] describe( ConstantLookup p ) throws Exception
    {
        Utf8Constant name = (Utf8Constant) (p.getEntry( this.nameIndex ));
        Utf8Constant descriptor = (Utf8Constant) (p.getEntry( this.descriptorIndex ));

        return new String[][] {
            new String[]{ this.accessFlags.toString(), TypeUtil.toJavaType( descriptor.getText() ), name.getText() },
            new String[]{ TypeUtil.toHex( this.accessFlags.getFlags() ),
                          TypeUtil.toHex( this.nameIndex ),
                          TypeUtil.toHex( this.descriptorIndex ) } };
    }

  /**
   * 本メンバーリフの内容が同じかを比較します
   * @param o 比較対象。
   * @return true は同値、false は、それ以外
   */
  public boolean equals( Object o )
  {
    // Access flags are not compared; two fields with the same name and descriptor indexes are
    // equal.
    if( o == null )
      return false;

    if( o instanceof FieldInfo ){
      MemberRef other = (FieldInfo) o ;
      return this.nameIndex == other.nameIndex &&
          this.descriptorIndex == other.descriptorIndex;
    }else
      return false;
  }
}
