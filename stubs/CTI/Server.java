package CTI;

/**
 * Stand-in for the CORBA interface of the monitored CTI servers, which cannot be had here.
 * RefStatus only holds references of this type and calls none of its members.
 */
public interface Server
{
}
