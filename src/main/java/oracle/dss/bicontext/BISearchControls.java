/*
 * SearchControls with a case-sensitivity flag, which stays true until setCaseSensitive(false) is
 * called.
 */
package oracle.dss.bicontext;

import javax.naming.directory.SearchControls;

public class BISearchControls extends SearchControls {
	private boolean m_caseSensitive = true;

	public void setCaseSensitive(boolean flag) {
		m_caseSensitive = flag;
	}

	public boolean isCaseSensitive() {
		return m_caseSensitive;
	}
}
