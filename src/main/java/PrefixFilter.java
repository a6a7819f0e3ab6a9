/**
 * True when the name starts with any configured prefix; a null name or prefix array never matches.
 */
public class PrefixFilter extends ClassFilter
{
	static final String SKIP_PREFIXES[] = {
	    "java.",
	    "javax.swing.",
	};

	public boolean matches( String name )
	{
		if( prefixes == null || name == null )
			return false;

		for( int i = prefixes.length; --i >= 0; ){
			if( name.startsWith( prefixes[i] ) )
				return true;
		}
		return false;
	}
}
