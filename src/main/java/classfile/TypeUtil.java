/*
 * String helpers for class-file display: hex formatting, joining, and turning JVM type descriptors
 * into Java type names, class names or parameter lists.
 */
package classfile;

import java.util.Vector;

public final class TypeUtil
{
	/**
	 * Needs at least one token, since tokens[0] is read before the loop.
	 */
	public static final String join( String[] tokens, String delim ){
		StringBuffer sb = new StringBuffer();
		sb.append( tokens[0] );
		for( int i = 1; i < tokens.length; i++ )
			sb.append( delim + tokens[i] );
		return sb.toString();
	}

	public static final String join( Vector v, String delim ){	
		String s[] = new String[v.size()];
		v.copyInto( s );
		return join( s, delim );
	}


	public static final String toHex( int value ){
		// Splits the value into two shorts, so 3 gives 00 00 00 03.
		short hi = (short)((value >> 16) & 0xffff);
		short lo = (short)(value & 0xffff);

		return toHex( hi ) + " " + toHex( lo );
	}

	public static final String toHex( short value ){
		byte hi = (byte)((value >> 8) & 0xff);
		byte lo = (byte)(value & 0xff);

		return toHex(hi) + " " + toHex(lo);
	}

	public static final String toHex( byte[] value ){
		StringBuffer sb = new StringBuffer();
		for( int i = 0; i < value.length; i++ ){
			if( i > 0 )
				sb.append( " " );
			sb.append( toHex(value[i]) );
		}
		return sb.toString();
	}

	public static final String toHex( byte value ){
		// toHexString sign-extends, so only the last two digits are kept: -1 gives FF and 10 gives
		// 0A.
		String ret = Integer.toHexString( value ).toUpperCase();
		if( ret.length() == 1 )
			ret = "0" + ret;
		return ret.substring( ret.length()-2 );
	}

	public static final String toJavaType( String type ){
		if( type.equals( "V" ) ) return "void";
		if( type.equals( "B" ) ) return "byte";
		if( type.equals( "C" ) ) return "char";
		if( type.equals( "D" ) ) return "double";
		if( type.equals( "F" ) ) return "float";
		if( type.equals( "I" ) ) return "int";
		if( type.equals( "J" ) ) return "long";
		if( type.equals( "S" ) ) return "short";
		if( type.equals( "Z" ) ) return "boolean";

		if( type.startsWith( "[" ) )
			return toJavaType( type.substring( 1 ) ) + "[]";
		if( type.startsWith( "L" ) )
			return type.substring( 1, type.length() - 1 ).replace( '/', '.' );

		return "";
	}

	public static final String toClassName( String type ){
		if( type.startsWith( "L" ) && type.endsWith( ";" ) )
			return type.substring( 1, type.length() - 1 );

		if( type.startsWith( "[" ) ){
			int i = 0;
			while ( type.charAt( i ) == '[' ) i++;
			return toClassName( type.substring( i ) );
		}

		// primitive types have no class name
		char c = type.charAt( 0 );
		if( c == 'B' || c == 'C' || c == 'D' ) return null;
		if( c == 'F' || c == 'I' || c == 'J' ) return null;
		if( c == 'S' || c == 'Z' || c == 'V' ) return null;

		return type;
	}


	public static final Vector parseParamTypes( String desc ){
		Vector v = new Vector();
		int i = 0;
		if( desc.charAt(i) == '(' ) i++;
		// The return type after ) is also collected. For ([Ljava/lang/String;II[[[ID)V the result
		// is [Ljava/lang/String;, I, I, [[[I, D, V.
		while( i < desc.length() - 1 ){
			String s = null;
			if (desc.charAt(i) == ')') i++;
			s = parseTypeAt( desc, i );
			v.addElement( s );
			i += s.length();
		}
		return v;
	}

	private final static String parseTypeAt( String type, int i ){
		// Brackets are kept in the result, and an object type runs through its semicolon.
		int from = i;
		while (type.charAt(i) == '[') i++; 		// 配列の場合

		char c = type.charAt(i);
		if (c == 'B'||c=='C'||c=='D'||c=='F'||c=='I'||c=='J'||c=='S'||c=='Z'){
			i++;
		}else if (c == 'L'){
			while (type.charAt(i) != ';') i++;
			i++;
		}else if (c == 'V'){
			i++;
		}
		return type.substring( from, i );
	}

	private TypeUtil(){
	}
	
	public static final void demo( String argv[] ){
		String desc = "([Ljava/lang/String;II[[[ID)V";
		Vector v = parseParamTypes( desc );
		System.out.println( join( v, " " ) );
	}
}
