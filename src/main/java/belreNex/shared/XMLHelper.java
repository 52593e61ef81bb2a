/*
 * Turns an XML string into a list of per-event maps by writing it to a fixed temporary file,
 * parsing that file with JDOM, and flattening each child of the root. putXML must run before
 * getParsedXML, which reads the document putXML stores.
 */
package belreNex.shared;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.DOMBuilder;

public class XMLHelper
{

    private DOMBuilder db = new DOMBuilder();
    private Document document = null;

    public XMLHelper()
    {
    }


    public void putXML(String xml)
    {

        // Open text file to store temporarily
        WriteTextFileContents(xml , "TempEvents.xml" );

        try
        {
            // Reads back the file just written, so both calls must use the same name, resolved
            // against the working directory.
            document = db.build(new File("TempEvents.xml"));
        }
        catch (Exception e)
        {
            // No old document is kept, so its events are not handed out again.
            document = null;
            System.err.println("[" + DateFormat.getDateTimeInstance().format(new Date()) + "] [XMLHelper_putXML()] Exception type: " + e.toString());
        }

    }




    /**
     * If putXML was never called or its parse failed, document is null and the first line below
     * throws NullPointerException.
     */
    public Vector getParsedXML() {
        Vector table = new Vector();

        // each child of the root is an event; its children become name/text pairs
        List Events = document.getRootElement().getChildren();

        Hashtable ht = null;
        Element event;
        for(int k=0; k<Events.size(); k++)
        {
            ht = new Hashtable();
            event = (Element)Events.get(k);
            List details = event.getChildren();

            Element detail;

            for(int i=0; i<details.size(); i++)
            {
                detail = (Element) details.get(i);
                // Only direct children are read, and a repeated name overwrites the earlier entry,
                // so two <note> elements leave only the second's text.
                ht.put(detail.getName(), detail.getText());
            }
            table.add(ht);
        }

        return table;
    }



 /**
  * Replaces the file's contents on each call; an IOException is caught and dropped, so the caller
  * gets no sign of it.
  */
 public void WriteTextFileContents(String str  , String fileName ) {

        try (FileWriter out = new FileWriter(new File(fileName))) {

            out.write(str);

        } catch (IOException ex) {


        }


    }

}
