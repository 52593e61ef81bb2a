/*
 * Custom AWT event, id 2002, just above AWTEvent.RESERVED_ID_MAX, sourced from the given
 * component.
 */
package belreNex.belreNexClient;

import java.awt.AWTEvent;
import java.awt.Component;

class StatusRequestEvent extends AWTEvent {
	
	public StatusRequestEvent(Component component) {
		super(component, 2002);
	}

}  // End of class StatusRequestEvent.
