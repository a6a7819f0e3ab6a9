/*
 * Parses a whole class file into fields in the order the format lays it out and writes the same
 * pieces back in that order. read checks the magic number, then fills the constant pool, access
 * flags, this and super class indexes, and the interface, field, method and attribute lists.
 * writeFile mirrors each step, so a read followed by a write copies the file. The four lists are
 * built with element classes loaded once by name and cached in static fields.
 */
package classfile;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ClassFile implements Opcodes {

    protected int magic;
    protected short minorVersion;
    protected short majorVersion;

    protected ConstantPool constantPool = new ConstantPool();

    protected AccessFlags accessFlags = new AccessFlags();
    protected short thisClass;
    protected short superClass;

    protected ElementList interfaces, fields, methods, attributes;

    {
        // Each element class is loaded on first use and reused by later instances; a missing class
        // raises NoClassDefFoundError.
        this.interfaces = new ElementList( interfaceClass != null ? interfaceClass : ( interfaceClass = loadClassOrFail( "classfile.InterfaceRef" ) ) );
        this.fields =     new ElementList( fieldClass != null ? fieldClass : ( fieldClass = loadClassOrFail( "classfile.FieldInfo" ) ) );
        this.methods =    new ElementList( methodClass != null ? methodClass : ( methodClass = loadClassOrFail( "classfile.MethodRef" ) ) );
        this.attributes = new ElementList( attributeClass != null ? attributeClass : ( attributeClass = loadClassOrFail( "classfile.Attribute" ) ) );
    }

    public synchronized void readFile( String filename ) throws Exception {
        read( new FileInputStream( filename ) );
    }

    public synchronized void read( InputStream src ) throws Exception {
        DataInput in = new DataInputStream( src );

        this.magic = in.readInt();
        // Anything but 0xcafebabe stops parsing before the constant pool is read, with the bad
        // value shown in hex.
        if( magic != 0xcafebabe )
            throw new IOException( "Illegal magic number '0x" + Integer.toHexString( magic ) + "'" );

        this.minorVersion = in.readShort();
        this.majorVersion = in.readShort();

        // The steps must stay in this order because each one reads the next bytes of the stream.
        constantPool.read( in );

        accessFlags.read( in );

        this.thisClass = in.readShort();
        this.superClass = in.readShort();

        interfaces.read( in );
        fields.read( in );
        methods.read( in );
        attributes.read( in );

        // The stream is closed here only when every part was read.
        src.close();
    }

    public synchronized void writeFile( String filename ) throws Exception {
        FileOutputStream out = new FileOutputStream( filename );
        DataOutput o = new DataOutputStream( out );

        o.writeInt( magic );
        o.writeShort( minorVersion );
        o.writeShort( majorVersion );

        constantPool.write( o );

        accessFlags.write( o );

        o.writeShort( thisClass );
        o.writeShort( superClass );

        interfaces.write( o );
        fields.write( o );
        methods.write( o );
        attributes.write( o );

        out.close();
    }

    public int getMagic() {
        return this.magic;
    }

    public short getMinorVersion() {
        return this.minorVersion;
    }

    public short getMajorVersion() {
        return this.majorVersion;
    }

    public short getThisClass() {
        return this.thisClass;
    }

    public short getSuperClass() {
        return this.superClass;
    }

    public AccessFlags getAccessFlags() {
        return accessFlags;
    }

    public ConstantPool getConstantPool() {
        return constantPool;
    }

    /**
     * Returns the same object as getConstantPool, typed as its ElementList base.
     */
    public ElementList getConstantPoolTable() {
        return constantPool;
    }

    public ElementList getInterfaces() {
        return interfaces;
    }

    public ElementList getFields() {
        return fields;
    }

    public ElementList getMethods() {
        return methods;
    }

    public ElementList getAttributes() {
        return attributes;
    }

    /*
     * Reads the class file given as first argument and writes it to the second.
     */
    public static void main( String[] args ) {
        try {
            ClassFile classFile = new ClassFile();

            // Expects a source and a destination path; any failure, including missing arguments,
            // is printed instead of thrown.
            classFile.readFile( args[0] );
            classFile.writeFile( args[1] );
        } catch( Exception x ) {
            System.out.println( x );
        }
    }

    /**
     * Turns ClassNotFoundException into the unchecked NoClassDefFoundError carrying the same
     * message.
     */
    static Class loadClassOrFail( String className ) {
        try {
            return Class.forName( className );
        } catch( ClassNotFoundException e ) {
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }

    private static Class interfaceClass, fieldClass, methodClass, attributeClass;
}
