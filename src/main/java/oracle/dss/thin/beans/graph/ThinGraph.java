/*
 * Graph view; adds nothing to ThinDataviewCommon.
 */
package oracle.dss.thin.beans.graph;

import oracle.dss.thin.beans.dataView.ThinDataviewCommon;

public class ThinGraph extends ThinDataviewCommon {
}
