/*
 * Custom AWT event, id 2001, just above AWTEvent.RESERVED_ID_MAX, sourced from the given
 * component.
 */
package belreNex.belreNexClient;

import java.awt.AWTEvent;
import java.awt.Component;

class RegisterEvent extends AWTEvent {	

	public RegisterEvent(Component component) {
		super(component, 2001);
	}	

}  // End of class RegisterEvent.
