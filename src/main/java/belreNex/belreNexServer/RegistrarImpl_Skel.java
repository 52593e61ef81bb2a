/*
 * Server-side RMI skeleton that turns an incoming remote call into a call on a RegistrarImpl and
 * writes the String or String[] result back to the caller. dispatch first settles which method is
 * meant. A negative operation number means the caller sent a per-method hash, which is mapped to
 * an index into operations. Otherwise the index is used as given, once the interface hash has been
 * checked. Each case then releases the argument stream, calls the matching no-argument method and
 * marshals its return value; getOperations exposes the same six signatures in the index order the
 * switch uses.
 */
package belreNex.belreNexServer;

public final class RegistrarImpl_Skel
    implements java.rmi.server.Skeleton
{
    /**
     * Position matters: an entry's index is the operation number dispatch switches on, so adding
     * or reordering a signature means renumbering both the hash chain and the switch cases to
     * match.
     */
    private static final java.rmi.server.Operation operations[] = new java.rmi.server.Operation[] {
        new java.rmi.server.Operation("java.lang.String getAlarmSoundStatus()"),
        new java.rmi.server.Operation("java.lang.String getImageIcons()[]"),
        new java.rmi.server.Operation("java.lang.String getMailErrorReportingServiceActivation()"),
        new java.rmi.server.Operation("java.lang.String getMonitoredClientsActivation()"),
        new java.rmi.server.Operation("java.lang.String getServerNames()[]"),
        new java.rmi.server.Operation("java.lang.String whatsHappening()")
    };

    /**
     * Checked only for calls that arrive with an explicit operation number; any other value is
     * rejected with SkeletonMismatchException before a method runs.
     */
    private static final long interfaceHash = -8471489342481556076L;

    public java.rmi.server.Operation[] getOperations()
    {
        // Returns a copy, so callers cannot replace or reorder entries in the shared static array.
        return operations.clone();
    }

    public void dispatch(java.rmi.Remote $obj, java.rmi.server.RemoteCall $call, int $opnum, long $hash)
        throws java.lang.Exception
    {
        // A negative opnum selects the hash path; each hash maps to one index from 0 to 5, and an
        // unknown hash fails before the server object is touched.
        if ($opnum < 0) {
            if ($hash == 249684554018707818L) {
                $opnum = 0;
            } else if ($hash == 8014904232853754302L) {
                $opnum = 1;
            } else if ($hash == -7627636317594523091L) {
                $opnum = 2;
            } else if ($hash == 167245712576242888L) {
                $opnum = 3;
            } else if ($hash == -6357531571633762889L) {
                $opnum = 4;
            } else if ($hash == 6804599712283611985L) {
                $opnum = 5;
            } else {
                throw new java.rmi.UnmarshalException("invalid method hash");
            }
        } else {
            if ($hash != interfaceHash)
                throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
        }

        // The cast assumes $obj is a RegistrarImpl; any other Remote fails here with
        // ClassCastException.
        RegistrarImpl server = (RegistrarImpl) $obj;
        switch ($opnum) {
        case 0: // getAlarmSoundStatus()
        {
            // None of the six methods take arguments, so the input stream is released before the
            // call and nothing more is read from it.
            $call.releaseInputStream();
            java.lang.String $result = server.getAlarmSoundStatus();
            try {
                java.io.ObjectOutput out =
                        $call.getResultStream(true);
                // A null result is written as a null reference. Only IOExceptions from marshalling
                // are wrapped; an exception thrown by the server method leaves dispatch unwrapped.
                out.writeObject($result);
            } catch (java.io.IOException e) {
                throw new java.rmi.MarshalException("error marshalling return", e);
            }
            break;
        }

        case 1: // getImageIcons()
        {
            $call.releaseInputStream();
            // The array is written as a single object, so the client receives the whole String[]
            // in one read.
            java.lang.String $result[] = server.getImageIcons();
            try {
                java.io.ObjectOutput out =
                        $call.getResultStream(true);
                out.writeObject($result);
            } catch (java.io.IOException e) {
                throw new java.rmi.MarshalException("error marshalling return", e);
            }
            break;
        }

        case 2: // getMailErrorReportingServiceActivation()
        {
            $call.releaseInputStream();
            java.lang.String $result = server.getMailErrorReportingServiceActivation();
            try {
                java.io.ObjectOutput out =
                        $call.getResultStream(true);
                out.writeObject($result);
            } catch (java.io.IOException e) {
                throw new java.rmi.MarshalException("error marshalling return", e);
            }
            break;
        }

        case 3: // getMonitoredClientsActivation()
        {
            $call.releaseInputStream();
            java.lang.String $result = server.getMonitoredClientsActivation();
            try {
                java.io.ObjectOutput out =
                        $call.getResultStream(true);
                out.writeObject($result);
            } catch (java.io.IOException e) {
                throw new java.rmi.MarshalException("error marshalling return", e);
            }
            break;
        }

        case 4: // getServerNames()
        {
            $call.releaseInputStream();
            java.lang.String $result[] = server.getServerNames();
            try {
                java.io.ObjectOutput out =
                        $call.getResultStream(true);
                out.writeObject($result);
            } catch (java.io.IOException e) {
                throw new java.rmi.MarshalException("error marshalling return", e);
            }
            break;
        }

        case 5: // whatsHappening()
        {
            $call.releaseInputStream();
            java.lang.String $result = server.whatsHappening();
            try {
                java.io.ObjectOutput out =
                        $call.getResultStream(true);
                out.writeObject($result);
            } catch (java.io.IOException e) {
                throw new java.rmi.MarshalException("error marshalling return", e);
            }
            break;
        }

        default:
            // Reachable only with an explicit opnum above 5 that passed the interface hash check,
            // since the hash path always assigns 0 to 5.
            throw new java.rmi.UnmarshalException("invalid method number");
        }
    }
}
