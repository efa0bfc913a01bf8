/*
 * Runs one save-and-restore round trip for a crosstab and prints what it sees. The first context
 * records a base state, takes edits, and saves only what differs as an ObjectNode. A second
 * context on the same query manager and catalog reads that node back and applies it, binding the
 * view into the catalog. The code then searches the catalog, asks whether two view names exist,
 * and shows the error a presentation type without a view raises.
 */
package oracle.dss.thin.beans.presentationBuilder;

import javax.naming.NamingEnumeration;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

import catalog.MemoryCatalog;
import oracle.dss.bicontext.BIContext;
import oracle.dss.dataSource.client.QueryManager;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.thin.beans.dataView.Presentation;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * The README's example: saves what changed in a crosstab's context, restores it into a second
 * context, applies it to the catalog stand-in and checks names against the catalog.
 */
public class Example {
	public static void main(String[] args) throws Exception {
		QueryManager queryManager = new QueryManager();
		MemoryCatalog catalog = new MemoryCatalog();

		// establishBaseState comes before the edits, so the saved node holds the edited fields and
		// not every field.
		PresentationCustomizerContext first = context(queryManager, catalog);
		first.establishBaseState();
		first.setViewLocation("SalesByRegion");
		first.setDescription("Quarterly sales by region");
		first.setKeywords("sales region");
		// Passing false compares against the base snapshot rather than the checkpoint.
		ObjectNode state = first.getStateAsObjectNode("pb", false);
		System.out.println("Saved state " + state.getName() + ":");
		// Only keys that were saved are printed; a key that is absent means the field was
		// unchanged or was not saved.
		for (String key : new String[] { "md", "vt", "lc", "kd", "dc", "qy",
				"ps" }) {
			PropertyNode property = state.getProperty(key);
			if (property != null)
				System.out.println("  " + key + " = "
						+ property.getValueAsString());
		}

		PresentationCustomizerContext second = context(queryManager, catalog);
		second.establishBaseState();
		// The second context also took a base state first, so any key the node lacks falls back to
		// that snapshot.
		second.setStateAsObjectNode(state, false);
		second.apply();
		// MemoryCatalog puts object_name on every binding, and plain SearchControls makes this
		// match case-sensitive.
		NamingEnumeration found = catalog.search("", new BasicAttributes(
				"object_name", "SalesByRegion"), new SearchControls());
		while (found.hasMore()) {
			SearchResult result = (SearchResult) found.next();
			System.out.println("Catalog holds " + result.getName() + ", a "
					+ result.getObject().getClass().getSimpleName() + ":");
			for (NamingEnumeration attrs = result.getAttributes().getAll(); attrs
					.hasMore();)
				System.out.println("  " + attrs.next());
		}

		// Only the case differs from the bound name; the tests expect isFileExists to ignore case
		// here.
		second.setViewLocation("SALESBYREGION");
		System.out.println("isFileExists(SALESBYREGION): "
				+ second.isFileExists());
		second.setViewLocation("CostsByRegion");
		System.out.println("isFileExists(CostsByRegion): "
				+ second.isFileExists());

		try {
			// Presentation builds no view for "pie", so linking it is expected to fail with error
			// code 19012.
			second.setPresentation(new Presentation("pie"));
		} catch (ThinException e) {
			System.out.println("Presentation \"pie\": error "
					+ e.getErrorCode() + ": " + e.getMessage());
		}
	}

	/**
	 * The query manager is set before the presentation because a new crosstab view has no data
	 * source, and linking such a view without a query manager fails.
	 */
	private static PresentationCustomizerContext context(QueryManager qm,
			BIContext catalog) throws ThinException {
		PresentationCustomizerContext ctx = new PresentationCustomizerContext();
		ctx.setQueryManager(qm);
		ctx.setRootContext(catalog);
		ctx.setPresentation(new Presentation("crosstab"));
		return ctx;
	}
}
