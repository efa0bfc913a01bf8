/*
 * Copies a query's state string into a pending value that can be edited, saved and restored, and
 * apply writes it back to the query. setQuery also builds a new LayoutAccess around the query,
 * which the dataview context reads on its own apply. Saving writes "st" only when the pending
 * value differs from the chosen snapshot, and restoring takes "st" or the snapshot. cleanup closes
 * the query.
 */
package oracle.dss.thin.beans.queryBuilder;

import oracle.dss.dataSource.common.LayoutAccess;
import oracle.dss.dataSource.common.Query;
import oracle.dss.thin.beans.BaseStatefulThinBean;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.util.Utility;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * Edits a pending copy of a query's state string, written to the query on apply.
 */
public class QueryCustomizerContext extends BaseStatefulThinBean {
	private static final String STATE_ID = "st";

	private Query m_query;

	private LayoutAccess m_layoutAccess;

	/**
	 * Null when there is no query or the query was already closed.
	 */
	private String m_pendingState;

	/**
	 * Null until establishBaseState runs, which still differs from an empty pending string.
	 */
	private String m_baseState;

	private String m_checkpointState;

	private boolean m_partialEnabled = false;

	public QueryCustomizerContext(Query query) {
		setQuery(query);
	}

	// A closed query gives a null pending state.
	public void setQuery(Query query) {
		m_query = query;
		// A new LayoutAccess on each call, so callers holding the old one keep pointing at the old
		// query.
		m_layoutAccess = new LayoutAccess(query);
		try {
			// With a null query, the pending state becomes null without calling the query.
			m_pendingState = query != null ? query.getStateString() : null;
		} catch (ThinException e) {
			m_pendingState = null;
		}
	}

	public Query getQueryContext() {
		return m_query;
	}

	public LayoutAccess getLayoutAccess() {
		return m_layoutAccess;
	}

	public void setPartialRenderEnabled(boolean flag) {
		m_partialEnabled = flag;
	}

	public void establishBaseState() {
		m_baseState = m_pendingState;
	}

	public void establishCheckpointState() {
		m_checkpointState = m_pendingState;
	}

	// Null when the pending state equals the chosen snapshot.
	public ObjectNode getStateAsObjectNode(String objName,
			boolean checkpointState) {
		// compareObj treats two nulls as equal. For example, pending "" against an unset base
		// (null) differs and gives a node {st=""}.
		if (Utility.compareObj(m_pendingState, checkpointState
				? m_checkpointState : m_baseState))
			return null;
		ObjectNode node = new ObjectNode(objName);
		node.addProperty(STATE_ID, m_pendingState);
		return node;
	}

	// A missing key takes the snapshot value.
	public void setStateAsObjectNode(ObjectNode node, boolean checkpointState) {
		PropertyNode property = getPropertyNode(node, STATE_ID);
		if (property == null)
			m_pendingState = checkpointState ? m_checkpointState : m_baseState;
		else
			m_pendingState = property.getValueAsString();
	}

	public void apply() {
		// Writes the pending value even when it is null, replacing the query's string.
		m_query.setStateString(m_pendingState);
	}

	public void cleanup() {
		// After this, getStateString on the query throws, and a later setQuery with this query
		// would leave the pending state null.
		m_query.close();
	}
}
