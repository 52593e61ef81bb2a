package belreNex.belreNexClient;

import java.awt.AWTEvent;
import java.awt.Component;

class GetImageIconsEvent extends AWTEvent
{
	/**
	 * a constructor, creates the event with the application defined id 2003
	 *
	 */
    public GetImageIconsEvent(Component target)
	{
		// 2003 lies above AWTEvent.RESERVED_ID_MAX (1999), the range left for application events.
		super(target, 2003);
    }
}
