/*
 * Exercises PresentationCustomizerContext. The tests cover linking a presentation to its query and
 * dataview child contexts, and saving and restoring state through base and checkpoint snapshots.
 * They also cover applying a view into a MemoryCatalog, name lookups, resource strings and error
 * logging, cleanup, and relinking through the dependency restorer. Each test builds its own
 * contexts. They share one QueryManager, whose createQuery returns a new Query on every call.
 */
package oracle.dss.thin.beans.presentationBuilder;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

import catalog.MemoryCatalog;
import oracle.dss.bicontext.BIContext;
import oracle.dss.dataSource.client.QueryManager;
import oracle.dss.dataSource.common.Query;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.thin.beans.crosstabCustomizer.CrosstabCustomizerContext;
import oracle.dss.thin.beans.dataView.Presentation;
import oracle.dss.thin.beans.graphCustomizer.GraphCustomizerContext;
import oracle.dss.util.xml.ObjectNode;

import org.junit.Test;

public class PresentationCustomizerContextTest {
	/**
	 * Shared by every context a test makes; since createQuery gives a fresh Query each time,
	 * contexts never share a query by accident.
	 */
	private QueryManager m_queryManager = new QueryManager();

	/**
	 * Sets the query manager before the presentation, because linking a view that has no data
	 * source and no query manager fails, as linkErrors shows; no root context or snapshot is set
	 * here.
	 */
	private PresentationCustomizerContext context(String type)
			throws ThinException {
		PresentationCustomizerContext ctx = new PresentationCustomizerContext();
		ctx.setQueryManager(m_queryManager);
		ctx.setPresentation(new Presentation(type));
		return ctx;
	}

	/**
	 * Reaches the Query the query customizer holds, so tests can check whether linking reused or
	 * replaced it.
	 */
	private static Query query(PresentationCustomizerContext ctx)
			throws ThinException {
		return ctx.getQueryCustomizerContext().getQueryContext();
	}

	/**
	 * Returns null for an absent key, so assertions can tell a key left out of the node from one
	 * saved with a value.
	 */
	private static String value(ObjectNode node, String name) {
		return node.getProperty(name) == null ? null : node.getProperty(name)
				.getValueAsString();
	}

	@Test
	public void createLoadsBundle() {
		assertEquals("The presentation has no view of a supported type",
				new PresentationCustomizerContext().getResourceString("19012"));
	}

	@Test
	public void linkPresentation() throws ThinException {
		PresentationCustomizerContext ctx = new PresentationCustomizerContext();
		ctx.setQueryManager(m_queryManager);
		Presentation crosstab = new Presentation("crosstab");
		Query query = new Query();
		// The query is put behind the view before linking, so the assertSame below shows the
		// customizer reused the view's own data source.
		crosstab.getView().setDataSource(query);
		ctx.setPresentation(crosstab);
		assertEquals(PresentationCustomizerContext.CROSSTAB, ctx.getViewType());
		assertSame(query, query(ctx));
		assertTrue(ctx.getDataviewPageContext() instanceof CrosstabCustomizerContext);

		// A new graph view has no data source, so a query other than the first is expected, along
		// with a graph page context.
		ctx.setPresentation(new Presentation("graph"));
		assertEquals(PresentationCustomizerContext.GRAPH, ctx.getViewType());
		assertNotSame(query, query(ctx));
		assertTrue(ctx.getDataviewPageContext() instanceof GraphCustomizerContext);

		// Unlinking is expected to drop both child contexts, read here through package-visible
		// fields since the test shares the package.
		ctx.setPresentation(null);
		assertNull(ctx.m_queryCustomizerContext);
		assertNull(ctx.m_dataViewContext);
	}

	@Test
	public void linkErrors() {
		PresentationCustomizerContext ctx = new PresentationCustomizerContext();
		try {
			// Presentation builds no view for "pie", so linking should fail with code 19012 and
			// the bundle text for that key as its message.
			ctx.setPresentation(new Presentation("pie"));
			fail();
		} catch (ThinException e) {
			assertEquals("19012", e.getErrorCode());
			assertEquals(ctx.getResourceString("19012"), e.getMessage());
		}
		try {
			// No query manager is set and the graph view has no data source, so the expected
			// message is the bundle text under "QueryCustomizerContext Error".
			ctx.setPresentation(new Presentation("graph"));
			fail();
		} catch (ThinException e) {
			assertEquals("No query is available for the query customizer",
					e.getMessage());
		}
	}

	@Test
	public void snapshotsReplayedByLaterContexts() throws ThinException {
		PresentationCustomizerContext ctx = new PresentationCustomizerContext();
		ctx.setQueryManager(m_queryManager);
		ctx.setViewLocation("Sales");
		// The checkpoint is taken while the location is "Sales" and before any presentation, so no
		// child contexts exist yet.
		ctx.establishCheckpointState();
		Presentation pres = new Presentation("graph");
		pres.getView().setPagingControlVisible(true);
		ctx.setPresentation(pres);
		ctx.setViewLocation("Costs");
		// true selects the checkpoint, so "lc" is saved because the location moved from "Sales" to
		// "Costs".
		ObjectNode node = ctx.getStateAsObjectNode("pb", true);
		assertEquals("Costs", value(node, "lc"));
		assertNotNull(value(node, "ps"));
		// For both children to be left out, each must take the checkpoint when it is made. The
		// dataview context's checkpoint then equals its pending true flag, and the query context's
		// equals its pending "" string, so each getStateAsObjectNode returns null.
		assertNull(node.getPropertyValueAsObjectNode("pb_vc", false));
		assertNull(node.getPropertyValueAsObjectNode("pb_qc", false));
		// No base state was taken, so the view context differs from it.
		assertNotNull(ctx.getStateAsObjectNode("pb", false)
				.getPropertyValueAsObjectNode("pb_vc", false));
	}

	@Test
	public void saveLeavesOutEditFieldsInEditMode() throws ThinException {
		PresentationCustomizerContext ctx = context("graph");
		// Taking the base state right after linking makes only the fields edited below differ from
		// it.
		ctx.establishBaseState();
		ctx.setKeywords("sales");
		ctx.setDescription("by region");
		ObjectNode node = ctx.getStateAsObjectNode("pb", false);
		assertEquals("sales", value(node, "kd"));
		assertEquals("by region", value(node, "dc"));
		// Edit mode is still false, as in the base, so "md" is left out.
		assertNull(value(node, "md"));

		ctx.setEditMode(true);
		node = ctx.getStateAsObjectNode("pb", false);
		// Turning edit mode on makes "md" differ and be saved, while keywords, description and
		// query state are expected to be dropped.
		assertEquals("true", value(node, "md"));
		assertNull(value(node, "kd"));
		assertNull(value(node, "dc"));
		assertNull(value(node, "qy"));
	}

	@Test
	public void unchangedQueryIsNeitherSavedNorReplaced() throws ThinException {
		PresentationCustomizerContext ctx = context("graph");
		ctx.establishBaseState();
		// Nothing changed since the base state, so the whole save is expected to be null.
		assertNull(ctx.getStateAsObjectNode("pb", false));
		Query query = query(ctx);
		ctx.setViewLocation("Sales");
		// The node carries only "lc", so restoring it gives the query customizer nothing to
		// replace.
		ctx.setStateAsObjectNode(ctx.getStateAsObjectNode("pb", false), false);
		assertSame(query, query(ctx));
		// The query keeps the empty string a new Query starts with.
		assertEquals("", query.getStateString());
	}

	@Test
	public void restoreBringsBackFieldsAndChildState() throws ThinException,
			javax.naming.NamingException {
		PresentationCustomizerContext saved = context("graph");
		Query first = new Query();
		first.setStateString("sales by region");
		saved.getPresentation().getView().setDataSource(first);
		// Relinking the same presentation lets the query customizer pick up first, now behind the
		// view, so the base state below snapshots "sales by region".
		saved.setPresentation(saved.getPresentation());
		saved.establishBaseState();
		saved.setViewLocation("Sales");
		saved.setKeywords("sales");
		saved.setDescription("by region");
		saved.setLocale(Locale.FRENCH);
		// A new query behind the view leaves the query customizer's state pending.
		Presentation graph = new Presentation("graph");
		Query second = new Query();
		second.setStateString("sales by month");
		graph.getView().setDataSource(second);
		graph.setLocale(Locale.FRENCH);
		saved.setPresentation(graph);
		// The view type is changed after the new graph is linked, so the saved "vt" should name a
		// crosstab.
		saved.setViewType(PresentationCustomizerContext.CROSSTAB);
		ObjectNode node = saved.getStateAsObjectNode("pb", false);

		PresentationCustomizerContext ctx = context("graph");
		// The base state is taken before restoring, so any key the node lacks falls back to this
		// context's own values.
		ctx.establishBaseState();
		Presentation old = ctx.getPresentation();
		Query oldQuery = query(ctx);
		ctx.setStateAsObjectNode(node, false);
		assertEquals(PresentationCustomizerContext.CROSSTAB, ctx.getViewType());
		assertEquals("Sales", ctx.getViewLocation());
		assertEquals("sales", ctx.getKeywords());
		assertEquals("by region", ctx.getDescription());
		// Restoring a different view type is expected to build a new presentation with a crosstab
		// page context and a query other than the old one.
		assertNotSame(old, ctx.getPresentation());
		assertTrue(ctx.getPresentation().getView().isPagingControlVisible());
		assertTrue(ctx.getDataviewPageContext() instanceof CrosstabCustomizerContext);
		assertNotSame(oldQuery, query(ctx));
		ctx.setViewLocation(null); // nothing to bind
		ctx.apply();
		// "sales by month" reached the new query through the "st" property of the saved query
		// state and was written by apply.
		assertEquals("sales by month", query(ctx).getStateString());
	}

	@Test
	public void applyBindsViewOutsideEditMode() throws Exception {
		MemoryCatalog catalog = new MemoryCatalog();
		PresentationCustomizerContext ctx = context("graph");
		ctx.setRootContext(catalog);
		ctx.setViewLocation("Sales");
		ctx.setDescription("by region");
		ctx.setKeywords("sales");
		BasicAttributes name = new BasicAttributes("object_name", "Sales");
		// In edit mode, apply is expected to bind nothing, so a search by name finds no binding.
		ctx.setEditMode(true);
		ctx.apply();
		assertFalse(catalog.search("", name, new SearchControls()).hasMore());

		ctx.setEditMode(false);
		ctx.apply();
		// next() throws if nothing was bound, so this line also checks that the bind happened.
		SearchResult bound = (SearchResult) catalog.search("", name,
				new SearchControls()).next();
		// The catalog is expected to hold the view itself, with description and keywords stored as
		// attributes next to the object_name MemoryCatalog adds.
		assertSame(ctx.getPresentation().getView(), bound.getObject());
		// The view is expected to show the query customizer's query, as DataviewPageContext.apply
		// sets the layout's query as its data source.
		assertSame(query(ctx), ctx.getPresentation().getView().getDataSource());
		assertEquals("by region", bound.getAttributes().get("description")
				.get());
		assertEquals("sales", bound.getAttributes().get("keywords").get());
	}

	@Test
	public void fileExistsIgnoresCaseAndTreatsErrorsAsExisting()
			throws NamingException {
		MemoryCatalog catalog = new MemoryCatalog();
		// null attributes are allowed; MemoryCatalog still records object_name, which is what a
		// lookup by name can match.
		catalog.rebind("Sales", new Object(), null);
		PresentationCustomizerContext ctx = new PresentationCustomizerContext();
		ctx.setRootContext(catalog);
		ctx.setViewLocation("SALES");
		// Only the case differs from the bound "Sales", so a true result shows the lookup ignores
		// case.
		assertTrue(ctx.isFileExists());
		ctx.setViewLocation("Costs");
		assertFalse(ctx.isFileExists());

		// A catalog whose search always throws, used to check how lookup failures are reported.
		ctx.setRootContext(new BIContext() {
			public void rebind(String name, Object obj, Attributes attrs) {
			}

			public NamingEnumeration search(String name, Attributes attrs,
					SearchControls cons) throws NamingException {
				throw new NamingException("catalog down");
			}
		});
		// A failed search is expected to count as the file existing.
		assertTrue(ctx.isFileExists());
		ctx.setViewLocation("");
		// An empty location is expected to give false even though this catalog would throw on any
		// search.
		assertFalse(ctx.isFileExists());
	}

	@Test
	public void localeAndMessages() throws ThinException {
		PresentationCustomizerContext ctx = context("graph");
		String before = ctx.getPresentation().getStateString();
		ctx.setLocale(Locale.GERMAN);
		// Presentation's state string embeds the locale, so a changed string shows the context
		// passed the locale down to the presentation.
		assertNotEquals(before, ctx.getPresentation().getStateString());
		assertEquals("The view type is not supported",
				ctx.getResourceString("UnSupport Type Error"));

		// An unknown key is expected to come back as the key itself rather than throw.
		assertEquals("no such key", ctx.getResourceString("no such key"));
		List<String> logged = new ArrayList<>();
		// A lambda fits because ErrorHandler declares a single method.
		ctx.setErrorHandler((message, className, methodName) -> logged
				.add(message));
		assertEquals("no such key", ctx.getResourceString("no such key"));
		// After the handler is set, the second lookup of the unknown key is expected to log
		// exactly one message.
		assertEquals(1, logged.size());
	}

	@Test
	public void cleanupClosesQuery() throws ThinException {
		PresentationCustomizerContext ctx = context("crosstab");
		Query query = query(ctx);
		// cleanup is expected to close the query through the query customizer.
		ctx.cleanup();
		try {
			// A closed Query throws on getStateString, so reaching fail() means the query was left
			// open.
			query.getStateString();
			fail();
		} catch (ThinException e) {
		}
	}

	@Test
	public void restorerRelinksPresentationOnly() throws ThinException {
		PresentationCustomizerContext ctx = context("graph");
		Presentation pres = new Presentation("crosstab");
		PresentationCustomizerContextDependencyRestorer restorer = new PresentationCustomizerContextDependencyRestorer();
		// With the context first and the presentation second, nothing is expected to be relinked.
		restorer.restoreDependency(ctx, pres);
		assertNotSame(pres, ctx.getPresentation());
		// With the presentation first, the context is expected to link it and take the crosstab
		// view type.
		restorer.restoreDependency(pres, ctx);
		assertSame(pres, ctx.getPresentation());
		assertEquals(PresentationCustomizerContext.CROSSTAB, ctx.getViewType());
	}
}
