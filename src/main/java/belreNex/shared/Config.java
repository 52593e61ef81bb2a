package belreNex.shared;

import com.protomatter.syslog.Syslog;

import java.io.File;
import java.util.Hashtable;
import java.util.List;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.DOMBuilder;

/**
 * Static store for settings from one XML file. Lookups find nothing until loadXMLConfig has
 * succeeded.
 */
public class Config
{
	// Implement a hashtable that will hold parameter/value pairs from config file
	// with form:  key="parentName.childName" data="Value"
	private static Hashtable configDb = new Hashtable( 200 );

	private static Element root;
	
	// XML config file contains attributes of interest, so store every attribute
	// of an element under the key "parentName#attributeName"
	private static void parseAttributes( String parentName, List attList)
	{
		if(attList == null)
			return;

		int i=0;
		
		while( i < attList.size() )
		{
			Attribute att = (Attribute) attList.get(i);
			// A repeated key overwrites the value stored earlier.
			configDb.put(parentName + "#" + att.getName(), att.getValue());

			i++;
		}
	}


	// Parse the List containing child elements, storing their attributes and
	// descending into their children; monitoredServer and mailRecipient elements are skipped
	private static void parseList( String parentName, List nodeList)
	{
		// Account for empty elements
		if(nodeList == null)
			return;

		// The separator is added only for nested calls. A top-level element a with child b and
		// attribute c gives the key "a.b#c".
		if(parentName.length() != 0)
			parentName = parentName + '.';
		
  		int i=0;
		Element el;

		while( i < nodeList.size() )
		{
			el = (Element) nodeList.get(i);

			// These repeated elements stay out of configDb. getMonitoredServers and
			// getMailRecipients return them as elements instead.
			if(el.getName().equals("monitoredServer") || el.getName().equals("mailRecipient"))
				{ }
			else
			{
				parseAttributes( parentName + el.getName(), el.getAttributes() );
				parseList( parentName + el.getName(), el.getChildren() );
			}

			i++;
		}
	}

	
	public static int getIntValue(String key)
	{
		String s;
		s = (String) configDb.get(key);
		
		// A missing key yields 0, and a non-numeric value throws NumberFormatException.
		if(s == null)
			return 0;
		else
			return Integer.parseInt(s,10); // base 10
	}	


	public static String getStringValue(String key)
	{
		return (String) configDb.get(key);
	}	


	public static String showAll()
	{
		return configDb.toString();
	}


	public static List getMonitoredServers()
	{
		// Before a successful load, or if the child element is absent, this throws
		// NullPointerException.
		return root.getChild("monitoringServerService").getChildren("monitoredServer");
	}


	public static List getMailRecipients()
	{
		return root.getChild("mailErrorReportingService").getChildren("mailRecipient");
	}
	
	
	// Parse an XML file
	public static boolean loadXMLConfig(String configXMLFilename)
		{
		File xmlFile = new File(configXMLFilename);
		DOMBuilder dom_builder = new DOMBuilder();
		Document masterDocument = null;

		try{
			masterDocument = dom_builder.build(xmlFile);
			}
		catch(Exception e)
			{
			System.err.println("[Config_loadXMLConfig()] Exception type: " + e.toString());
			System.err.println("[Config_loadXMLConfig()] Error parsing XML config file");
			return false;
			}

		root = masterDocument.getRootElement();
		parseList("", root.getChildren());
		// Children of mailErrorReportingService are stored a second time without the prefix. For
		// example, "x#y" is stored as well as "mailErrorReportingService.x#y".
		parseList("", root.getChild("mailErrorReportingService").getChildren());

		// Configure Syslog from the Syslog element of the config file
		try
			{
			// A bad Syslog section is only logged, and the method still returns true.
			Syslog.configure( root.getChild("Syslog") );
			}
		catch(Exception e){ System.err.println("[Config_loadXMLConfig()] Exception type: " + e.toString()); }

		return true;
		}
}
