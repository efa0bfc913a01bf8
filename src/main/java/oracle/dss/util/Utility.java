package oracle.dss.util;

public class Utility {
	// True when both are null or the first equals the second.
	public static boolean compareObj(Object obj1, Object obj2) {
		return obj1 == null ? obj2 == null : obj1.equals(obj2);
	}
}
