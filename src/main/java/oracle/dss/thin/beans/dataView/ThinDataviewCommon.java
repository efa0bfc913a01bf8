/*
 * Base of the graph and crosstab views. It holds the data source a view shows and a paging-control
 * flag that starts false; DataviewPageContext.apply writes both.
 */
package oracle.dss.thin.beans.dataView;

import oracle.dss.util.DataSource;

/**
 * A view that shows a data source.
 */
public abstract class ThinDataviewCommon {
	private DataSource m_dataSource;

	private boolean m_pagingControlVisible = false;

	public DataSource getDataSource() {
		return m_dataSource;
	}

	public void setDataSource(DataSource dataSource) {
		m_dataSource = dataSource;
	}

	public void setPagingControlVisible(boolean flag) {
		m_pagingControlVisible = flag;
	}

	public boolean isPagingControlVisible() {
		return m_pagingControlVisible;
	}
}
