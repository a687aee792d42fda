/*
 * Declares a CreateElement type for a message header made of seven strings: message ID, function
 * code, message type, sender ID, receiver ID, send time and version.
 */
package com.galrelix.app.manifest.xml.bean.head;

import com.galrelix.app.manifest.xml.support.CreateElement;

public interface Head  extends CreateElement{
    public String Head ="Head";

    public void setMessageID (String messageID);

    public String getMessageID ();

    public void setFunctionCode (String functionCode);

    public String getFunctionCode ();

    public void setMessageType (String messageType);

    public String getMessageType ();

    public void setSenderID (String senderID);

    public String getSenderID ();

    public void setReceiverID (String receiverID);

    public String getReceiverID ();

    /**
     * The send time is a plain String, so nothing here fixes its format; whoever sets it must
     * supply the expected form.
     */
    public void setSendTime (String sendTime);

    public String getSendTime ();

    public void setVersion(String version);

    public String getVersion();
}
