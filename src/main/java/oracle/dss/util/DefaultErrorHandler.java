package oracle.dss.util;

/**
 * Logs each message as one line on System.err.
 */
public class DefaultErrorHandler implements ErrorHandler {
	public void log(String message, String className, String methodName) {
		System.err.println(className + "." + methodName + ": " + message);
	}
}
