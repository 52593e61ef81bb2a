/*
 * Pairs a Server reference with one RefConstants status code; the no-argument form starts as a
 * null reference and NOT_INITIALIZED.
 */
package belreNex.shared;

import CTI.Server;

public class RefStatus implements RefConstants
{
	private Server ref = null;
	private int status = NOT_INITIALIZED;

	public RefStatus(){ }

	public RefStatus(Server ref, int status)
	{
		this.ref = ref;
		this.status = status;
	}

	public void setRef(Server ref)
	{
		this.ref = ref;
	}

	public void setStatus(int status) 
	{
		this.status = status;
	}

	public Server getRef()
	{
		return ref;
	}

	public int getStatus()
	{
		return status;
	}
}
