/*
 * Catalog that views are bound into. rebind stores an object with attributes under a name, and
 * search returns the bindings whose attributes match.
 */
package oracle.dss.bicontext;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.SearchControls;

/**
 * The catalog that views are saved in.
 */
public interface BIContext {
	void rebind(String name, Object obj, Attributes attrs)
			throws NamingException;

	NamingEnumeration search(String name, Attributes matchingAttributes,
			SearchControls cons) throws NamingException;
}
