/*
 * Builds a ThinGraph or ThinCrosstab from a type string and keeps the query manager, catalog and
 * locale it is given. The base and checkpoint calls snapshot the state string. A type with no view
 * makes getStateString throw, and so both snapshot calls throw too.
 */
package oracle.dss.thin.beans.dataView;

import java.util.Locale;

import oracle.dss.bicontext.BIContext;
import oracle.dss.dataSource.client.QueryManager;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.thin.beans.crosstab.ThinCrosstab;
import oracle.dss.thin.beans.graph.ThinGraph;

/**
 * A graph or crosstab view of a given type; any other type has no view.
 */
public class Presentation {
	private String m_type;

	/**
	 * Stays null for every type other than "graph" and "crosstab".
	 */
	private ThinDataviewCommon m_view = null;

	private QueryManager m_queryManager;

	private BIContext m_biContext;

	private Locale m_locale;

	private String m_baseState;

	private String m_checkpointState;

	public Presentation(String type) {
		m_type = type;
		if ("graph".equals(type))
			m_view = new ThinGraph();
		else if ("crosstab".equals(type))
			m_view = new ThinCrosstab();
	}

	public ThinDataviewCommon getView() {
		return m_view;
	}

	public void setQueryManager(QueryManager qm) {
		m_queryManager = qm;
	}

	public void setBIContext(BIContext context) {
		m_biContext = context;
	}

	public void setLocale(Locale locale) {
		m_locale = locale;
	}

	// One line of the type, the locale and the view's paging-control flag.
	public String getStateString() throws ThinException {
		if (m_view == null)
			throw new ThinException("No view for presentation type " + m_type,
					null);
		// For example, a graph with Locale.FRENCH and hidden paging gives "graph;fr;false"; with
		// no locale set, the middle part reads "null".
		return m_type + ";" + m_locale + ";" + m_view.isPagingControlVisible();
	}

	public void establishBaseState() throws ThinException {
		m_baseState = getStateString();
	}

	public void establishCheckpointState() throws ThinException {
		m_checkpointState = getStateString();
	}
}
