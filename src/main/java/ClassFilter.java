/*
 * Holds class-name prefixes behind an abstract matches test and can enumerate them in order.
 */
import java.util.Enumeration;

public abstract class ClassFilter {

    protected String[] prefixes = new String[0];

    public void setPrefixes( String[] strings ) {
        prefixes = strings;
    }

    public void setPrefixesFrom( ClassFilter filter ) {
        prefixes = filter.getPrefixes();
    }

    public String[] getPrefixes() { return prefixes; }

    public abstract boolean matches( String name );

    /**
     * The Enumeration reads the prefixes field on every call, so it follows whatever array is set
     * at that moment.
     */
    public Enumeration enumerate() {
        return new Enumeration() {
            private int pos = 0;

            public final boolean hasMoreElements() {
                return pos < prefixes.length;
            }

            public final Object nextElement() {
                return prefixes[pos++];
            }
        };
    }
}
