/*
 * Customizer messages keyed by an error code or an error name. ListResourceBundle looks them up by
 * key, and getObject throws MissingResourceException for a key that is not listed.
 */
package oracle.dss.thin.resource;

import java.util.ListResourceBundle;

public class ThinBeansBundle extends ListResourceBundle {
	protected Object[][] getContents() {
		return new Object[][] {
				{ "19012", "The presentation has no view of a supported type" },
				{ "QueryCustomizerContext Error",
						"No query is available for the query customizer" },
				{ "DataviewCustomizerContext Error",
						"No presentation view is available for the dataview customizer" },
				{ "UnSupport Type Error", "The view type is not supported" } };
	}
}
