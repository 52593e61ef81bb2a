package com.protomatter.syslog;

import org.jdom.Element;

/**
 * Stand-in for the Protomatter Syslog logging library, which no package registry serves. It holds
 * only the setup call that Config makes, and keeps the Syslog element of the settings file.
 */
public class Syslog
{
	private static Element configuration = null;

	public static void configure(Element configuration)
	{
		Syslog.configuration = configuration;
	}
}
