/*
 * Contract for reading and setting a flag that says whether a base state changed.
 */
package oracle.dss.thin.beans;

public interface BaseStateChanged {
	boolean isBaseStateChanged();

	void setBaseStateChanged(boolean newState);
}
