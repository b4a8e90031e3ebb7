/*
 * Serializable message envelope holding source and target routing identifiers, a string payload
 * with its type tag, and a message id. The id is filled from a random UUID as soon as a bundle is
 * constructed, and every other field is set afterward through plain setters.
 */
package com.sylarel.main.bean;

import java.io.Serializable;
import java.util.UUID;

public class SocketBundle implements Serializable {

    /**
     * Fixed value, so serialized bundles keep matching this class while the field set stays
     * compatible.
     */
    private static final long serialVersionUID = -197810329191370782L;
    private String orinalFunctionId;
    private String orignalClientName;
    private String targetFunctionId;
    private String targetClientName;
    private String data;
    private String dataType;
    private String msgId;

    /**
     * The only constructor, so every new bundle starts with a fresh random id, while routing
     * fields and data remain null until set.
     */
    public SocketBundle(String dataType) {
        this.dataType = dataType;
        createMsgId();
    }

    public String getOrinalFunctionId() {
        return orinalFunctionId;
    }

    public void setOrinalFunctionId(String orinalFunctionId) {
        this.orinalFunctionId = orinalFunctionId;
    }

    public String getOrignalClientName() {
        return orignalClientName;
    }

    public void setOrignalClientName(String orignalClientName) {
        this.orignalClientName = orignalClientName;
    }

    public String getTargetFunctionId() {
        return targetFunctionId;
    }

    public void setTargetFunctionId(String targetFunctionId) {
        this.targetFunctionId = targetFunctionId;
    }

    public String getTargetClientName() {
        return targetClientName;
    }

    public void setTargetClientName(String targetClientName) {
        this.targetClientName = targetClientName;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getMsgId() {
        return msgId;
    }

    /**
     * Replaces the id assigned at construction, and nothing here checks its uniqueness or format.
     */
    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    /**
     * A version 4 random UUID has a 36-character string form of five hyphen-separated hex groups.
     */
    private void createMsgId() {
        UUID uuid = UUID.randomUUID();
        msgId = uuid.toString();
    }
}
