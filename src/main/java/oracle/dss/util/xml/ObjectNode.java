package oracle.dss.util.xml;

import java.util.HashMap;
import java.util.Map;

/**
 * A named node of properties, each kept as text, and of child nodes kept under their own names.
 */
public class ObjectNode {
	private String m_name;

	private Map<String, PropertyNode> m_properties = new HashMap<>();

	private Map<String, ObjectNode> m_children = new HashMap<>();

	public ObjectNode(String name) {
		m_name = name;
	}

	public String getName() {
		return m_name;
	}

	public void addProperty(String name, String value) {
		m_properties.put(name, new PropertyNode(name, value));
	}

	public void addProperty(String name, boolean value) {
		addProperty(name, String.valueOf(value));
	}

	public void addProperty(String name, int value) {
		addProperty(name, String.valueOf(value));
	}

	public void addProperty(ObjectNode node) {
		m_children.put(node.getName(), node);
	}

	// Null when there is no such property.
	public PropertyNode getProperty(String name) {
		return m_properties.get(name);
	}

	// Without a child of that name, a new empty node when create is set, else null.
	public ObjectNode getPropertyValueAsObjectNode(String name, boolean create) {
		ObjectNode node = m_children.get(name);
		if (node == null && create)
			node = new ObjectNode(name);
		return node;
	}
}
