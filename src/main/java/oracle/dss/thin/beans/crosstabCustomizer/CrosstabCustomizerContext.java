/*
 * Page context for a crosstab; its pending paging flag is seeded from the crosstab when
 * constructed.
 */
package oracle.dss.thin.beans.crosstabCustomizer;

import oracle.dss.thin.beans.crosstab.ThinCrosstab;
import oracle.dss.thin.beans.dataViewCustomizer.DataviewPageContext;

public class CrosstabCustomizerContext extends DataviewPageContext {
	public CrosstabCustomizerContext(ThinCrosstab crosstab) {
		super(crosstab);
	}
}
