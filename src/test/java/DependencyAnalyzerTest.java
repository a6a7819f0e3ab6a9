/*
 * Tests for DependencyAnalyzer, PrefixFilter and TypeUtil. They cover the report that main prints,
 * the discovered classes and native libraries that analyze collects, and how a PrefixFilter
 * removes matching names from discovery. They also check how TypeUtil splits method descriptors
 * into type strings and pulls class names out of them. The fixture classes are looked up as class
 * files under the Result base directory.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

import classfile.TypeUtil;

public class DependencyAnalyzerTest {

    @Test
    public void mainListsAnalyzedAndDiscoveredClasses() {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        PrintStream old = System.out;
        // System.out is swapped for a buffer so main's printed report can be asserted, and the
        // finally block restores the original stream even if main throws.
        System.setOut(new PrintStream(buf));
        try {
            DependencyAnalyzer.main(new String[] { "fixture.Sample", "fixture.Missing" });
        } finally {
            System.setOut(old);
        }
        String out = buf.toString();
        assertTrue(out, out.contains("Analyzing fixture/Sample..."));
        // fixture.Missing has no class file, so main must report it and keep going rather than
        // fail, and it is still numbered second in the list.
        assertTrue(out, out.contains("File Result/fixture/Missing.class does not found."));
        assertTrue(out, out.contains("Base directory: Result"));
        assertTrue(out, out.contains("1\tfixture.Sample\n2\tfixture.Missing\n"));
        // fixture.Loader was not passed as an argument, so it has to be found by analysis before
        // it can appear in the listing.
        assertTrue(out, out.contains("\tfixture.Loader\n"));
    }

    @Test
    public void analyzeFindsLibrariesAndLoadedClassesAndSkipsPrefixes() {
        Vector names = new Vector(Arrays.asList("fixture.Loader"));
        Vector discovered = new Vector();
        Vector libraries = new Vector();
        DependencyAnalyzer analyzer = new DependencyAnalyzer("Result");
        analyzer.analyze(names, 0, discovered, libraries);
        // libraries must hold exactly one entry, zip, which matches the System.loadLibrary call
        // that the code-listing test finds in Loader.
        assertEquals(Arrays.asList("zip"), libraries);
        assertTrue(discovered.toString(), discovered.contains("fixture.plugin.Plugin"));
        assertTrue(discovered.toString(), discovered.contains("fixture.Sample"));
        // Classes under java. must never show up as discovered, even before any filter is set.
        for (int i = 0; i < discovered.size(); i++)
            assertFalse(discovered.toString(), discovered.elementAt(i).toString().startsWith("java."));

        // With a fixture.plugin. prefix, the same analysis must drop Plugin while still finding
        // Sample.
        PrefixFilter filter = new PrefixFilter();
        filter.setPrefixes(new String[] { "fixture.plugin." });
        analyzer.setFilter(filter);
        // Only discovered is cleared and libraries is reused, so the second run checks discovered
        // classes alone.
        discovered.clear();
        analyzer.analyze(names, 0, discovered, libraries);
        assertFalse(discovered.toString(), discovered.contains("fixture.plugin.Plugin"));
        assertTrue(discovered.toString(), discovered.contains("fixture.Sample"));
    }

    @Test
    public void descriptorsSplitIntoTypesAndPrimitivesHaveNoClassName() {
        // Parameter types come back in order with the return type appended last, and array
        // brackets stay part of their type, so [[J is one entry.
        assertEquals(Arrays.asList("[Ljava/lang/String;", "I", "[[J", "Lfixture/Sample;", "V"),
                TypeUtil.parseParamTypes("([Ljava/lang/String;I[[JLfixture/Sample;)V"));
        assertEquals(Arrays.asList("I"), TypeUtil.parseParamTypes("()I"));
        assertEquals("java/lang/String", TypeUtil.toClassName("[[Ljava/lang/String;"));
        assertEquals("fixture/Sample", TypeUtil.toClassName("Lfixture/Sample;"));
        // Descriptors of primitives or primitive arrays give null, while object types and object
        // arrays lose all brackets and the L and ; around the name.
        assertNull(TypeUtil.toClassName("[J"));
        assertNull(TypeUtil.toClassName("V"));
    }

    @Test
    public void prefixFilterMatchesLeadingPackages() {
        PrefixFilter filter = new PrefixFilter();
        filter.setPrefixes(new String[] { "java.", "javax.swing." });
        assertTrue(filter.matches("javax.swing.JFrame"));
        assertFalse(filter.matches("javax.sound.sampled.Line"));
        // A null name and a null prefix list each give false instead of an exception.
        assertFalse(filter.matches(null));
        filter.setPrefixes(null);
        assertFalse(filter.matches("java.lang.Object"));
    }
}
