/*
 * Mutable int holder, so several callers sharing one instance see each other's updates.
 */
package belreNex.shared;

public class IntegerClass
{
    private int intValue;


    public IntegerClass( int intValue )
    {
        this.intValue = intValue;
    }

    public void setValue( int intValue )
    {
        this.intValue = intValue;
    }

    public int getValue()
    {
        return intValue;
    }
}
