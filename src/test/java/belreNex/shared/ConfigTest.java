/*
 * Checks Config against the shipped SystemMonitor.xml and against a missing path. Lookups use
 * "element#attribute" keys.
 */
package belreNex.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.jdom.Element;
import org.junit.Test;

public class ConfigTest
{
	@Test
	public void loadsTheShippedSettings()
	{
		assertTrue(Config.loadXMLConfig("SystemMonitor.xml"));
		assertEquals("on", Config.getStringValue("monitoringServerService#alarmSound"));
		assertEquals("off", Config.getStringValue("mailErrorReportingService#activation"));
		assertEquals(3, Config.getMonitoredServers().size());
		assertEquals("ICCAlarmServer.CEL", ((Element) Config.getMonitoredServers().get(0)).getAttributeValue("objectName"));
		assertEquals("operator@localhost", ((Element) Config.getMailRecipients().get(0)).getAttributeValue("address"));
		// A key that is not in the settings gives 0 from getIntValue rather than an exception.
		assertEquals(0, Config.getIntValue("monitoringServerService#noSuchKey"));
	}

	@Test
	public void aMissingFileIsNotLoaded()
	{
		// A missing file makes loadXMLConfig return false.
		assertFalse(Config.loadXMLConfig("no-such-settings.xml"));
	}
}
