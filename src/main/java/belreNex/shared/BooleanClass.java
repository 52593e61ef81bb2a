/*
 * Mutable boolean holder: code that shares one instance sees every change made through setTrue,
 * setFalse or setValue, which a plain boolean argument cannot offer.
 */
package belreNex.shared;

public class BooleanClass
{
    private boolean booleanValue;


    public BooleanClass( boolean booleanValue )
    {
        this.booleanValue = booleanValue;
    }

    public void setTrue()
    {
        this.booleanValue = true;
    }

    public void setFalse()
    {
        this.booleanValue = false;
    }

    public void setValue( boolean booleanValue )
    {
        this.booleanValue = booleanValue;
    }

    public boolean getValue()
    {
        return booleanValue;
    }
}
