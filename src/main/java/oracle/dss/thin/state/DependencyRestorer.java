package oracle.dss.thin.state;

import oracle.dss.thin.beans.ThinException;

/**
 * Relinks two objects once a page's state has been read back.
 */
public abstract class DependencyRestorer {
	public abstract void restoreDependency(Object object1, Object object2)
			throws ThinException;
}
