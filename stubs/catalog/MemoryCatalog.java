/*
 * Stand-in for the catalog server behind BIContext, which can't be had here: an in-memory
 * catalog for the tests and the example. Not part of the library.
 */
package catalog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

import oracle.dss.bicontext.BIContext;
import oracle.dss.bicontext.BISearchControls;

public class MemoryCatalog implements BIContext {
	private Map<String, Object> m_objects = new LinkedHashMap<>();

	private Map<String, Attributes> m_attributes = new LinkedHashMap<>();

	// Stores the object and its attributes, with object_name set to the name.
	public void rebind(String name, Object obj, Attributes attrs) {
		// A null attrs leaves the name with only object_name and drops any attributes it had
		// before, unlike JNDI's DirContext.rebind, where a null attrs keeps the existing
		// attributes of an object already bound under that name.
		Attributes stored = attrs == null ? new BasicAttributes()
				: (Attributes) attrs.clone();
		stored.put("object_name", name);
		m_objects.put(name, obj);
		m_attributes.put(name, stored);
	}

	// The bindings directly under name ("" is the root) that hold every matching value.
	public NamingEnumeration search(String name, Attributes matchingAttributes,
			SearchControls cons) throws NamingException {
		boolean ignoreCase = cons instanceof BISearchControls
				&& !((BISearchControls) cons).isCaseSensitive();
		String folder = name.length() == 0 ? "" : name + "/";
		List<SearchResult> results = new ArrayList<>();
		for (Map.Entry<String, Attributes> entry : m_attributes.entrySet()) {
			String key = entry.getKey();
			if (key.startsWith(folder)
					&& key.indexOf('/', folder.length()) < 0
					&& matches(entry.getValue(), matchingAttributes, ignoreCase))
				results.add(new SearchResult(key.substring(folder.length()),
						m_objects.get(key), entry.getValue()));
		}
		Iterator<SearchResult> it = results.iterator();
		return new NamingEnumeration<SearchResult>() {
			public boolean hasMore() {
				return it.hasNext();
			}

			public SearchResult next() {
				return it.next();
			}

			public boolean hasMoreElements() {
				return it.hasNext();
			}

			public SearchResult nextElement() {
				return it.next();
			}

			public void close() {
			}
		};
	}

	private static boolean matches(Attributes stored, Attributes matching,
			boolean ignoreCase) throws NamingException {
		for (NamingEnumeration<? extends Attribute> all = matching.getAll(); all
				.hasMore();) {
			Attribute want = all.next();
			Attribute have = stored.get(want.getID());
			if (have == null)
				return false;
			String value = String.valueOf(want.get());
			boolean found = false;
			for (NamingEnumeration<?> values = have.getAll(); values.hasMore();) {
				String held = String.valueOf(values.next());
				found |= ignoreCase ? held.equalsIgnoreCase(value) : held
						.equals(value);
			}
			if (!found)
				return false;
		}
		return true;
	}
}
