/*
 * Shared timing values in milliseconds, plus the TCP port that ListenerThread connects to.
 */
package belreNex.shared;

public interface Constants
{
	public static final long ONE_SECOND = 1000;
	public static final long FIVE_SECONDS = 5000;
	public static final long TWENTY_SECONDS = 20000;
	public static final long ONE_MINUTE = 60000;

	public static final long FIVE_MINUTES = 300000;

	public static final int portNumber = 52596;
}
