/*
 * Receives a message together with the class and method it came from.
 */
package oracle.dss.util;

public interface ErrorHandler {
	void log(String message, String className, String methodName);
}
