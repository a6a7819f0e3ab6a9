/*
 * Tests for reading, disassembling and writing class files, using the compiled fixture classes
 * found on disk next to their Class objects. They check that a read followed by a write gives a
 * byte-identical copy and that a bad header is refused. They also check that Code attributes list
 * call targets and array dimensions, and that a constant interned into the pool is found again at
 * its returned index after a write and reread.
 */
package classfile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;

import fixture.Loader;
import fixture.Sample;

public class ClassFileTest {

    static File fileOf(Class c) throws Exception {
        // The .class resource must be a plain file on disk, because toURI has to yield a path that
        // File accepts.
        return new File(c.getResource(c.getSimpleName() + ".class").toURI());
    }

    static ClassFile read(File f) throws Exception {
        ClassFile classFile = new ClassFile();
        classFile.readFile(f.getPath());
        return classFile;
    }

    @Test
    public void mainWritesAnIdenticalCopy() throws Exception {
        for (Class c : new Class[] { Sample.class, Loader.class }) {
            File in = fileOf(c);
            File out = File.createTempFile("Copy", ".class");
            out.deleteOnExit();
            // main copies the first path to the second, so byte equality shows that parsing and
            // rewriting keep every byte, including the constants that are held raw.
            ClassFile.main(new String[] { in.getPath(), out.getPath() });
            assertArrayEquals(Files.readAllBytes(in.toPath()), Files.readAllBytes(out.toPath()));
        }
    }

    @Test
    public void readRefusesAnIllegalMagicNumber() throws Exception {
        try {
            // The input starts with text instead of the class-file magic, so read must throw an
            // IOException whose message begins with Illegal magic number, and any other
            // IOException is rethrown to fail the test.
            new ClassFile().read(new ByteArrayInputStream("not a class file".getBytes()));
            fail();
        } catch (IOException e) {
            if (!e.getMessage().startsWith("Illegal magic number"))
                throw e;
        }
    }

    @Test
    public void codeListingShowsCallsAndArrayDimensions() throws Exception {
        ClassFile classFile = read(fileOf(Loader.class));
        ConstantPool pool = classFile.getConstantPool();
        ElementList methods = classFile.getMethods();
        StringBuffer listing = new StringBuffer();
        // Each method's attributes are scanned, and only those whose pool name is Code are
        // disassembled. Row 0 of describe holds the instruction lines, which are joined with
        // newlines.
        for (short k = 0; k < methods.size(); k++) {
            ElementList attributes = ((MethodRef) methods.get(k)).getAttributes();
            for (short j = 0; j < attributes.size(); j++) {
                Attribute attribute = (Attribute) attributes.get(j);
                if (attribute.getName(pool).equals("Code"))
                    listing.append(TypeUtil.join(new CodeAttribute(attribute).describe(pool)[0], "\n"));
            }
        }
        String s = listing.toString();
        assertTrue(s, s.contains("invokestatic METHOD java/lang/System loadLibrary (Ljava/lang/String;)V"));
        assertTrue(s, s.contains("multianewarray CLASS [[I dim 2"));
        // The (?s) flag lets .* cross lines. The pattern requires an invokedynamic with a numeric
        // operand, followed on the very next line, after two two-character columns, by a putstatic
        // to Loader's task field.
        assertTrue(s, s.matches("(?s).*invokedynamic \\d+\n.. .. putstatic FIELD fixture/Loader task .*"));
    }

    @Test
    public void internedConstantIsWrittenAtItsIndex() throws Exception {
        ClassFile classFile = read(fileOf(Sample.class));
        // intern returns the pool index of the new entry, and rereading the written file must give
        // back the same text at that index.
        short index = classFile.getConstantPool().intern(new Utf8Constant("interned"));
        File out = File.createTempFile("Sample", ".class");
        out.deleteOnExit();
        classFile.writeFile(out.getPath());
        Utf8Constant back = (Utf8Constant) read(out).getConstantPool().getEntry(index);
        assertEquals("interned", back.getText());
    }
}
