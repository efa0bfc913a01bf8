package oracle.dss.dataSource.common;

/**
 * The layout of one query, shared by its customizer contexts.
 */
public class LayoutAccess {
	private Query m_query;

	private boolean m_cursorEvaluation = false;

	public LayoutAccess(Query query) {
		m_query = query;
	}

	public Query getQuery() {
		return m_query;
	}

	public void setCursorEvaluation(boolean flag) {
		m_cursorEvaluation = flag;
	}
}
