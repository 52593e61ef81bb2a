/*
 * Status codes stored in RefStatus; NOT_INITIALIZED, -1, is the default before any check.
 */
package belreNex.shared;

public interface RefConstants
{
	public static final int NOT_INITIALIZED = -1;
	public static final int CEL_SERVER_IS_RUNNING = 0;
    public static final int CEL_SERVER_IS_NOT_RUNNING = 1;
	public static final int NAME_SERVER_NOT_FOUND = 2;
}
