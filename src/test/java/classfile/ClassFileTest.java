package classfile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;

public class ClassFileTest {

    @Test
    public void mainWritesAnIdenticalCopy() throws Exception {
        File in = new File(fixture.Sample.class.getResource("Sample.class").toURI());
        File out = File.createTempFile("Sample", ".class");
        out.deleteOnExit();
        ClassFile.main(new String[] { in.getPath(), out.getPath() });
        assertArrayEquals(Files.readAllBytes(in.toPath()), Files.readAllBytes(out.toPath()));
    }

    @Test
    public void readRefusesAnIllegalMagicNumber() throws Exception {
        try {
            new ClassFile().read(new ByteArrayInputStream("not a class file".getBytes()));
            fail();
        } catch (IOException e) {
            if (!e.getMessage().startsWith("Illegal magic number"))
                throw e;
        }
    }
}
