/*
 * Reads compiled class files from a base directory and collects the class names and native library
 * names they depend on. analyze walks the given class names from a start index and parses each
 * file with ClassFile. It stores that file's constant pool in a field that the method and code
 * scans then read. Every class name, from class references, field types, method descriptors or
 * forName-style calls, passes through addClassName, which drops primitives, filtered prefixes and
 * duplicates before appending to the caller's discovered vector.
 */
import classfile.ClassFile;
import classfile.ConstantPool;
import classfile.FieldInfo;
import classfile.TypeUtil;
import classfile.ClassRef;
import classfile.CodeAttribute;
import classfile.MethodRef;
import classfile.Attribute;
import classfile.ElementList;
import classfile.Utf8Constant;
import classfile.PoolEntry;

import java.io.FileNotFoundException;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

public class DependencyAnalyzer
{
  /**
   * Set per class file by analyzeClassFile and read by analyzeMethod and scanCodeAttribute, so it
   * always refers to the file being scanned.
   */
  ConstantPool constantPool;
  /**
   * Starts with the java. and javax.swing. prefixes; setFilter replaces only its prefix array.
   */
  private PrefixFilter filter = new PrefixFilter();
  Vector analyzedClasses;
  Vector discoveredClasses;
  Vector libraries;
  private String baseDir;
  
  public DependencyAnalyzer( String base ){
    baseDir = base;
    filter.setPrefixes( PrefixFilter.SKIP_PREFIXES );
  }
  
  
  /**
   * 依存関係を分析する。
   */
  public void analyze( Vector classNames, int from,
                       Vector discoveredClassNames, Vector libraryNames ){
    
    // keep the given vectors; results are added to them
    analyzedClasses = classNames;
    discoveredClasses = discoveredClassNames;
    libraries = libraryNames;
    
    if( classNames == null || classNames.size() == 0 )
      return;
    
    if( from >= classNames.size() ) // nothing to do
      return;

    for( int i = from; i < classNames.size(); i++ ){
      String className = classNames.elementAt( i ).toString().replace('.', '/');
      // For example base Result and name a.b.C give Result/a/b/C.class, with backslashes in the
      // base turned to slashes.
      String filename = baseDir.replace('\\', '/') + "/" + className + ".class";
      System.out.println( "Analyzing " + className + "..." );
      
      // A missing or unreadable file is reported and the loop moves on to the next name.
      try{
        analyzeClassFile( filename );
      }catch( FileNotFoundException e ){
        System.out.println( "File " + filename + " does not found." );
      }catch( Exception e ){
        System.out.println( e + " when analyzing " + filename + "." );
        e.printStackTrace();
      }
    }
    return;
    
  }
  
  
  private final void analyzeClassFile( String filename ) throws Exception {
    ClassFile classFile = new ClassFile();
    classFile.readFile( filename );
    this.constantPool = classFile.getConstantPool();
    
    // skip index 0
    for( short i = 1; i < this.constantPool.size(); i++ ){
      PoolEntry c = this.constantPool.get( i );
      // The second slot of each long or double constant is null, so it is skipped here.
      if( c == null )
        continue; // skip 
      String description[][] = c.describe( this.constantPool );
      if( c instanceof ClassRef ){
        // A class reference contributes the second cell of the first row of its description.
        addClassName( description[ 0 ][ 1 ] );
      }
    }
    
    // get fields
    ElementList fields = classFile.getFields();
    for( short i = 0; i < fields.size(); i++ ){
      FieldInfo field = (FieldInfo) fields.get( i );
      short descriptorIndex = field.getDescriptorIndex();
      Utf8Constant descriptor =
          (Utf8Constant) this.constantPool.getEntry( descriptorIndex );
      // A field descriptor such as Ljava/util/List; becomes java.util.List in addClassName;
      // primitive descriptors are dropped.
      addClassName( descriptor.getText() );
    }
    
    // get methods
    ElementList methods = classFile.getMethods();
    for( short k = 0; k < methods.size(); k++ ){
      MethodRef method = (MethodRef) methods.get( k );
      short descriptorIndex = method.getDescriptorIndex();
      Utf8Constant d =
          (Utf8Constant) this.constantPool.getEntry( descriptorIndex );
      // parseParamTypes also returns the return type after the closing parenthesis, so it is
      // registered too; V yields nothing.
      Vector v = TypeUtil.parseParamTypes( d.getText() );
      
      for( int j=0; j<v.size(); j++ ){
        addClassName( (String)v.elementAt( j ) );
      }
      
      //get code
      try{
        // A failure in one method's code is printed and the remaining methods are still scanned.
        analyzeMethod( method );
      }catch( Exception e ){
        e.printStackTrace();
      }
    }

  }
  
  /**
   * Only attributes named Code are scanned; their code rows are the first row of the CodeAttribute
   * description, resolved with the current constant pool.
   */
  private final void analyzeMethod( MethodRef mr ) throws Exception {
    ElementList attributes = mr.getAttributes();
    for( short j = 0; j < attributes.size(); j++ // for each attribute
       ){
      Attribute attribute = (Attribute)attributes.get( j );
      String name = attribute.getName( constantPool );
      if( name.equals( "Code" ) ){ // found the Code attribute
        CodeAttribute ca = new CodeAttribute( attribute );
        scanCodeAttribute( ca.describe( constantPool )[ 0 ] );
      }
    }
  }
  
  /**
   * Code属性に含まれる命令を解析し、loadLibraryの呼び出し（Native関数）や、
   * forName の呼び出し（クラスの動的ロード）の命令を見つけ出す。
   * 見つかった型名は discoveredClasses に、ライブラリ名は libraries に追加される。
   */
  private final void scanCodeAttribute( String codeLines[] ){
    // Rows are split on whitespace: the first two tokens are skipped, the third is the opcode, and
    // for invokestatic the fifth is the called name. Scanning starts at row 3, the same lower
    // bound findPrecedingLdc uses.
    for( int j = 3; j < codeLines.length; j++ ){
      if( codeLines[ j ] == null )
        continue;
      // stop at the exceptions table
      if( codeLines[ j ].startsWith( "ExceptionsTable" ) )
        return;
      StringTokenizer stz = new StringTokenizer( codeLines[ j ] );
      stz.nextToken(); // skip first token
      stz.nextToken(); // skip second token
      if( stz.hasMoreTokens() ){
        if( stz.nextToken().equals( "invokestatic" ) ){ // found invokestatic
          stz.nextToken(); // skip two tokens
          stz.nextToken();
          String name = stz.nextToken(); // get the call name
          if( name.startsWith( "loadLibrary" ) ){
            String n = findPrecedingLdc( codeLines, j );
            // Library names are kept once each, in the order first found.
            if( n != null && !libraries.contains( n ) )
              libraries.addElement( n );
          }else if( name.startsWith( "class$" ) || name.startsWith( "forName" ) ){
            String n = findPrecedingLdc( codeLines, j );
            if( n != null ){
              try{
                // The name is registered only if Class.forName can load it in the running JVM; any
                // failure is swallowed.
                Class.forName( n );
                addClassName( n );
              }catch( Exception e ){
              }
            }
          }
        }
      }
    } // for j
  }


  /**
   * 逆方向に命令列を調べてldcを探し、そのオペランドを返す。見つからなければ null。
   */
  private final String findPrecedingLdc( String codeLines[], int startLine  ) throws
      NumberFormatException {
    // Walks backward from the row just above the call, so the nearest ldc wins; its fifth token is
    // returned as written.
    for( int k = startLine - 1; k >= 3; k-- ){
      StringTokenizer stz2 = new StringTokenizer( codeLines[ k ] );
      stz2.nextToken(); // skip first token
      stz2.nextToken(); // skip second token
      if( stz2.hasMoreTokens() ){
        if( stz2.nextToken().equals( "ldc" ) ){
          stz2.nextToken(); // skip one token
          return stz2.nextToken();
        }
      }
    }
    return null;
  }


  /**
   * 型名を登録する。
   */
  private final void addClassName( String s ){
    // For example [Ljavax/swing/JButton; becomes javax/swing/JButton, then javax.swing.JButton,
    // which the default prefixes filter out.
    String classname = TypeUtil.toClassName( s );
    if( classname == null )
      return;
    String classnameP = classname.replace( '/', '.' );
    if( filter != null && filter.matches( classnameP ) )
      return; // skip prefixed classes
    if( analyzedClasses.contains( classnameP ) )
      return; // skip already analyzed classes
    if( discoveredClasses.contains( classnameP ) )
      return; // skip already discovered classes
    discoveredClasses.addElement( classnameP );
  }
  
  public void setFilter( ClassFilter filter )
  {
    // Only the prefix array reference is taken; matching still uses this analyzer's own
    // PrefixFilter, whatever matches the given filter defines.
    this.filter.setPrefixesFrom( filter );
  }
  
  public static void main( String s[] ){
    if( s.length < 1 ){
      System.out.println( "Usage: java CompleteAnalyzer QualifiedClassName" );
      System.out.println();
      return ;
    }
    // Every argument is a class name to analyze; results are printed as numbered lists, starting
    // at 1, of analyzed and discovered classes.
    Vector v = new Vector();
    Vector discoveredClassNames = new Vector();
    Vector libraryNames = new Vector();
    for( int i = 0; i < s.length; i++ ){
      v.addElement( s[ i ] );
    }
    
    String baseDir = "Result";
    DependencyAnalyzer analyzer = new DependencyAnalyzer( baseDir );
    analyzer.analyze( v, 0, discoveredClassNames, libraryNames );
    
    System.out.println( "\nBase directory: " + baseDir );
    System.out.println( "\nAnalyzed classes:" );
    Enumeration e1 = v.elements();
    int count = 1;
    while( e1.hasMoreElements() ){
      System.out.println( "" + ( count++ ) + "\t" + e1.nextElement() );

    }

    System.out.println( "\nDiscovered classes in bytecode:" );
    Enumeration e2 = discoveredClassNames.elements();
    int count2 = 1;
    while( e2.hasMoreElements() ){
      System.out.println( "" + ( count2++ ) + "\t" + e2.nextElement() );
    }
  }
  
  
}
