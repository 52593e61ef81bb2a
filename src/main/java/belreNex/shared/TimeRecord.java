/*
 * Holds one client's integer ID, status and last start and stop times, the times kept as plain
 * text; each field is written and read only through its own setter and getter.
 */
package belreNex.shared;

/**
 * Description: Each TimeRecord contains a clients status, last start, and last stop time.
 */

public class TimeRecord 
{
    private int clientID;
    /**
     * Status stays null until setStatus is called, whereas both times start as "N/A" so they read
     * as text before any start or stop is recorded.
     */
    private String status = null;
    private String lastStart = "N/A";
    private String lastStop = "N/A";

    public TimeRecord() {
    }

    public void setClientID(int clientID){
        this.clientID = clientID;
    }

    public void setStatus(String status){
        this.status = status;
    }

    public void setLastStart(String lastStart) {
        this.lastStart = lastStart;
    }

    public void setLastStop(String lastStop) {
        this.lastStop = lastStop;
    }

    public int getClientID(){
        return this.clientID;
    }

    public String getStatus() {
        return this.status;
    }

    public String getLastStart() {
        return this.lastStart;
    }

    public String getLastStop() {
        return this.lastStop;
    }
}
