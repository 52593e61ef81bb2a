/*
 * Serializable description of one monitored server: identity, type and object name, version,
 * status, start and stop times, SQL connection settings, a poll interval and a received flag. It
 * is one of the classes ListenerThread's stream accepts and is delivered through
 * MonitoredServerListenerThread. Serialization hooks only call the default mechanism, so every
 * field, the SQL fields included, goes into the stream as declared. Setters store their arguments
 * without validation.
 */
package belreNex.shared;

public class MonitoredServerRecord
    implements java.io.Serializable
{
    private int serverID;

    private String serverName = null;
    private String type = null;
    private String objectName = null;
    /**
     * Version and start and stop texts default to N/A; name, type, object name, status and SQL
     * fields default to null until set.
     */
    private String serverVersion = "N/A";
    private String serverStatus = null;
    private String lastStart = "N/A";
    private String lastStop = "N/A";
    private String sqlDSN = null;
    private String sqlUsername = null;
    private String sqlPassword = null;

    /**
     * Defaults to 3000 until setPollInterval overrides it; no range is enforced, so zero or
     * negative values are stored as given.
     */
    private int pollInterval = 3000;

    /**
     * Starts false; setReceivedStatus can replace it with any Boolean, null included.
     */
    private Boolean received = new Boolean( false );


    /**
     * The hooks add no custom fields, so the serialized form matches plain default serialization.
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

    public void setServerID( int serverID )
    {
        this.serverID = serverID;
    }

    public void setServerName( String serverName )
    {
        this.serverName = serverName;
    }

    public void setType( String type )
    {
        this.type = type;
    }

    public void setObjectName( String objectName )
    {
        this.objectName = objectName;
    }

    public void setServerVersion( String serverVersion )
    {
        this.serverVersion = serverVersion;
    }

    public void setServerStatus( String serverStatus )
    {
        this.serverStatus = serverStatus;
    }

    public void setLastStart( String lastStart )
    {
        this.lastStart = lastStart;
    }

    public void setLastStop( String lastStop )
    {
        this.lastStop = lastStop;
    }

    public void setSqlDSN( String sqlDSN )
    {
        this.sqlDSN = sqlDSN;
    }

    public void setSqlUsername( String sqlUsername )
    {
        this.sqlUsername = sqlUsername;
    }

    public void setSqlPassword( String sqlPassword )
    {
        this.sqlPassword = sqlPassword;
    }

    public void setPollInterval( int pollInterval )
    {
        this.pollInterval = pollInterval;
    }

    public void setReceivedStatus( Boolean received )
    {
        this.received = received;
    }

    /**
     * Returns 0 when setServerID was never called.
     */
    public int getServerID()
    {
        return serverID;
    }

    public String getServerName()
    {
        return serverName;
    }

    public String getType()
    {
        return type;
    }

    public String getObjectName()
    {
        return objectName;
    }

    public String getServerVersion()
    {
        return serverVersion;
    }

    public String getServerStatus()
    {
        return serverStatus;
    }

    public String getLastStart()
    {
        return lastStart;
    }

    public String getLastStop()
    {
        return lastStop;
    }

    public String getSqlDSN()
    {
        return sqlDSN;
    }

    public String getSqlUsername()
    {
        return sqlUsername;
    }

    public String getSqlPassword()
    {
        return sqlPassword;
    }

    public int getPollInterval()
    {
        return pollInterval;
    }

    public Boolean getReceivedStatus()
    {
        return received;
    }
}
