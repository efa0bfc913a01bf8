package oracle.dss.util;

/**
 * What a view shows.
 */
public interface DataSource {
}
