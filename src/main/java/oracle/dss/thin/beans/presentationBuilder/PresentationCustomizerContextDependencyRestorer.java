/*
 * Re-links a restored PresentationCustomizerContext to its Presentation by calling setPresentation
 * when the first object is a Presentation and the second a PresentationCustomizerContext;
 * otherwise it does nothing.
 */
package oracle.dss.thin.beans.presentationBuilder;

import oracle.dss.thin.beans.ThinException;
import oracle.dss.thin.beans.dataView.Presentation;
import oracle.dss.thin.state.DependencyRestorer;

public class PresentationCustomizerContextDependencyRestorer extends
		DependencyRestorer {

	@Override
	public void restoreDependency(Object object1, Object object2)
			throws ThinException {
		if (object1 instanceof Presentation
				&& object2 instanceof PresentationCustomizerContext)
			((PresentationCustomizerContext) object2)
					.setPresentation((Presentation) object1);
	}

}
