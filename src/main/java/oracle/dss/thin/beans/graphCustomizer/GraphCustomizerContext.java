/*
 * Page context for a graph, seeded from the graph's paging flag, with a partial-render flag set
 * through setPartialRenderEnabled.
 */
package oracle.dss.thin.beans.graphCustomizer;

import oracle.dss.thin.beans.dataViewCustomizer.DataviewPageContext;
import oracle.dss.thin.beans.graph.ThinGraph;

public class GraphCustomizerContext extends DataviewPageContext {
	private boolean m_partialEnabled = false;

	public GraphCustomizerContext(ThinGraph graph) {
		super(graph);
	}

	public void setPartialRenderEnabled(boolean flag) {
		m_partialEnabled = flag;
	}
}
