/*
 * Hands out a new, empty Query on each createQuery call.
 */
package oracle.dss.dataSource.client;

import oracle.dss.dataSource.common.Query;

public class QueryManager {
	public Query createQuery() {
		return new Query();
	}
}
