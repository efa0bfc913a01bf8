/*
 * Checked exception with an optional error code; the two-argument constructor leaves the code
 * null.
 */
package oracle.dss.thin.beans;

public class ThinException extends Exception {
	private String m_errorCode;

	public ThinException(String message, Throwable cause) {
		super(message, cause);
	}

	public ThinException(String errorCode, String message, Throwable cause) {
		super(message, cause);
		m_errorCode = errorCode;
	}

	public String getErrorCode() {
		return m_errorCode;
	}
}
