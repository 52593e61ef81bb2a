/*
 * Serializable record of one monitored client: an int ID, last start and stop texts, a Boolean
 * received flag and a set of string fields each held under an XML-prefixed name. It travels as a
 * plain JavaBean over the object stream that MonitoredClientListenerThread reads, where it is one
 * of the classes the stream accepts. The private writeObject and readObject hooks delegate
 * straight to default serialization, so every field below is written and restored as declared.
 * Setters do no checking, so null and empty values pass through unchanged.
 */
package belreNex.shared;

public class MonitoredClientRecord
    implements java.io.Serializable
{
    private int clientID;

    /**
     * Start and stop default to the text N/A rather than null, so a display can show them before
     * any start or stop is recorded.
     */
    private String lastStart = "N/A";
    private String lastStop = "N/A";
    /**
     * All XML-prefixed fields stay null until their setter is called; readers must handle null for
     * each of them.
     */
    private String xmlAction = null;
    private String xmlClientType = null;
    private String xmlEventNumber = null;
    private String xmlDetailedStatus = null;
    private String xmlSeverity = null;
    private String xmlNextEventSeconds = null;
    /**
     * Held separately from the int clientID; nothing here keeps the two in step.
     */
    private String xmlClientID = null;
    private String xmlStatusText = null;
    private String xmlClientVersion = null;

    /**
     * Starts false and is replaced only through setReceivedStatus, which may set it to null.
     */
    private Boolean received = new Boolean( false );


    /**
     * Defining these hooks with only the default calls keeps the stream format identical to plain
     * default serialization.
     */
    private void writeObject( java.io.ObjectOutputStream outputStream )
        throws java.io.IOException
    {
        outputStream.defaultWriteObject();
    }

    private void readObject( java.io.ObjectInputStream inputStream )
        throws java.io.IOException, java.lang.ClassNotFoundException
    {
        inputStream.defaultReadObject();
    }

    public void setClientID( int clientID )
    {
        this.clientID = clientID;
    }

    public void setLastStart( String lastStart )
    {
        this.lastStart = lastStart;
    }

    public void setLastStop( String lastStop )
    {
        this.lastStop = lastStop;
    }

    public void setXMLAction( String xmlAction )
    {
        this.xmlAction = xmlAction;
    }

    public void setXMLClientType( String xmlClientType )
    {
        this.xmlClientType = xmlClientType;
    }

    public void setXMLEventNumber( String xmlEventNumber )
    {
        this.xmlEventNumber = xmlEventNumber;
    }

    public void setXMLDetailedStatus( String xmlDetailedStatus )
    {
        this.xmlDetailedStatus = xmlDetailedStatus;
    }

    public void setXMLSeverity( String xmlSeverity )
    {
        this.xmlSeverity = xmlSeverity;
    }

    public void setXMLNextEventSeconds( String xmlNextEventSeconds )
    {
        this.xmlNextEventSeconds = xmlNextEventSeconds;
    }

    public void setXMLClientID( String xmlClientID )
    {
        this.xmlClientID = xmlClientID;
    }

    public void setXMLStatusText( String xmlStatusText )
    {
        this.xmlStatusText = xmlStatusText;
    }

    public void setXMLClientVersion( String xmlClientVersion )
    {
        this.xmlClientVersion = xmlClientVersion;
    }

    public void setReceivedStatus( Boolean received )
    {
        this.received = received;
    }

    /**
     * Returns 0 if setClientID was never called, the Java default for an int field.
     */
    public int getClientID()
    {
        return clientID;
    }

    public String getLastStart()
    {
        return lastStart;
    }

    public String getLastStop()
    {
        return lastStop;
    }

    public String getXMLAction()
    {
        return xmlAction;
    }

    public String getXMLClientType()
    {
        return xmlClientType;
    }

    public String getXMLEventNumber()
    {
        return xmlEventNumber;
    }

    public String getXMLDetailedStatus()
    {
        return xmlDetailedStatus;
    }

    public String getXMLSeverity()
    {
        return xmlSeverity;
    }

    public String getXMLNextEventSeconds()
    {
        return xmlNextEventSeconds;
    }

    public String getXMLClientID()
    {
        return xmlClientID;
    }

    public String getXMLStatusText()
    {
        return xmlStatusText;
    }

    public String getXMLClientVersion()
    {
        return xmlClientVersion;
    }

    /**
     * Returns the same Boolean object that was stored, not a copy.
     */
    public Boolean getReceivedStatus()
    {
        return received;
    }
}
