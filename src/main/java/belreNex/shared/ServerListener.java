/*
 * Callback receiving each status text read from the server stream.
 */
package belreNex.shared;

public interface ServerListener
{
	public void updateStatus( String updateText );
}
