/*
 * Serializable wrapper pairing a text with an int status. It is one of the classes
 * ListenerThread's stream accepts. The constructor sets only the text, so status reads 0 until
 * setStatus is called; serialization hooks use the default form.
 */
package belreNex.shared;

public class StringRecord
    implements java.io.Serializable
{
    private int status;
    private String stringContent = null;


    public StringRecord( String stringContent )
    {
        this.stringContent = stringContent;
    }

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

    public void setStatus( int status )
    {
        this.status = status;
    }

    public void setStringContent( String stringContent )
    {
        this.stringContent = stringContent;
    }

    public int getStatus()
    {
        return status;
    }

    public String getStringContent()
    {
        return stringContent;
    }
}
