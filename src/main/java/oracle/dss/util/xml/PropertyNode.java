/*
 * A named value stored as text. getValueAsBoolean gives true only for "true" ignoring case, and
 * getValueAsInteger throws NumberFormatException for text that is not an integer, null included.
 */
package oracle.dss.util.xml;

/**
 * A named value held as text.
 */
public class PropertyNode {
	private String m_name;

	private String m_value;

	public PropertyNode(String name, String value) {
		m_name = name;
		m_value = value;
	}

	public String getName() {
		return m_name;
	}

	public String getValueAsString() {
		return m_value;
	}

	public boolean getValueAsBoolean() {
		return Boolean.parseBoolean(m_value);
	}

	public int getValueAsInteger() {
		return Integer.parseInt(m_value);
	}
}
