/*
 * Holds a query as a state string that starts empty. The base and checkpoint calls copy the
 * current string. After close, getStateString throws a ThinException that has no error code.
 */
package oracle.dss.dataSource.common;

import oracle.dss.thin.beans.ThinException;
import oracle.dss.util.DataSource;

/**
 * A query, held as its state string until it is closed.
 */
public class Query implements DataSource {
	private String m_state = "";

	private boolean m_closed = false;

	private String m_baseState;

	private String m_checkpointState;

	public String getStateString() throws ThinException {
		if (m_closed)
			throw new ThinException("The query is closed", null);
		return m_state;
	}

	public void setStateString(String state) {
		m_state = state;
	}

	public void establishBaseState() {
		m_baseState = m_state;
	}

	public void establishCheckpointState() {
		m_checkpointState = m_state;
	}

	public void close() {
		m_closed = true;
	}
}
