/*
 * Holds a pending paging flag, seeded from the view at construction, plus base and checkpoint
 * snapshots of it. Saving writes "pg" only when the pending flag differs from the chosen snapshot.
 * Restoring takes "pg" or, when it is absent, the snapshot. apply writes the flag and the layout's
 * query to a view, so setLayoutAccess must come first.
 */
package oracle.dss.thin.beans.dataViewCustomizer;

import java.util.Locale;

import oracle.dss.dataSource.common.LayoutAccess;
import oracle.dss.thin.beans.BaseStatefulThinBean;
import oracle.dss.thin.beans.dataView.ThinDataviewCommon;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * Edits a pending copy of a view's paging-control flag, written to the view on apply.
 */
public abstract class DataviewPageContext extends BaseStatefulThinBean {
	private static final String PAGING_ID = "pg";

	private boolean m_pagingControlVisible;

	/**
	 * Both snapshots start false, so a view whose paging is visible still yields a node until a
	 * snapshot is taken.
	 */
	private boolean m_baseState = false;

	private boolean m_checkpointState = false;

	private Locale m_locale;

	private LayoutAccess m_layoutAccess;

	public DataviewPageContext(ThinDataviewCommon view) {
		m_pagingControlVisible = view.isPagingControlVisible();
	}

	public void setLocale(Locale locale) {
		m_locale = locale;
	}

	public void setLayoutAccess(LayoutAccess layoutAccess) {
		m_layoutAccess = layoutAccess;
	}

	public void establishBaseState() {
		m_baseState = m_pagingControlVisible;
	}

	public void establishCheckpointState() {
		m_checkpointState = m_pagingControlVisible;
	}

	// Null when the pending flag equals the chosen snapshot.
	public ObjectNode getStateAsObjectNode(String objName,
			boolean checkpointState) {
		// For example, with pending true and base false, the call gives a node {pg=true}; once
		// establishBaseState runs, base is true and the call gives null.
		if (m_pagingControlVisible == (checkpointState ? m_checkpointState
				: m_baseState))
			return null;
		ObjectNode node = new ObjectNode(objName);
		node.addProperty(PAGING_ID, m_pagingControlVisible);
		return node;
	}

	// A missing key takes the snapshot value.
	public void setStateAsObjectNode(ObjectNode node, boolean checkpointState) {
		PropertyNode property = getPropertyNode(node, PAGING_ID);
		// A node saved because the flag differed always carries "pg", so this branch covers nodes
		// that had nothing to say about paging.
		if (property == null)
			m_pagingControlVisible = checkpointState ? m_checkpointState
					: m_baseState;
		else
			m_pagingControlVisible = property.getValueAsBoolean();
	}

	// The view shows the layout's query.
	public void apply(ThinDataviewCommon view) {
		view.setPagingControlVisible(m_pagingControlVisible);
		// m_layoutAccess starts null, so apply needs setLayoutAccess to have been called
		// beforehand.
		view.setDataSource(m_layoutAccess.getQuery());
	}
}
