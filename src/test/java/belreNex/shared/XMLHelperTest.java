/*
 * putXML stores a document, and getParsedXML turns it into a Vector with one Hashtable per Event
 * element, keyed by child element name.
 */
package belreNex.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;

public class XMLHelperTest
{
	@Test
	public void parsesOneTablePerEvent()
	{
		XMLHelper xmlHelper = new XMLHelper();
		xmlHelper.putXML("<Events><Event><ServerName>Call Server</ServerName><ServerStatus>OK</ServerStatus></Event>"
			+ "<Event><ClientID>PC-1</ClientID></Event></Events>");
		Vector events = xmlHelper.getParsedXML();

		assertEquals(2, events.size());
		assertEquals("Call Server", ((Hashtable) events.get(0)).get("ServerName"));
		assertEquals("OK", ((Hashtable) events.get(0)).get("ServerStatus"));
		// The second event has only a ClientID child, so its table holds a single entry.
		assertEquals(1, ((Hashtable) events.get(1)).size());
		assertEquals("PC-1", ((Hashtable) events.get(1)).get("ClientID"));
	}

	@Test
	public void aDocumentThatCannotBeReadGivesNoOldEvents()
	{
		XMLHelper xmlHelper = new XMLHelper();
		xmlHelper.putXML("<Events><Event><ClientID>PC-1</ClientID></Event></Events>");
		// Whether getParsedXML then throws or returns null, events stays null, which proves that
		// the events of the earlier good document are not handed back.
		xmlHelper.putXML("<Events><Event>");
		Vector events = null;

		try
		{
			events = xmlHelper.getParsedXML();
		}
		catch(NullPointerException noDocument) { }
		assertNull("the previous document's events", events);
	}
}
