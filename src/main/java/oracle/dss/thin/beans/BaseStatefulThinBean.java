package oracle.dss.thin.beans;

import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * Base of the beans that save and restore their state as an ObjectNode.
 */
public abstract class BaseStatefulThinBean {
	protected PropertyNode getPropertyNode(ObjectNode node, String name) {
		return node.getProperty(name);
	}
}
