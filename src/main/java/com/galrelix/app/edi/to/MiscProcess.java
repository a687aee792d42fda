/*
 * Serializable record of one miscellaneous processing entry for a client. It holds a sequence
 * number, client id, process code and date, and status, plus an optional note, updater, update
 * time and collection flag. Identity is narrow: equals, hashCode and compareTo all read only
 * clientId. Two entries for the same client with different sequence numbers therefore count as
 * equal, and a hash set keeps just one of them.
 */
package com.galrelix.app.edi.to;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.CompareToBuilder;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class MiscProcess implements Serializable {

    private static final long serialVersionUID = 1L;
    private	Long miscSeq;//流水号
    private	String clientId;
    private	String miscProcCode;
    private	Date miscProcDate;
    private	String status;
    private	String note;//备注
    private	String lstUpdBy;//处理人
    private	Date lstUpdDate;//处理时间
    private	String collectFlag;//是否是归集的单子

    public MiscProcess() {
    }

    /**
     * Short form: note, lstUpdBy, lstUpdDate and collectFlag are left null.
     */
    public MiscProcess(Long miscSeq, String clientId,
                       String miscProcCode, Date miscProcDate, String status) {
        this.miscSeq = miscSeq;
        this.clientId = clientId;
        this.miscProcCode = miscProcCode;
        this.miscProcDate = miscProcDate;
        this.status = status;
    }

    /**
     * Date arguments are stored by reference, so later changes to those Date objects show through
     * the getters.
     */
    public MiscProcess(Long miscSeq, String clientId,
                       String miscProcCode, Date miscProcDate, String status,
                       String note, String lstUpdBy, Date lstUpdDate, String collectFlag) {
        this.miscSeq = miscSeq;
        this.clientId = clientId;
        this.miscProcCode = miscProcCode;
        this.miscProcDate = miscProcDate;
        this.status = status;
        this.note = note;
        this.lstUpdBy = lstUpdBy;
        this.lstUpdDate = lstUpdDate;
        this.collectFlag = collectFlag;
    }


    public Long getMiscSeq() {
        return miscSeq;
    }

    public void setMiscSeq(Long miscSeq) {
        this.miscSeq = miscSeq;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getMiscProcCode() {
        return miscProcCode;
    }

    public void setMiscProcCode(String miscProcCode) {
        this.miscProcCode = miscProcCode;
    }

    public Date getMiscProcDate() {
        return miscProcDate;
    }

    public void setMiscProcDate(Date miscProcDate) {
        this.miscProcDate = miscProcDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getLstUpdBy() {
        return lstUpdBy;
    }

    public void setLstUpdBy(String lstUpdBy) {
        this.lstUpdBy = lstUpdBy;
    }

    public Date getLstUpdDate() {
        return lstUpdDate;
    }

    public void setLstUpdDate(Date lstUpdDate) {
        this.lstUpdDate = lstUpdDate;
    }

    public String getCollectFlag() {
        return collectFlag;
    }

    public void setCollectFlag(String collectFlag) {
        this.collectFlag = collectFlag;
    }

    /**
     * Only clientId is compared, via EqualsBuilder, so two entries whose clientId is null on both
     * sides are equal; instances of subclasses pass the instanceof test as well.
     */
    public boolean equals(Object obj) {
        if (null == obj) {
            return false;
        }
        if (!(obj instanceof MiscProcess)) {
            return false;
        } else {
            MiscProcess miscProcess = (MiscProcess) obj;
            return (new EqualsBuilder().append(clientId, miscProcess.getClientId()).isEquals());
        }
    }

    public int hashCode() {
        // Seed and multiplier are odd, as HashCodeBuilder expects, and hashing the same single
        // field that equals compares keeps the two methods consistent.
        return new HashCodeBuilder(-528253723, -475504089).append(clientId).toHashCode();
    }

    /**
     * Gives -1 for null, or for an object whose class is neither this class nor a subclass of it,
     * whatever the client ids. Otherwise CompareToBuilder orders by clientId, with null before any
     * value; clientId "A" against "B" gives a negative number.
     */
    public int compareTo(Object obj) {
        int res = -1;
        if (null != obj && this.getClass().isAssignableFrom(obj.getClass())) {
            MiscProcess s = (MiscProcess) obj;
            res = new CompareToBuilder().append(clientId, s.getClientId()).toComparison();
        }
        return res;
    }
}
