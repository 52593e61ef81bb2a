/*
 * Sets the properties before GlobalConsts is first referenced in this JVM, since the test expects
 * its static fields to take these values.
 */
package belreNex.shared;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GlobalConstsTest
{
	@Test
	public void readsTheNameServiceThroughTheRegistryReader()
	{
		System.setProperty("ORBInitialHost", "localhost");
		System.setProperty("ORBInitialPort", "2809");

		assertEquals("localhost", GlobalConsts.nameServiceHost);
		assertEquals("2809", GlobalConsts.nameServicePort);
	}
}
