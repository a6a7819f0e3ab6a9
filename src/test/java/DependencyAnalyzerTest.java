import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class DependencyAnalyzerTest {

    @Test
    public void mainListsAnalyzedAndDiscoveredClasses() {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        PrintStream old = System.out;
        System.setOut(new PrintStream(buf));
        try {
            DependencyAnalyzer.main(new String[] { "fixture.Sample", "fixture.Missing" });
        } finally {
            System.setOut(old);
        }
        String out = buf.toString();
        assertTrue(out, out.contains("Analyzing fixture/Sample..."));
        assertTrue(out, out.contains("File Result/fixture/Missing.class does not found."));
        assertTrue(out, out.contains("Base directory: Result"));
        assertTrue(out, out.contains("1\tfixture.Sample\n2\tfixture.Missing\n"));
        assertTrue(out, out.contains("\tfixture.Loader\n"));
    }
}
