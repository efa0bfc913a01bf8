/*
 * Crosstab view; adds nothing to ThinDataviewCommon's data source and paging flag.
 */
package oracle.dss.thin.beans.crosstab;

import oracle.dss.thin.beans.dataView.ThinDataviewCommon;

public class ThinCrosstab extends ThinDataviewCommon {
}
