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
        Utf8Constant className = (Utf8Constant) (p.getEntry( this.classIndex ));
        Utf8Constant nameAndType = (Utf8Constant) (p.getEntry( this.nameAndTypeIndex ));

        return new String[][] {
            new String[]{ this.tag.toString(), TypeUtil.toJavaType( nameAndType.getText() ), className.getText() },
            new String[]{ TypeUtil.toHex( this.tag.getFlags() ),
                          TypeUtil.toHex( this.classIndex ),
                          TypeUtil.toHex( this.nameAndTypeIndex ) } };
    }

  /**
   * 本メンバーリフの内容が同じかを比較します
   * @param o 比較対象。
   * @return true は同値、false は、それ以外
   */
  public boolean equals( Object o )
  {
    if( o == null )
      return false;

    if( o instanceof FieldInfo ){
      MemberRef other = (FieldInfo) o ;
      return this.classIndex == other.classIndex &&
          this.nameAndTypeIndex == other.nameAndTypeIndex;
    }else
      return false;
  }
}
